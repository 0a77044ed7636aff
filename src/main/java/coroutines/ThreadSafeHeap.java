/*
 * Array-backed binary min-heap of nodes that know their own heap and index. push appends a node
 * and sifts it up. removeAt moves the last node into the freed slot, repairs the order up or down,
 * then detaches and returns the removed node. swap is the only place that moves nodes, and it
 * rewrites both nodes' indices so each node's index always matches its slot. removeFirstOrNull
 * holds the heap's monitor while it takes the root.
 */
package coroutines;

import coroutinecore.TaskLoop;

import java.util.Arrays;

import runtime.Intrinsics;

public class ThreadSafeHeap<T extends HeapNode & Comparable<? super T>> {
    public T[] items;
    private volatile int size = 0;

    public final T removeAt(int index) {
        T[] tArr = this.items;
        Intrinsics.checkNotNull(tArr);

        // The size drops first, so i is the index of the last node, and the loop bounds below
        // already leave it out.
        int i = this.size - 1;
        this.size = i;
        // Moving up makes the downward pass unnecessary.
        reheap:
        if (index < i) {
            // The last node fills the hole. The removed node now sits at position i, which equals
            // this.size, and is taken from there at the end.
            swap(index, i);
            // Parent of index k is (k - 1) / 2. For index 5 that is 2.
            int i3 = (index - 1) / 2;
            if (index > 0) {
                T t = tArr[index];
                Intrinsics.checkNotNull(t);
                T parent = tArr[i3];
                Intrinsics.checkNotNull(parent);
                if (((Comparable) t).compareTo(parent) < 0) {
                    swap(index, i3);
                    siftUp(i3);
                    break reheap;
                }
            }
            // Sift-down: children of k are 2k + 1 and 2k + 2. For k = 1 they are 3 and 4.
            while (true) {
                int i4 = (index * 2) + 1;
                if (i4 >= this.size) {
                    break;
                }
                T[] tArr2 = this.items;
                Intrinsics.checkNotNull(tArr2);

                int i5 = i4 + 1;
                if (i5 < this.size) {
                    T right = tArr2[i5];
                    Intrinsics.checkNotNull(right);
                    T left = tArr2[i4];
                    Intrinsics.checkNotNull(left);
                    // On equal keys the left child is kept.
                    if (((Comparable) right).compareTo(left) < 0) {
                        i4 = i5;
                    }
                }

                T t2 = tArr2[index];
                Intrinsics.checkNotNull(t2);
                T child = tArr2[i4];
                Intrinsics.checkNotNull(child);

                // Stops once the node is no greater than its smaller child.
                if (((Comparable) t2).compareTo(child) <= 0) {
                    break;
                }
                swap(index, i4);
                index = i4;
            }
        }

        // When index was already the last slot, no swap happened and the node is taken from there.
        // With size 5 and removeAt(4), i is 4 and tArr[4] is returned.
        T t3 = tArr[this.size];
        Intrinsics.checkNotNull(t3);

        // The node is detached and marked with index -1 before it is returned.
        t3.setHeap(null);
        t3.setIndex(-1);
        // Clears the slot so the array no longer holds the removed node.
        tArr[this.size] = null;
        return t3;
    }

    public final T removeFirstOrNull() {
        T removeAt;
        synchronized (this) {
            // An empty heap gives null instead of calling removeAt.
            removeAt = this.size > 0 ? removeAt(0) : null;
        }
        return removeAt;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final void push(TaskLoop.QueuedTask task) {
        task.setHeap((TaskLoop.TaskQueue) this);
        T[] tArr = this.items;
        if (tArr == null) {
            // First push allocates four slots. Later a full array doubles, so 4 becomes 8.
            tArr = (T[]) new HeapNode[4];
            this.items = tArr;
        } else if (this.size >= tArr.length) {
            Object[] copy = Arrays.copyOf(tArr, this.size * 2);
            Intrinsics.checkNotNullExpressionValue("copyOf(this, newSize)", copy);

            T[] items = (T[]) copy;
            this.items = items;
            tArr = items;
        }
        int i = this.size;
        this.size = i + 1;
        tArr[i] = (T) task;
        // The index is set directly here, and any moves after that go through swap.
        task.index = i;
        siftUp(i);
    }

    public final void siftUp(int index) {
        while (index > 0) {
            T[] tArr = this.items;
            Intrinsics.checkNotNull(tArr);
            int i = (index - 1) / 2;
            T t = tArr[i];
            Intrinsics.checkNotNull(t);

            T t2 = tArr[index];
            Intrinsics.checkNotNull(t2);
            // Equal keys are not swapped, so a new node stays below a parent of the same priority.
            if (((Comparable) t).compareTo(t2) <= 0) {
                return;
            }
            swap(index, i);
            index = i;
        }
    }

    public final void swap(int i, int i2) {
        T[] tArr = this.items;
        Intrinsics.checkNotNull(tArr);
        T t = tArr[i2];

        Intrinsics.checkNotNull(t);
        T t2 = tArr[i];
        Intrinsics.checkNotNull(t2);
        tArr[i] = t;
        tArr[i2] = t2;
        // Both indices are updated, which keeps each node's index equal to its array position.
        t.setIndex(i);
        t2.setIndex(i2);
    }
}
