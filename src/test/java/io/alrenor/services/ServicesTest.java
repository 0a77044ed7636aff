package io.alrenor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.connector.VpnConnector;

import com.google.firebase.messaging.FirebaseMessagingService;

import config.HostConfig;

import events.ConnectionState;

import io.tools.activities.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void dropConnector() {
        // Runs the drawer tests' teardown after each test here, as the last test leaves the
        // VpnConnector singleton connected or ready.
        app.navigation.DrawerPagesTest.dropConnector();
    }

    @Test
    public void floatingServicePostsItsNotification() {
        FloatingService service = Robolectric.buildService(FloatingService.class).create().startCommand(0, 1).get();
        // The floating service posts under id 2 and goes to the foreground with that id, on a
        // channel named by the package name plus "FloatingService".
        Notification n = shadowOf(nm).getNotification(2);
        assertEquals("Floating Service", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ctx.getPackageName() + "FloatingService", n.getChannelId());
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void mainServicePostsItsNotificationAndOpensTheMainScreenAfter10s() {
        Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        assertEquals("MainService", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        // The main screen opens exactly 10 s after start: nothing has started at 9.9 s, and 100 ms
        // more starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Intent push(String... keysAndValues) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }

    @Test
    public void hostPushSetsAndSavesTheHost() {
        // HostConfig.host is static and outlives the test, so finally puts it back even when an
        // assertion fails.
        String before = HostConfig.host;
        try {
            Robolectric.buildService(FirebaseService.class, push("action", "host", "host", "http://127.0.0.1:8099/"))
                    .create().startCommand(0, 1);
            assertEquals("http://127.0.0.1:8099/", HostConfig.host);
            assertEquals("http://127.0.0.1:8099/", ctx.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("host", null));
        } finally {
            HostConfig.host = before;
        }
    }

    @Test
    public void disconnectPushEndsTheSession() {
        VpnConnector vpn = VpnConnector.instance;
        // Starting from Connected means that reaching Ready shows the push ended the session.
        vpn.stateManager.setState(ConnectionState.Connected);
        Robolectric.buildService(FirebaseService.class, push("action", "disconnect")).create().startCommand(0, 1);
        assertEquals(ConnectionState.Ready, vpn.stateManager.state);
    }
}
