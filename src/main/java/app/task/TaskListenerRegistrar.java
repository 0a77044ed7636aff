/*
 * Contract for attaching a completion listener together with an Executor, and for setting a cancel
 * listener.
 */
package app.task;

import listeners.CancelListener;

import java.util.concurrent.Executor;

public interface TaskListenerRegistrar {

  void addListener(final Executor executor, final CompleteListener onCompleteListener);

  void setCancelListener(final CancelListener onCancelListener);
}
