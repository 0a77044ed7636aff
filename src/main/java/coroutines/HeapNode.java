/*
 * Element of a task heap that is told which heap holds it and its array index.
 */
package coroutines;

import coroutinecore.TaskLoop;

public interface HeapNode {
    void setHeap(TaskLoop.TaskQueue heap);

    void setIndex(int i);
}
