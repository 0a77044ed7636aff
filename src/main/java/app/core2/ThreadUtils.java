/*
 * Holds a shared INSTANCE for the q1_2 interface and checks whether the caller runs on the Android
 * main thread.
 */
package app.core2;

import android.os.Looper;

import e6.ja_2;

import app.core.q1_2;
import app.core.s1_2;

import java.util.List;

public final class ThreadUtils implements q1_2 {
    public static final ThreadUtils INSTANCE = new ThreadUtils();
    public static ThreadUtils cachedInstance;

    @Override
    public Object zza_5() {
        List flags = s1_2.a;
        return ja_2.s.zza_5().zza();
    }

    public ThreadUtils() {
    }

    public ThreadUtils(int i) {
    }

    public static final boolean isMainThread() {
        // Looper.myLooper() is null on a thread that never prepared a looper, so such threads
        // report false.
        Looper looper = Looper.myLooper();
        return looper == Looper.getMainLooper();
    }
}
