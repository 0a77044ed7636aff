package shared.helpers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [job] at once in its own scope (on [context], IO by default). When it ends with an error,
 * cancellation included, [onError] gets it, also when it is set after the job has already failed;
 * with [logErrors] other errors are printed too.
 */
class AsyncJob @JvmOverloads constructor(
    context: CoroutineContext = Dispatchers.IO,
    private val logErrors: Boolean = true,
    job: suspend CoroutineScope.() -> Unit,
) {
    /**
     * A failure that came while onError was null; kept until onError is set.
     */
    private var failure: Throwable? = null

    var onError: ((Throwable) -> Unit)? = null
        set(value) {
            val error = synchronized(this) {
                field = value
                failure.also { failure = null }
            }
            // Called outside the lock, so a callback that blocks never holds it.
            if (error != null && value != null) value(error)
        }

    // The handler keeps a failure from the thread's uncaught-exception handler: onError takes it.
    val job: Job = CoroutineScope(context + CoroutineExceptionHandler { _, _ -> }).launch(block = job)

    init {
        this.job.invokeOnCompletion { error ->
            if (error != null) {
                if (logErrors && error !is CancellationException) error.printStackTrace()
                // Same lock as the setter, so each failure is either passed to onError or stored
                // for it, never lost.
                val callback = synchronized(this) { onError.also { if (it == null) failure = error } }
                callback?.invoke(error)
            }
        }
    }

    /**
     * Also reaches onError, with reason as the exception's message.
     */
    fun cancel(reason: String) {
        job.cancel(CancellationException(reason))
    }
}
