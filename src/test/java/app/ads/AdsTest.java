package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import com.google.android.gms.ads.AdInventory;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.tools.common.App;
import app.state.AdSessionState;
import app.util3.AppContext;
import io.tools.activities.main.MainActivityState;
import io.tools.ads.AppOpenManager;
import modules.ModuleLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // These statics outlive a test, so each test starts from the same ad inventory, loaders
        // and show times.
        AdInventory.available = -1;
        AdInventory.requests = 0;
        AdManager.adLoaders.clear();
        AdManager.shownTimes.clear();
        AdSessionState.adShowing = false;
        MainActivityState.isVisible = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void refill() {
        // Put back after each test, since one test sets it to 0 to make every load fail.
        AdInventory.available = -1;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void coldLoadShowsSlotZeroThenSlotOneAfterItsDismissalAndThrottlesTheThird() {
        AdRequest loader = new AdManager(activity).createLoader();
        AdRequest.startColdLoadWithDefaults(loader, "AppOpenAd", 60000L, null, null, 26);
        idle(100);
        assertEquals(1, AdManager.shownTimes.size());
        assertTrue(AdSessionState.adShowing);
        assertNotNull("slot 1 waits while slot 0 is on screen", loader.slots.get(1).ad);

        // Waits out slot 0's display time plus a margin; its dismissal shows slot 1.
        idle(AdInventory.displayMillis + 400);
        assertEquals(2, AdManager.shownTimes.size());
        assertFalse(loader.hasReadyAd());

        idle(AdInventory.displayMillis + 400);
        assertFalse(AdSessionState.adShowing);
        AdRequest third = new AdManager(activity).createLoader();
        AdRequest.startColdLoadWithDefaults(third, "third", 60000L, null, null, 24);
        idle(100);
        AdManager.AdDebugger.showPreviousAds();
        // Two shows already fall within 10 s, so the third is held back and stays ready.
        assertEquals("a third show within 10 s is spam", 2, AdManager.shownTimes.size());
        assertTrue(third.hasReadyAd());
    }

    @Test
    public void failedLoadIsRetriedFifteenTimesThenTheSlotFails() {
        AdInventory.available = 0;
        AdRequest loader = new AdManager(activity).createLoader();
        loader.startColdLoad("x", true, 60000L, DefaultTickListener.INSTANCE, DefaultFinishListener.INSTANCE);
        idle(20000);
        // One first request plus 15 retries makes 16.
        assertEquals(16, AdInventory.requests);
        assertEquals(4, loader.slots.get(0).state);
        assertTrue(AdManager.shownTimes.isEmpty());
    }

    @Test
    public void appOpenAdLoadsShowsOnForegroundAndReloadsAfterDismissal() {
        Application app = RuntimeEnvironment.getApplication();
        App.fa = FirebaseAnalytics.getInstance(app);
        int before = App.fa.getEvents().size();
        AppContext.adsSettings = new AdsSettings(app);
        // commit, not apply, so ModuleLoader reads the flag at once.
        AppContext.adsSettings.prefs.edit().putBoolean("show_open_ad", true).commit();
        new ModuleLoader(app);
        AppOpenManager manager = ModuleLoader.appOpenManager;
        idle(100);
        assertTrue(manager.isAdAvailable());

        Robolectric.buildActivity(Activity.class).setup();
        // Called by hand, as the process lifecycle would on a return to the foreground, now that
        // an activity exists.
        manager.onStart();
        idle(100);
        assertTrue(manager.isShowingAd);

        idle(AdInventory.displayMillis + 100);
        assertFalse(manager.isShowingAd);
        assertTrue("the next ad is loaded after the dismissal", manager.isAdAvailable());

        // Only events logged during this test: showed, then onAdImpression, both named open_ad.
        List<String> states = new ArrayList<>();
        for (Pair<String, android.os.Bundle> event : App.fa.getEvents().subList(before, App.fa.getEvents().size())) {
            assertEquals("open_ad", event.first);
            states.add(event.second.getString("state"));
        }
        assertEquals(List.of("showed", "onAdImpression"), states);
    }
}
