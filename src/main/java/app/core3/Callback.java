/*
 * Declares a listener that receives a result object and a separate completion signal.
 */
package app.core3;

public interface Callback {
    void onResult(Object result);
    void onComplete();
}
