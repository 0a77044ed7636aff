/*
 * Passes the loaded items to fragment.runOnUi, wrapped in an UpdateSwitchStateLambda.
 */
package allowedapps

class AllowedAppsUpdateCoroutine(private val fragment: AllowedAppsFragment, private val items: List<AppsListItem>) {

    suspend fun run() {
        fragment.runOnUi(UpdateSwitchStateLambda(fragment, items))
    }
}
