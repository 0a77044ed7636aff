/*
 * A source of elements that can only be walked through an iterator.
 */
package app.sequence;

import java.util.Iterator;

public interface Sequence<T> {
    Iterator<T> iterator();
}
