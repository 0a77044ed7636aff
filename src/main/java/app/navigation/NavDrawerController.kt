/*
 * Builds the navigation drawer's menu, binds it to the drawer's list view, and turns each tap into
 * an action chosen by list position: opening a fragment, showing a dialog, calling the share
 * notifier or opening a web page. The positions in onItemClick must match the order of the items
 * built in init. Fragments are added through FragmentManager transactions on the back stack.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import allowedapps.AllowedAppsFragment
import app.binding.NavDrawerBinding
import app.dialogs.LoadingDialog2
import app.pages.WebPageFragment
import app.bugreport.BugReportFragment
import app.connector.VpnConnector
import app.util2.showToast
import io.alrenor.R
import io.tools.activities.main.MainActivityState

class NavDrawerController(
    private val context: Context,
    activity: Activity,
    private val drawerLayout: DrawerLayout,
    private val fragmentManager: FragmentManager,
) : AdapterView.OnItemClickListener {

    val binding = NavDrawerBinding.bind(activity.findViewById(R.id.navInclude))

    init {
        // The order here sets positions 0 to 5 used by onItemClick; for example, FAQ, added fifth,
        // is position 4, so reordering or inserting items shifts every later action.
        val items = mutableListOf(
            NavItem(context.getString(R.string.nav_allowed_apps), R.drawable.ic_apps),
            NavItem(context.getString(R.string.nav__rate_us), R.drawable.ic_rating),
            NavItem(context.getString(R.string.nav_share), R.drawable.ic_share),
            NavItem(context.getString(R.string.report_problems), R.drawable.ic_bug),
        ).apply {
            add(NavItem(context.getString(R.string.nav_faq), R.drawable.ic_faq))
            add(NavItem(context.getString(R.string.nav_about), R.drawable.ic_info))
        }

        binding.navListView.adapter = NavItemAdapter(context, items)
        binding.navListView.onItemClickListener = this
        binding.navVersion.text = "Version: 0.7.2 | (Build: 33)"

        NavInitializer(this).initialize()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> {
                // While the VPN connection is active, the allowed apps screen is refused; the
                // early return skips closeDrawers, so the drawer stays open.
                if (VpnConnector.instance?.stateManager?.isActive() == true) {
                    context.showToast(context.getString(R.string.disconnect_vpn_first), false)
                    return
                }
                // The tag check keeps a second copy from stacking on the first; this return also
                // leaves the drawer open.
                if (fragmentManager.findFragmentByTag("AllowedApps") != null) return
                openFragment(AllowedAppsFragment(), "AllowedApps")
            }
            1 -> {
                // The cast requires the context passed in to be an Activity, or it throws
                // ClassCastException.
                val loading = LoadingDialog2(context as Activity)
                if (!loading.dialog.isShowing) loading.dialog.show()
            }
            // If notifier is null nothing is shown, but the drawer still closes.
            2 -> MainActivityState.notifier?.show()
            3 -> {
                if (fragmentManager.findFragmentByTag("BugReportFrag") != null) return
                openFragment(BugReportFragment(), "BugReportFrag")
            }
            4 -> openWebPage(context.getString(R.string.nav_faq), "https://app-vendor.example/faqs", "FAQs")
            5 -> openWebPage(context.getString(R.string.nav_about), "https://app-vendor.example/about", "About")
        }
        drawerLayout.closeDrawers()
    }

    /**
     * Uses add rather than replace, so the fragment beneath stays alive; zero pop animations mean
     * going back is instant.
     */
    private fun openFragment(fragment: Fragment, tag: String) {
        val transaction = fragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                0, 0
            )
            .add(R.id.frag_container, fragment, tag)
        // The tag doubles as the back stack name, so a back press removes the fragment.
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * Web pages go over android.R.id.content with no tag, so nothing checks for duplicates and
     * repeated taps stack more pages.
     */
    private fun openWebPage(title: String, url: String, backStackName: String) {
        val fragment = WebPageFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("url", url)
            }
        }
        fragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, null)
            .addToBackStack(backStackName)
            .commit()
    }
}
