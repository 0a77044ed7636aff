/*
 * Base for tasks that look up a method by class and method name through ReflectionHelper, let the
 * subclass invoke it, and log the elapsed time. call runs execute and returns null, so the task
 * fits a Callable-based executor.
 */
package app.core3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectiveTask implements Callable {
    public final ReflectionHelper reflector;
    public final String className;
    public final String methodName;
    public final SignalMessageBuilder logger;
    /**
     * Assigned by execute just before invoke runs, and subclasses read it there.
     */
    public Method method;
    public final int eventId;
    public final int eventCode;

    public ReflectiveTask(ReflectionHelper reflector, String className, String methodName, SignalMessageBuilder logger, int eventId, int eventCode) {
        this.reflector = reflector;
        this.className = className;
        this.methodName = methodName;
        this.logger = logger;
        this.eventId = eventId;
        this.eventCode = eventCode;
    }

    public abstract void invoke() throws IllegalAccessException, InvocationTargetException;

    public void execute() {
        try {
            long startNs = System.nanoTime();
            // If the lookup yields no method, the task ends without invoking or logging.
            if ((this.method = reflector.findMethod(className, methodName)) == null) {
                return;
            }
            // Access and invocation failures thrown here are swallowed, so no timing event is
            // logged for them.
            invoke();
            EventLogger listener = reflector.eventLogger;
            // An eventId of Integer.MIN_VALUE turns timing logs off. Elapsed nanoseconds are
            // logged as microseconds; for example, 2,500,000 ns logs 2500.
            if (listener != null && eventId != Integer.MIN_VALUE) {
                listener.log(eventCode, eventId, (System.nanoTime() - startNs) / 1000L, null, null);
            }
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
    }

    @Override
    public Object call() {
        execute();
        return null;
    }
}
