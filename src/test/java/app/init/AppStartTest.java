package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import api.ApiProvider;
import app.core2.AppLaunch;
import app.state.AdSessionState;
import io.tools.activities.main.MainActivity;
import io.tools.activities.main.MainActivityState;
import io.tools.common.App;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import restserver.RestServer;

/**
 * Each test points the app's client at a fresh RestServer and resets the static start-up flags, so
 * no init state carries over from another test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private App app;
    private RestServer server;

    @Before
    public void startOnStandIn() throws IOException {
        app = (App) RuntimeEnvironment.getApplication();
        server = RestServer.start();
        // AdSessionState's flags are static and outlive a test; both start false so the first call
        // has to run its own init.
        AdSessionState.initialized = false;
        AdSessionState.initInProgress = false;
        // No main activity is registered unless a test sets one.
        MainActivityState.activity = null;
        // Robolectric made the App before the test; AppLaunch runs again to take the saved host.
        prefs("Prefs").edit().putString("host", server.url()).commit();
        new AppLaunch(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static okhttp3.Response report() throws IOException {
        // Sends an empty JSON object and returns the raw response, so the test can read the status
        // code.
        return ApiProvider.api.sendReport(RequestBody.create("{}", ApiProvider.mediaType)).execute().raw();
    }

    @Test
    public void firstCallRunsOneInitThenCarriesItsToken() throws IOException {
        // Config values the init must copy into preferences; they are checked after the calls.
        server.data.getAsJsonObject("configs").addProperty("suppress_after", 1234000);
        server.data.getAsJsonObject("configs").getAsJsonObject("ads").addProperty("show_ads", false);

        assertEquals(200, report().code());
        assertEquals(200, report().code());

        // Two calls but only one handshake. The second report (index 1) carries the token that the
        // init saved under "Auth".
        assertEquals(1, server.records("initApp").size());
        String token = prefs("Auth").getString("token", "");
        assertEquals(token, server.records("report").get(1).get("token").getAsString());
        assertEquals(1234000L, prefs("Prefs").getLong("suppress_after", 0));
        assertFalse(prefs("AdsSettings").getBoolean("show_ads", true));
        assertTrue(AdSessionState.initialized);
    }

    @Test
    public void unauthorizedClearsTheToken() {
        prefs("Auth").edit().putString("token", "expired").commit();
        // Marked as initialized, so the call goes out with the expired token. The rejection
        // cancels it, clears the token and drops the flag without starting an init.
        AdSessionState.initialized = true;
        try {
            report();
            fail();
        } catch (IOException e) {
            assertEquals("Canceled", e.getMessage());
        }
        assertEquals("", prefs("Auth").getString("token", ""));
        assertFalse(AdSessionState.initialized);
        assertEquals(0, server.records("initApp").size());
    }

    @Test
    public void failedInitIsLoggedAndTheCallCanceled() {
        // With the server down, the init cannot finish; the call must end as "Canceled" instead of
        // hanging.
        server.stop();
        try {
            report();
            fail();
        } catch (IOException e) {
            assertEquals("Canceled", e.getMessage());
        }
        assertEquals("init_failed", App.fa.getEvents().get(App.fa.getEvents().size() - 1).first);
        // The flag is cleared after a failed init, so a later call can start one again.
        assertFalse(AdSessionState.initInProgress);
    }

    @Test
    public void callWaitingOnAFailedInitEnds() throws Exception {
        // Acts as if another init were running, so the call waits instead of starting its own.
        AdSessionState.initInProgress = true;
        Thread[] worker = new Thread[1];
        // The thread factory keeps the worker thread so that its state and stack can be inspected.
        ExecutorService pool = Executors.newSingleThreadExecutor(r -> worker[0] = new Thread(r));
        Future<okhttp3.Response> call = pool.submit(AppStartTest::report);
        // Until the call sleeps in RestInterceptor's wait loop.
        while (worker[0] == null || worker[0].getState() != Thread.State.TIMED_WAITING
                || !java.util.Arrays.toString(worker[0].getStackTrace()).contains("RestInterceptor")) {
            Thread.sleep(20);
        }
        // Clearing the flag while initialized stays false ends the wait as a failed init. The 5 s
        // timeout stops a hang from blocking the suite.
        AdSessionState.initInProgress = false;
        try {
            call.get(5, TimeUnit.SECONDS);
            fail();
        } catch (java.util.concurrent.ExecutionException e) {
            assertEquals("Canceled", e.getCause().getMessage());
        }
        pool.shutdown();
    }

    @Test
    public void batteryAlertShowsItsDialogOnTheMainActivity() throws InterruptedException {
        server.data.getAsJsonObject("configs").addProperty("show_battery_alert", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen's init job runs the handshake off the main thread.
        for (int i = 0; i < 200 && !AdSessionState.initialized; i++) {
            Thread.sleep(50);
        }
        // The dialog is posted to the main looper, so queued tasks must run before it is read.
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(io.alrenor.R.string.disable_battery_optimization),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void forcedUpdateCancelsTheCallAndShowsAnUpdateThatCannotBeDismissed() {
        com.google.gson.JsonObject version = server.data.getAsJsonObject("version");
        version.addProperty("need_update", true);
        version.getAsJsonObject("update_info").addProperty("force_update", true);
        // A forced update needs a registered activity to show its dialog on.
        MainActivityState.activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        try {
            report();
            fail();
        } catch (IOException e) {
            assertEquals("Canceled", e.getMessage());
        }
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(io.alrenor.R.string.update_title), org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());
        // Without a negative button or cancel, the update cannot be skipped.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }
}
