package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Throws [exception] asynchronously: the caller is suspended and then resumed
 * with it from a task dispatched on [Dispatchers.Default].
 *
 * @param exception The exception to be thrown.
 */
suspend fun suspendAndThrow(exception: Exception) {
    // The block returns COROUTINE_SUSPENDED, so the caller always suspends and the exception
    // surfaces only after the dispatched task resumes it.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            // Resuming through the intercepted continuation lets the caller's own dispatcher run
            // the rethrow.
            continuation.intercepted().resumeWithException(exception)
        })
        COROUTINE_SUSPENDED
    }
}
