package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.widget.ListView;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import allowedapps.AllowedAppsFragment;
import app.connector.VpnConnector;
import app.core2.AppLaunch;
import app.dialogs.ShareDialog;
import app.state.AdSessionState;
import de.blinkt.openvpn.core.VpnStatus;
import events.ConnectionState;
import events.Dispatchers;
import io.alrenor.R;
import io.tools.activities.main.MainActivity;
import io.tools.activities.main.MainActivityState;
import restserver.RestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's pages, each opened from its row in the main screen's drawer, with the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {
    private ActivityController<MainActivity> controller;
    private MainActivity host;
    private RestServer server;
    /**
     * Back-stack depth after start-up. Pages opened later are counted against it.
     */
    private int pages;

    @Before
    public void startServer() throws Exception {
        server = RestServer.start();
        AdSessionState.initialized = false;
        AdSessionState.initInProgress = false;
        // Robolectric made the App before the test; AppLaunch runs again to take the saved host.
        dropConnector();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("host", server.url()).commit();
        new AppLaunch(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        host = controller.get();
        idle();
        pages = host.getSupportFragmentManager().getBackStackEntryCount();
    }

    private void openRow(int position) {
        ListView rows = host.findViewById(R.id.navListView);
        // Taps a row by adapter position with no view. Rows: 0 allowed apps, 1 rating, 2 share, 3
        // bug report, 4 FAQ.
        rows.performItemClick(null, position, rows.getItemIdAtPosition(position));
        idle();
    }

    @After
    public void stopServer() {
        // Ends the activity's lifecycle before the server goes away.
        controller.pause().stop().destroy();
        server.stop();
        dropConnector();
        // The dispatcher's listener list is static, so entries added by this test would reach the
        // next one.
        Dispatchers.connectionState.listeners.clear();
    }

    /** Takes the current connector's listeners off the engine, so that no later test hears it. */
    public static void dropConnector() {
        // Null when no connector was created; then there is nothing to remove.
        if (VpnConnector.instance != null) {
            VpnStatus.removeStateListener(VpnConnector.instance.stateManager.vpnStatusMonitor);
            VpnStatus.removeByteCountListener(VpnConnector.instance.stateManager.vpnStatusMonitor);
            VpnStatus.removeLogListener(VpnConnector.instance.stateManager.vpnStatusMonitor);
            VpnConnector.instance = null;
        }
    }

    private static void idle() {
        // Runs main-looper tasks due within 1 s of looper time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<JsonObject> awaitReports() throws InterruptedException {
        // Reports reach the server asynchronously: poll up to 250 × 20 ms = 5 s of wall time.
        for (int i = 0; i < 250 && server.records("report").isEmpty(); i++) {
            Thread.sleep(20);
        }
        return server.records("report");
    }

    @Test
    public void allowedAppsOpenOnlyWhileTheVpnIsIdle() {
        // While the VPN is connecting, the page is refused with a toast and no fragment is added.
        VpnConnector.instance.stateManager.state = ConnectionState.ConnectingToVPNServer;
        openRow(0);
        assertEquals(host.getString(R.string.disconnect_vpn_first), ShadowToast.getTextOfLatestToast());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("AllowedApps"));

        VpnConnector.instance.stateManager.state = ConnectionState.Ready;
        openRow(0);
        Fragment page = host.getSupportFragmentManager().findFragmentByTag("AllowedApps");
        assertTrue(page instanceof AllowedAppsFragment);
        // The page must be placed in the main screen's fragment container.
        assertEquals(R.id.frag_container, ((View) page.requireView().getParent()).getId());
    }

    @Test
    public void lowRatingSendsTheFeedbackOnlyWithText() throws Exception {
        openRow(1);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(2f);
        EditText feedback = rating.findViewById(R.id.feedbackEdt);
        View send = rating.findViewById(R.id.send_feedback);
        assertEquals(View.VISIBLE, feedback.getVisibility());

        send.performClick();
        idle();
        // Empty feedback is refused with a toast and the dialog stays open.
        assertEquals(host.getString(R.string.please_type_something), ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());

        feedback.setText("too slow at night");
        Thread.sleep(700); // the send button takes one click per 600 ms of wall time
        send.performClick();
        idle();
        assertFalse(rating.isShowing());
        JsonObject report = awaitReports().get(0).getAsJsonObject("body");
        assertEquals("feedback", report.get("type").getAsString());
        assertEquals("rating", report.get("cause").getAsString());
        assertEquals("too slow at night", report.get("note").getAsString());
    }

    @Test
    public void highRatingOpensTheStorePage() {
        openRow(1);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5f);

        // A rating of 5 opens the store page straight away, with no click on send.
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + host.getPackageName(), store.getDataString());
        assertTrue(host.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("rate_submitted", false));
        assertFalse(rating.isShowing());
    }

    @Test
    public void shareStartsAChooserWithTheLinkAndCopyPutsItOnTheClipboard() {
        openRow(2);
        ShareDialog share = MainActivityState.notifier;
        assertTrue(share.dialog.isShowing());
        // The chooser wraps a send intent aimed at the Telegram package; its text ends with the
        // store link.
        share.binding.shareTelegram.performClick();

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.telegram.messenger", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + host.getPackageName()));

        share.binding.copyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(share.binding.linkTxt.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bugReportWithCauseAndNoteReachesTheServer() throws Exception {
        openRow(3);
        View view = host.getSupportFragmentManager().findFragmentByTag("BugReportFrag").requireView();
        // Submit stays disabled until a cause is chosen.
        assertFalse(view.findViewById(R.id.report_bug_submit).isEnabled());
        ((RadioButton) view.findViewById(R.id.cause_slowSpeed)).setChecked(true);
        ((EditText) view.findViewById(R.id.report_bug_note)).setText("drops every hour");
        view.findViewById(R.id.report_bug_submit).performClick();

        JsonObject report = awaitReports().get(0).getAsJsonObject("body");
        assertEquals("report", report.get("type").getAsString());
        assertEquals("SlowSpeed", report.get("cause").getAsString());
        assertEquals("drops every hour", report.get("note").getAsString());
        // The app's own version, as the drawer shows it: "Version: 0.7.2 | (Build: 33)".
        assertEquals("0.7.2", report.getAsJsonObject("from").getAsJsonObject("app").get("vn").getAsString());
        // Sending pops the page. Wait up to 100 × 20 ms, running the looper each time.
        for (int i = 0; i < 100 && host.getSupportFragmentManager().getBackStackEntryCount() > pages; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(host.getString(R.string.report_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(pages, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void bugReportThatCannotBeSentSaysSoAndStays() throws Exception {
        server.stop();
        openRow(3);
        View view = host.getSupportFragmentManager().findFragmentByTag("BugReportFrag").requireView();
        ((RadioButton) view.findViewById(R.id.cause_other_bug)).setChecked(true);
        // On a device an uncaught exception ends the app: the failure must only reach the job's onError.
        List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The previous handler is restored in finally, so later tests keep it even if this one
        // fails.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            view.findViewById(R.id.report_bug_submit).performClick();
            // Wait up to 250 × 20 ms for the failure toast.
            for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(20);
                idle();
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(uncaught.isEmpty());
        assertEquals(host.getString(R.string.failed_try_again), ShadowToast.getTextOfLatestToast());
        // The page stays on the back stack, so the entry can be sent again.
        assertEquals(pages + 1, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void faqPageShowsItsTitleAndLoadsItsUrl() {
        openRow(4);
        List<Fragment> shown = host.getSupportFragmentManager().getFragments();
        // The newest fragment is the page just opened.
        Fragment page = shown.get(shown.size() - 1);
        assertEquals(host.getString(R.string.nav_faq), ((TextView) page.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals("https://app-vendor.example/faqs", shadowOf((WebView) page.requireView().findViewById(R.id.web_view)).getLastLoadedUrl());
        page.requireView().findViewById(R.id.back).performClick();
        idle();
        assertEquals(pages, host.getSupportFragmentManager().getBackStackEntryCount());
    }
}
