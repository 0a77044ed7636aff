/*
 * After a load, sets the all-check switch, shows the checked count, redraws the adapter and hides
 * the progress bar.
 */
package allowedapps

import android.view.View

class UpdateSwitchStateLambda(
    private val fragment : AllowedAppsFragment, private val items: List<AppsListItem>)
    : Function0<Unit> {
    override fun invoke() {
        val binding = checkNotNull(fragment.binding)
        // An empty apps list turns the switch on.
        binding.allCheckSwitch.isChecked = fragment.apps.all { it.checked }
        fragment.showAppCount(items.count { it.checked })
        fragment.adapter.notifyDataSetChanged()
        binding.allowedAppsProgressBar.visibility = View.GONE
    }
}
