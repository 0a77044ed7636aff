/*
 * Wraps one existing Iterator as a Sequence; iterator() returns that same object every time, so
 * the sequence can be walked only once.
 */
package app.sequence;

import java.util.Iterator;

public final class IteratorSequence implements Sequence<Object> {
    public final Iterator iterator;
    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }
    @Override
    public final Iterator<Object> iterator() {
        return this.iterator;
    }
}
