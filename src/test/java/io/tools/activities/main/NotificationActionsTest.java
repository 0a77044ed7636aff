package io.tools.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static io.tools.activities.main.MainScreenTest.idle;
import static io.tools.activities.main.MainScreenTest.waitFor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import app.connector.VpnConnector;
import app.connector.VpnConnectorTest;
import app.core2.AppLaunch;

import events.ConnectionEvents;
import events.ConnectionListener;
import events.ConnectionState;
import events.ConnectionStateListener;
import events.Dispatchers;

import io.alrenor.R;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

import restserver.RestServer;

/** The three notification intents on a started main screen, with the REST and engine stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionsTest {
    private RestServer server;
    private ServerSocket vpnServer;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The list is copy-on-write, so appends that come during a read, such as toString in an
     * assertion, do not throw.
     */
    private final List<ConnectionState> states = new CopyOnWriteArrayList<>();

    @Before
    public void open() throws Exception {
        // Stands for the OpenVPN servers: a loopback echo.
        vpnServer = VpnConnectorTest.startEchoServer();
        server = MainScreenTest.startServer(vpnServer);
        // The VPN permission is already given.
        ShadowVpnService.setPrepareResult(null);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("host", server.url()).commit();
        new AppLaunch(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ConnectionEvents.register(Dispatchers.connectionState, activity, new ConnectionStateListener() {
            @Override
            public void onStateChanged(ConnectionState state, boolean connectRequested) {
                states.add(state);
            }
        });
        idle();
    }

    @After
    public void close() throws Exception {
        VpnConnector.instance.cancel();
        controller.pause().stop().destroy();
        app.navigation.DrawerPagesTest.dropConnector();
        server.stop();
        vpnServer.close();
    }

    private static boolean connected() {
        return VpnConnector.instance.stateManager.state == ConnectionState.Connected;
    }

    private void connect() throws InterruptedException {
        activity.findViewById(R.id.connectBtn).performClick();
        waitFor(NotificationActionsTest::connected);
        // States are cleared once connected, so each test sees only the states that follow its
        // notification action.
        states.clear();
    }

    @Test
    public void extendTimeTellsTheExtendTimeListeners() {
        final int[] told = {0};
        ConnectionEvents.register(Dispatchers.extendTimeEvents, activity, new ConnectionListener() {
            @Override
            public void onEvent() {
                told[0]++;
            }
        });
        // newIntent delivers to the running screen as a tapped notification would; each
        // extend-time listener is told exactly once.
        controller.newIntent(new Intent().putExtra("action", "EXTEND_TIME_NOTIF"));
        assertEquals(1, told[0]);
    }

    @Test
    public void connectFromOptimalDropsTheSessionAndConnectsAgain() throws Exception {
        connect();
        controller.newIntent(new Intent().putExtra("action", "CONNECT_FROM_OPTIMAL_NOTIF"));
        // Right after the intent the session is already down: the drop happens before newIntent
        // returns.
        assertFalse(connected());
        waitFor(NotificationActionsTest::connected);
        assertEquals(ConnectionState.Disconnected, states.get(0));
        // Disconnected comes first and Ready comes before GettingConfiguration, so the new connect
        // starts only after the old session has fully ended.
        assertTrue(states.toString(), states.indexOf(ConnectionState.Ready) < states.indexOf(ConnectionState.GettingConfiguration));
    }

    @Test
    public void disconnectActionClosesTheDialogsAndEndsTheSession() throws Exception {
        connect();
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("open").show();
        // dialogs may still be null here, so it is created before the dialog is tracked.
        if (MainActivityState.dialogs == null) {
            MainActivityState.dialogs = new java.util.ArrayList<>();
        }
        MainActivityState.dialogs.add(dialog);
        controller.newIntent(new Intent("io.ovpn.DISCONNECT_VPN"));
        idle();
        // The disconnect action closes every tracked dialog as well as ending the session.
        assertFalse(dialog.isShowing());
        assertEquals(ConnectionState.Ready, VpnConnector.instance.stateManager.state);
    }
}
