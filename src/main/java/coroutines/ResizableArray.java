/*
 * Index-addressed array of atomic slots that grows when a write lands past its end.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceArray;

import scheduling.Scheduler;

public final class ResizableArray<T> {
    /**
     * Volatile, so readers pick up the replacement array that putAt publishes.
     */
    private volatile AtomicReferenceArray<T> array;

    public ResizableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int size() {
        return this.array.length();
    }

    public final T get(int index) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        // An index past the current length reads as null rather than throwing.
        if (index < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(index);
        }
        return null;
    }

    public final void putAt(int index, Scheduler.Worker worker) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (index < length) {
            atomicReferenceArray.set(index, (T) worker);
            return;
        }
        // New length is the larger of double the old length and index + 1. With length 4, index 5
        // gives 8, and index 9 gives 10.
        int peek = index + 1;
        int i = length * 2;
        if (peek >= i) {
            i = peek;
        }
        AtomicReferenceArray<T> atomicReferenceArray2 = new AtomicReferenceArray<>(i);
        for (int i3 = 0; i3 < length; i3++) {
            // The old slots are copied before the new array is published, so readers never see it
            // only partly filled.
            atomicReferenceArray2.set(i3, atomicReferenceArray.get(i3));
        }
        atomicReferenceArray2.set(index, (T) worker);
        this.array = atomicReferenceArray2;
    }
}
