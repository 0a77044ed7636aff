package allowedapps

import android.view.View
import databinding.AllowedAppsBinding

class UpdateSwitchStateLambda(
    private val fragment : AllowedAppsFragment, private val items: List<AppsListItem>)
    : Function0<Unit> {
    override fun invoke() {
        // Throws IllegalStateException when the fragment has no binding.
        val binding = checkNotNull(fragment.binding) as AllowedAppsBinding
        // The switch reflects all of fragment.apps, while the count covers only items.
        binding.allAppsSwitch.isChecked = fragment.apps.all { it.checked }
        fragment.updateSelectedCount(items.count { it.checked })
        fragment.adapter.d()
        binding.loadingView.visibility = View.GONE
    }
}
