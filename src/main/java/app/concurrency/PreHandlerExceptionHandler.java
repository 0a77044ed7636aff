/*
 * Passes an uncaught throwable, only on API levels 26 and 27, to the handler returned by Thread's
 * static getUncaughtExceptionPreHandler method, found by reflection. The first call on those
 * levels looks the method up and caches the result in _preHandler, so later calls skip the lookup.
 * On other levels u does nothing.
 */
package app.concurrency;

import android.os.Build;

import hb.v_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import ra.f_2;

public final class PreHandlerExceptionHandler extends ra.a_2 implements v_2 {
    /**
     * Holds this object itself as a "not looked up yet" marker; after the first lookup it holds
     * the Method or null, so a failed lookup is cached and never retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(v_2.a_2.c);
    }

    @Override
    public void u(f_2 context, Throwable th) throws IllegalAccessException, InvocationTargetException {
        Method method;
        Object invoke;
        int sdk = Build.VERSION.SDK_INT;
        // The pre-handler is only looked up on API levels 26 and 27
        if (26 <= sdk && sdk < 28) {
            Object obj = this._preHandler;
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    int usable = 0;
                    // Only a public static method is kept, because it is invoked below with a null
                    // receiver.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        usable = 1;
                    }
                    method = null;
                    if (usable != 0) {
                        method = declaredMethod;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                this._preHandler = method;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            if (method == null) {
                invoke = null;
            } else {
                // IllegalAccessException or InvocationTargetException from this call propagates
                // out of u, as declared.
                invoke = method.invoke(null, new Object[0]);
            }
            // A null or non-handler result is ignored and the throwable is not forwarded.
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
