/*
 * Adapts a Sequence to Iterable so it can be used in a for-each loop; each iterator() call is
 * forwarded to the wrapped sequence.
 */
package app.sequence;

import java.util.Iterator;

import ab.a_2;
import gb.b_2;

public final class IterableSequence implements Iterable<Object>, a_2 {
    public final Sequence sequence;
    public IterableSequence(b_2 sequence) {
        this.sequence = sequence;
    }
    @Override
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
