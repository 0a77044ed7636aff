package allowedapps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The allowed-apps load, launched on the background dispatcher; its body is AllowedAppsInitCoroutine.run(). */
object LoadAppsJob {
    /**
     * Each call makes a new IO scope, so keep the returned Job to cancel the load.
     */
    @JvmStatic
    fun launch(fragment: AllowedAppsFragment): Job =
        CoroutineScope(Dispatchers.IO).launch { AllowedAppsInitCoroutine(fragment).run() }
}
