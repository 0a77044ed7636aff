package io.tools.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.ping.TargetsFragment;

import app.connector.ConnectorGlobals;
import app.connector.CurrentSelection;
import app.connector.VpnConnector;
import app.connector.VpnConnectorTest;
import app.core2.AppLaunch;
import app.ads.AdManager;
import app.state.AdSessionState;
import app.util3.AppContext;

import com.google.android.gms.ads.AdInventory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import events.ConnectionEvents;
import events.ConnectionState;
import events.ConnectionTargetType;
import events.ConnectionStateListener;
import events.Dispatchers;
import events.VpnPermissionCallback;

import io.alrenor.R;
import io.tools.fragments.main.MainFrag;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import restserver.RestServer;

/** The main screen with the REST stand-in and the engine stand-in (its servers point at a loopback echo). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private RestServer server;
    private ServerSocket vpnServer;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        // The echo server must start first, because startServer writes its port into every server
        // config.
        vpnServer = VpnConnectorTest.startEchoServer();
        server = startServer(vpnServer);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("host", server.url()).commit();
        new AppLaunch(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** The REST stand-in, its servers' configs pointing at the loopback echo. */
    static RestServer startServer(ServerSocket vpnServer) throws Exception {
        RestServer server = RestServer.start();
        for (JsonElement cat : server.data.getAsJsonArray("cats")) {
            for (JsonElement e : cat.getAsJsonObject().getAsJsonArray("servers")) {
                ((JsonObject) e).addProperty("conf", "client\nproto tcp\nremote 127.0.0.1 " + vpnServer.getLocalPort() + "\n");
            }
        }
        return server;
    }

    @After
    public void close() throws Exception {
        VpnConnector.instance.cancel();
        // The selection is static; the picked-server test leaves Germany selected, and the first
        // test expects "Auto | Best Location".
        ConnectorGlobals.selection = new CurrentSelection(0, null, ConnectionTargetType.auto);
        controller.pause().stop().destroy();
        // The ad tests set the inventory to 0 or 1; it is static, so it goes back to -1 here.
        AdInventory.available = -1;
        server.stop();
        vpnServer.close();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper, its clock moved on with real time (coroutine delays read it), until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 50 ms, about 15 s in all. Each round sleeps for real and then moves
        // the looper by the same span, which keeps coroutine delays and the looper clock in step.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // If the condition never held, the test fails here after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Runs the drawer's slide animation frame by frame, as drawing would. */
    private static void slide(DrawerLayout drawer) {
        // 20 rounds of 300 ms, 6 s in all; each computeScroll moves the slide one step, as a draw
        // pass would.
        for (int i = 0; i < 20; i++) {
            idle();
            drawer.computeScroll();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleConnectButtonLocationAndStatus() {
        assertEquals("Alrenor VPN", text(R.id.toolbar_title));
        assertTrue(activity.findViewById(R.id.connectBtn).isShown());
        assertEquals("Auto | Best Location", text(R.id.location_text));
        assertEquals("Tap to connect", text(R.id.status_text));
    }

    @Test
    public void connectShowsTheStatesThenLocationTimerAndTrafficAndTapAgainDisconnects() throws Exception {
        List<String> statuses = new ArrayList<>();
        // statuses records every status read during the wait, so a short-lived "Connecting…" is
        // still caught.
        activity.findViewById(R.id.connectBtn).performClick();
        // The tunnel asks for the VPN permission first; the user grants it.
        ShadowActivity screen = shadowOf(activity);
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = screen.getNextStartedActivityForResult();
        // The permission screen comes back on request code 1001.
        assertEquals(1001, asked.requestCode);
        // A null prepare result means the permission is now given, so the check made after the
        // result goes on to connect.
        ShadowVpnService.setPrepareResult(null);
        screen.receiveResult(asked.intent, android.app.Activity.RESULT_OK, null);
        waitFor(() -> {
            statuses.add(text(R.id.status_text));
            return text(R.id.status_text).equals("Tap to disconnect");
        });
        assertTrue(statuses.contains("Connecting…"));
        // An auto selection keeps the "Auto |" prefix and adds the location it picked.
        assertTrue(text(R.id.location_text), text(R.id.location_text).startsWith("Auto | Netherlands -  AMS"));
        assertEquals("Connected to Amsterdam", text(R.id.title_text));
        String time = text(R.id.timer);
        // Waiting for the timer to change and for a byte count to appear shows that both update
        // while connected.
        waitFor(() -> !text(R.id.timer).equals(time) && text(R.id.traffic_text).contains("B"));
        assertTrue(text(R.id.timer), text(R.id.timer).matches("\\d\\d:\\d\\d:\\d\\d"));

        activity.findViewById(R.id.connectBtn).performClick();
        waitFor(() -> text(R.id.status_text).equals("Tap to connect"));
        assertEquals(ConnectionState.Ready, VpnConnector.instance.stateManager.state);
    }

    /** Ads on, a connect wait of 2 s, the VPN permission given. */
    private void adsOnWithTwoSecondWait() {
        AppContext.adsSettings.prefs.edit().putBoolean("show_ads", true).commit();
        // The connect wait is read from "Prefs" in milliseconds: 2000 is 2 s.
        activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putLong("main_ad_wait_time", 2000).commit();
        ShadowVpnService.setPrepareResult(null);
    }

    private long sessionStarts() {
        return server.records("session").stream().filter(r -> r.get("action").getAsString().equals("start")).count();
    }

    @Test
    public void withAdsOnConnectWaitsBehindTheDialogForAnInterstitialOrTheWaitTime() throws Exception {
        adsOnWithTwoSecondWait();
        // shownTimes is static, so it is cleared to count only this test's ads.
        AdManager.shownTimes.clear();
        // One ad in stock: the loader's second slot gets no fill, so one interstitial is shown.
        AdInventory.available = 1;
        activity.findViewById(R.id.connectBtn).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing() && wait.findViewById(R.id.anim_loading) != null);
        // The connect waits behind the dialog, so the state is still Ready while the dialog shows.
        assertEquals(ConnectionState.Ready, VpnConnector.instance.stateManager.state);
        waitFor(() -> AdManager.shownTimes.size() == 1);
        // The ad that was shown closes the wait dialog.
        assertFalse(wait.isShowing());
        // On a device the ad's own screen pauses the app while the connect goes on: that is no leaving.
        controller.pause().resume();
        waitFor(() -> text(R.id.status_text).equals("Tap to disconnect"));
        assertEquals(1, AdManager.shownTimes.size());
        // The end of the wait starts no second connect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        assertEquals(1, sessionStarts());

        activity.findViewById(R.id.connectBtn).performClick();
        waitFor(() -> text(R.id.status_text).equals("Tap to connect"));
        // The one ad in stock is used up, so the second connect still shows the dialog but
        // connects without another ad.
        activity.findViewById(R.id.connectBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> text(R.id.status_text).equals("Tap to disconnect"));
        assertEquals(1, AdManager.shownTimes.size());
    }

    @Test
    public void leavingTheAppDuringTheConnectWaitConnectsNothingAfterwards() throws Exception {
        adsOnWithTwoSecondWait();
        // No ads in stock, so only the wait time could end the dialog.
        AdInventory.available = 0;
        activity.findViewById(R.id.connectBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause();
        assertTrue(activity.isFinishing());
        // 3 s is well past the 2 s wait: no session start is recorded and no connect is left
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500);
        assertNotEquals(ConnectionState.Connected, VpnConnector.instance.stateManager.state);
        assertEquals(0, sessionStarts());
        assertFalse(AdSessionState.connectPending);
    }

    @Test
    public void tapWhileConnectingAsksAndStopCancels() {
        // The state is set directly, without a real connect, so the tap meets a connect in
        // progress.
        VpnConnector.instance.stateManager.setState(ConnectionState.ConnectingToVPNServer);
        idle();
        assertEquals("Connecting…", text(R.id.status_text));
        activity.findViewById(R.id.connectBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Stop connecting?", shadowOf(dialog).getMessage().toString());
        // The positive button stops the connect, which leaves the state Disconnected rather than
        // Ready.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ConnectionState.Disconnected, VpnConnector.instance.stateManager.state);
        assertEquals("Tap to connect", text(R.id.status_text));
    }

    @Test
    public void timerShowsTheValueItGetsWithoutNegativeParts() {
        MainFrag frag = (MainFrag) activity.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // 3725000 ms is 1 h 2 min 5 s, so "01:02:05"; a negative value shows as all zeros.
        frag.presenter.onTick(3725000L);
        idle();
        assertEquals("01:02:05", text(R.id.timer));
        frag.presenter.onTick(-1000L);
        idle();
        assertEquals("00:00:00", text(R.id.timer));
    }

    @Test
    public void permissionAlreadyGivenGoesOnAsGranted() {
        // With a null prepare result the permission counts as given, so onPrepared fires without
        // the permission screen.
        ShadowVpnService.setPrepareResult(null);
        final boolean[] prepared = {false};
        ConnectionEvents.register(Dispatchers.connectionState, activity, new ConnectionStateListener() {
            @Override
            public void onPrepared() {
                prepared[0] = true;
            }
        });
        for (VpnPermissionCallback callback : Dispatchers.vpnPermissionEvents.snapshot()) {
            callback.prepareVPNService();
        }
        assertTrue(prepared[0]);
    }

    @Test
    public void toolbarOpensDrawerBackClosesItThenPopsTheSheetThenLeaves() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        activity.findViewById(R.id.toolbar_menu).performClick();
        // The drawer only moves as scroll is computed, so it has to slide before its state can be
        // checked.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        Dispatchers.serverSheet.setVisible(true);
        idle();
        // Showing the sheet adds one back stack entry; Back pops it and does not finish the
        // activity.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());

        // The sheet's Close button takes it off the back stack too.
        Dispatchers.serverSheet.setVisible(true);
        idle();
        activity.getSupportFragmentManager().findFragmentByTag("TargetsFrag").requireView().findViewById(R.id.close).performClick();
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // With the drawer shut and the back stack empty, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSheetListsTheCategoriesAndAPickedFreeServerConnects() throws Exception {
        Dispatchers.serverSheet.setVisible(true);
        idle();
        TargetsFragment sheet = (TargetsFragment) activity.getSupportFragmentManager().findFragmentByTag("TargetsFrag");
        RecyclerView list = sheet.requireView().findViewById(R.id.targets_recycler);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        View germany = list.findViewHolderForAdapterPosition(0).itemView;
        // Tapping the header opens that category's server list.
        germany.findViewById(R.id.cat_header).performClick();
        RecyclerView servers = germany.findViewById(R.id.server_recycler);
        waitFor(() -> servers.findViewHolderForAdapterPosition(0) != null);
        servers.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity screen = shadowOf(activity);
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        ShadowVpnService.setPrepareResult(null);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        waitFor(() -> text(R.id.status_text).equals("Tap to disconnect"));
        // Sid 101 is the first German server. Note the two spaces before "FRA" in the location
        // text.
        assertEquals(101, VpnConnector.instance.stateManager.stats.server.getSid());
        assertTrue(text(R.id.location_text), text(R.id.location_text).startsWith("Germany |  FRA"));
        assertEquals("Connected to Frankfurt", text(R.id.title_text));
        assertFalse(sheet.isAdded());
        // The sheet opened again no longer lists Germany; closing it shows the location again.
        server.data.getAsJsonArray("cats").remove(0);
        Dispatchers.serverSheet.setVisible(true);
        waitFor(() -> ConnectorGlobals.categoryCache.size() == 2);
        Dispatchers.serverSheet.setVisible(false);
        idle();
        assertTrue(text(R.id.location_text), text(R.id.location_text).contains("FRA"));
        // The picked server took the sheet off the back stack: Back leaves the app.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
