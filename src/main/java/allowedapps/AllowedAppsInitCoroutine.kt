/*
 * Builds the allowed-apps list off the main thread: launchable installed apps other than this one
 * become AppsListItem entries sorted by AppNameComparator. Each entry's checked flag is set from
 * saved preferences. The result then replaces fragment.apps on the main thread, and
 * AllowedAppsUpdateCoroutine refreshes the view.
 */
package allowedapps

import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AllowedAppsInitCoroutine(private val fragment: AllowedAppsFragment) {

    suspend fun run() {
        val model = fragment.contextHolder
        val contextImpl = model.context

        val packageManager = contextImpl.packageManager

        val list = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

        val applibs = list.filter {
            packageManager.getLaunchIntentForPackage(it.packageName) != null   // will filter unlaunchable apps
                    && it.packageName != contextImpl.packageName                    // will filter our package
        }

        val accessibleApps = applibs.map {
            val label = it.loadLabel(packageManager).toString()
            val packageName = it.packageName
            val icon = it.loadIcon(packageManager)
            AppsListItem(label, packageName, icon)
        }.sortedWith(AppNameComparator())

        val items = accessibleApps.toMutableList()

        val presenter = fragment.presenter
        // isAllowed decides how the saved "apps" set is read: true means it lists checked apps,
        // false means it lists unchecked ones, and a missing key counts as true.
        val isAllowed = presenter.prefs.getBoolean("isAllowed", true)
        val tmpApps = presenter.prefs.getStringSet("apps", mutableSetOf())!!.toList()

        if (tmpApps.isNotEmpty()) {
            when (isAllowed) {
                // With saved set {a} and items a and b, true checks only a, while false checks
                // only b.
                true -> for (i in items) i.checked = tmpApps.find { it == i.packageName } != null
                else -> for (i in items) i.checked = tmpApps.find { it == i.packageName } == null
            }
        } else {
            // With no saved packages, every app starts checked, whatever isAllowed holds.
            items.forEach { i -> i.checked = true }
        }

        // The list the adapter shows changes on the main thread only; a new view's load replaces it.
        withContext(Dispatchers.Main) {
            fragment.apps.clear()
            fragment.apps.addAll(items)
            AllowedAppsUpdateCoroutine(fragment, items).run()
        }
    }
}
