/*
 * Lazily applies a transform to each element of a source sequence. Each iterator wraps a fresh
 * source iterator and calls the transform's d on an element only when next is called. Values are
 * therefore recomputed on every pass.
 */
package app.sequence;

import java.util.Iterator;

import ab.a_2;
import gb.b_2;
import gb.k_2;
import ya.l_2;

public final class MappedSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final l_2<T, R> transform;

    public MappedSequence(b_2 sequence, k_2 transformer) {
        this.source = (Sequence<T>) sequence;
        this.transform = (l_2<T, R>) transformer;
    }

    @Override
    public final Iterator<R> iterator() {
        final class MappedIterator implements Iterator<R>, a_2 {
            private final Iterator<T> inner;

            MappedIterator(MappedSequence<T, R> self) {
                this.inner = self.source.iterator();
            }

            @Override
            public final R next() {
                return transform.d(this.inner.next());
            }

            @Override
            public final boolean hasNext() {
                // hasNext is passed straight through, so the mapped sequence has exactly as many
                // elements as the source.
                return this.inner.hasNext();
            }

            @Override
            public final void remove() {
                // Removal is refused, so the source cannot be changed through this view.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new MappedIterator(this);
    }
}
