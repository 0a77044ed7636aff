package allowedapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import io.alrenor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllowedAppsFragmentTest {
    private AppCompatActivity host;

    @Before
    public void installApps() {
        // A bare AppCompatActivity hosts the page, so only the fragment's own code runs.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShadowPackageManager pm = shadowOf(host.getPackageManager());
        // Two launchable apps, added out of name order, and one without a launcher entry.
        for (String[] app : new String[][]{{"org.beta", "Beta"}, {"org.alpha", "Alpha"}, {"org.hidden", "Hidden"}}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            pm.installPackage(info);
            // org.hidden gets no launcher activity, so the page has to leave it out.
            if (!app[0].equals("org.hidden")) {
                ComponentName main = new ComponentName(app[0], app[0] + ".Main");
                pm.addActivityIfNotPresent(main);
                IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
                filter.addCategory(Intent.CATEGORY_LAUNCHER);
                pm.addIntentFilterForActivity(main, filter);
            }
        }
    }

    @After
    public void dropConnector() {
        app.navigation.DrawerPagesTest.dropConnector();
    }

    private AllowedAppsFragment open() {
        AllowedAppsFragment page = new AllowedAppsFragment();
        // On the back stack, so the page's back button can pop it and the next open starts fresh.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "AllowedApps").addToBackStack("AllowedApps").commit();
        idle();
        return loaded(page);
    }

    private static AllowedAppsFragment loaded(AllowedAppsFragment page) {
        // The apps load off the main thread: this waits up to 200 × 20 ms = 4 s for the progress
        // bar to hide, idling the looper so posted results land.
        for (int i = 0; i < 200 && page.binding.allowedAppsProgressBar.getVisibility() == View.VISIBLE; i++) {
            sleep();
            idle();
        }
        return page;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private SharedPreferences prefs() {
        return host.getSharedPreferences("allowed_apps", Context.MODE_PRIVATE);
    }

    @Test
    public void listsLaunchableAppsSortedAndSavesAToggleThatTheNextOpeningReads() {
        AllowedAppsFragment page = open();
        assertEquals(2, page.apps.size());
        assertEquals("Alpha", page.apps.get(0).appName);
        assertEquals("Beta", page.apps.get(1).appName);
        assertTrue(page.apps.get(0).checked && page.apps.get(1).checked);

        RecyclerView list = page.binding.allowedAppsRecycler;
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        SwitchCompat betaSwitch = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.allowed_apps_list_switch);
        // Pressed first, as on a user tap, before the switch changes.
        betaSwitch.setPressed(true);
        betaSwitch.setChecked(false);
        // The save happens off the main thread, so this polls up to 4 s for the key.
        for (int i = 0; i < 200 && !prefs().contains("apps"); i++) {
            sleep();
        }
        idle();
        // Only the app still checked is saved, with isAllowed true: the list names the apps to
        // include.
        assertEquals(Collections.singleton("org.alpha"), prefs().getStringSet("apps", null));
        assertTrue(prefs().getBoolean("isAllowed", false));
        // Turning one app off also turns off the select-all switch.
        assertFalse(page.binding.allCheckSwitch.isChecked());

        page.binding.back.performClick();
        idle();
        AllowedAppsFragment again = open();
        assertTrue(again.apps.get(0).checked);
        assertFalse(again.apps.get(1).checked);

        // A new view of the same page lists the apps once, not once per view.
        host.getSupportFragmentManager().beginTransaction().detach(again).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(again).commitNow();
        // loaded waits again in case the new view loads the list again.
        assertEquals(2, loaded(again).apps.size());
    }

    @Test
    public void selectAllOffWarnsThatEveryAppUsesTheVpn() {
        AllowedAppsFragment page = open();
        page.binding.allCheckSwitch.setPressed(true);
        page.binding.allCheckSwitch.setChecked(false);
        idle();
        // Select-all off unchecks every app.
        assertFalse(page.apps.get(0).checked || page.apps.get(1).checked);
        assertEquals(host.getString(R.string.all_apps_will_use_vpn), ShadowToast.getTextOfLatestToast());
    }
}
