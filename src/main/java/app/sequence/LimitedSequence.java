/*
 * Yields a source sequence without its first count elements. Skipping is lazy: the iterator
 * discards elements only on its first hasNext or next call. Calls to drop merge further skips into
 * a single count where possible.
 */
package app.sequence;

import java.util.Iterator;

import ab.a_2;
import za.i_2;

public final class LimitedSequence<T> implements Sequence<T>, SizedSequence<T> {
    public final Sequence<T> source;
    public final int count;
    public LimitedSequence(Sequence<? extends T> sequence, int count) {
        i_2.f("sequence", sequence);
        this.source = (Sequence<T>) sequence;
        this.count = count;
        // Zero is allowed and yields the source unchanged; a negative count throws.
        if (!(count >= 0)) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }
    @Override
    public final LimitedSequence drop(int i) {
        // Adding the counts can overflow int. Count 5 with drop(3) gives one LimitedSequence over
        // the source with 8. Count Integer.MAX_VALUE with drop(1) wraps negative, so the result
        // instead wraps this sequence with 1 and skips in two stages.
        int i2 = this.count + i;
        return (i2 < 0) ? new LimitedSequence<>(this, i) : new LimitedSequence<>(this.source, i2);
    }
    @Override
    public final Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, a_2 {
            private final Iterator<T> inner;
            private int remaining;

            DropIterator(LimitedSequence<T> seq) {
                inner = seq.source.iterator();
                remaining = seq.count;
            }

            @Override
            public final boolean hasNext() {
                // If the source has fewer elements than remaining, the loop stops when the source
                // runs out, and hasNext returns false.
                while (remaining > 0 && inner.hasNext()) {
                    inner.next();
                    remaining--;
                }
                return inner.hasNext();
            }

            @Override
            public final T next() {
                while (remaining > 0 && inner.hasNext()) {
                    inner.next();
                    remaining--;
                }
                // Once skipping is done, calling next on an exhausted source behaves as the source
                // iterator's next does.
                return inner.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
