package io.alrenor.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServicesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void floatingServicePostsItsNotification() {
        FloatingService service = Robolectric.buildService(FloatingService.class).create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(2);
        assertEquals("Floating Service", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ctx.getPackageName() + "FloatingService", n.getChannelId());
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
    }
}
