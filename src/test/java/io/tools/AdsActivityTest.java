package io.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {
    @After
    public void dropConnector() {
        app.navigation.DrawerPagesTest.dropConnector();
    }

    @Test
    public void refusesBackThenFinishesAfter1500ms() {
        AdsActivity activity = Robolectric.setupActivity(AdsActivity.class);
        activity.onBackPressed();
        // idle() runs the posted toast but leaves the clock where it is, so the finish delay has
        // not yet begun to count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(io.alrenor.R.string.please_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 1400 ms and then 100 ms more: the activity finishes exactly 1500 ms after Back, and not
        // before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesAtOnceOverTheMainScreen() {
        // With this extra set, the activity finishes right after setup and needs no Back press.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdsActivity.class)
                .putExtra("isMainActivityVisible", true);
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
