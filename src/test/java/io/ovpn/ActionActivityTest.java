package io.ovpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.connector.VpnConnector;

import events.ConnectionState;

import io.tools.activities.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {
    @After
    public void dropConnector() {
        app.navigation.DrawerPagesTest.dropConnector();
    }

    @Test
    public void disconnectActionEndsTheSessionAndFinishes() {
        VpnConnector vpn = VpnConnector.instance;
        vpn.stateManager.setState(ConnectionState.Connected);
        // Only create() runs, so the disconnect and the finish both happen in onCreate; the action
        // alone is enough, with no extras.
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class, new Intent("io.ovpn.DISCONNECT_VPN")).create().get();
        assertEquals(ConnectionState.Ready, vpn.stateManager.state);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageMainActivityOpensTheMainScreen() {
        // The "Page" extra names the screen to open; with "MainActivity" that screen starts and
        // this one finishes itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionActivity.class).putExtra("Page", "MainActivity");
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class, intent).create().get();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
