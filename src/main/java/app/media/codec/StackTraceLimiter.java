/*
 * Shortens stack trace arrays to a fixed capacity by keeping frames from both ends and dropping
 * the middle. Separately, zza_5 builds a new HandlerThread whose name comes from passing the
 * capacity and a fixed prefix string to co2.l.
 */
package app.media.codec;

import android.os.HandlerThread;

import app.core3.co2;
import app.core3.ew1;

public final class StackTraceLimiter implements StackTraceProcessor, ew1 {
    public final int capacity;

    @Override
    public Object zza_5() {
        return new HandlerThread(co2.l(this.capacity, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }

    public StackTraceLimiter() {
        this.capacity = 1024;
    }

    public StackTraceLimiter(int capacity) {
        this.capacity = capacity;
    }


    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Traces at or under capacity are returned as the same array, not copied.
        if (stackTrace.length <= this.capacity) {
            return stackTrace;
        }
        int size = this.capacity;
        // With capacity 5, tail is 2 and head is 3, so an odd capacity gives the extra frame to
        // the head.
        int tail = size / 2;
        int head = size - tail;
        StackTraceElement[] trimmed = new StackTraceElement[size];
        // keep the first and the last frames, drop the middle ones
        System.arraycopy(stackTrace, 0, trimmed, 0, head);
        System.arraycopy(stackTrace, stackTrace.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
