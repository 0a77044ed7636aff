package io.tools.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdInventory;

import app.ads.AdManager;
import app.ads.AdRequest;
import app.connector.VpnConnector;
import app.core2.AppLaunch;
import app.state.AdSessionState;
import app.util3.AppContext;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import restserver.RestServer;

/** The main screen's ad logic on pause, resume and destroy, on the ads and REST stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest {

    private static void idle() {
        // Moves the main looper's clock on by 300 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void leavingPreloadsAnAdThatShowsOnReturnAndDestroyDropsTheLoaders() throws Exception {
        RestServer server = RestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("host", server.url()).commit();
        new AppLaunch(app);
        AppContext.adsSettings.prefs.edit().putBoolean("show_ads", true).commit();
        // These statics outlive a test, so they are set back here: the inventory at -1, no
        // loaders, no shown times and no ad showing.
        AdInventory.available = -1;
        AdManager.adLoaders.clear();
        AdManager.shownTimes.clear();
        AdSessionState.adShowing = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        // Leaving the screen preloads an ad: the first loader, tagged AppOpenAd, holds a ready ad,
        // but nothing has been shown yet.
        controller.pause();
        idle();
        AdRequest loader = AdManager.adLoaders.get(0);
        assertEquals("AppOpenAd", loader.tag);
        assertTrue("loaded while away, not shown", loader.hasReadyAd() && AdManager.shownTimes.isEmpty());

        // Coming back shows the preloaded ad exactly once.
        controller.resume();
        idle();
        assertEquals(1, AdManager.shownTimes.size());

        // Destroying the screen empties the loader list.
        controller.pause().stop().destroy();
        assertTrue(AdManager.adLoaders.isEmpty());
        VpnConnector.instance.cancel();
        server.stop();
    }
}
