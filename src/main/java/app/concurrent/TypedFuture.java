/*
 * Future subtype that adds no members of its own.
 */
package app.concurrent;

import java.util.concurrent.Future;

public interface TypedFuture<V> extends Future<V> {

}
