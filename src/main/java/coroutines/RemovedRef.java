/*
 * Wraps a linked-list node as a "removed" marker, printed as "Removed[" + node + "]".
 */
package coroutines;

public final class RemovedRef {
    public final LinkedListNode node;

    public RemovedRef(LinkedListNode node) {
        this.node = node;
    }

    @Override // java.lang.Object
    public final String toString() {
        return android.support.v4.media.b_2.d("Removed[").append(this.node).append(']').toString();
    }
}
