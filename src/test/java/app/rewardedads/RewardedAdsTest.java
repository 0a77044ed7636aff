package app.rewardedads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdInventory;
import com.google.gson.Gson;

import app.connector.ConnectorGlobals;
import app.ping.TargetsFragment;
import databinding.RowServerBinding;
import events.Dispatchers;
import io.alrenor.R;
import io.tools.models.api.Server;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardedAdsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // AdInventory's fields are static and carry over between tests; reset them here and in
        // refill.
        AdInventory.available = -1;
        AdInventory.requests = 0;
        ConnectorGlobals.logCache.clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The holder is static; each test gets one bound to its own activity.
        TargetsFragment.rewardedAdHolder = new RewardedAdHolder(activity);
    }

    @After
    public void refill() {
        AdInventory.available = -1;
        AdInventory.watchedToEnd = true;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Server server(int sid) {
        return new Gson().fromJson("{\"sid\":" + sid + ",\"costType\":\"rewarded\",\"state\":\"enabled\"}", Server.class);
    }

    private RewardedAdDialog offer(Server server) {
        // Only the image view is given; the other binding fields are null.
        RowServerBinding row = new RowServerBinding(null, null, new ImageView(activity), null, null, null, null, null, null);
        return new RewardedAdDialog(activity, row, server, server.getSid(), 1);
    }

    @Test
    public void watchedAdUnlocksTheChosenServerAndOnlyIt() {
        Server five = server(5);
        Server seven = server(7);
        RewardedAdDialog first = offer(five);
        first.dialog.findViewById(R.id.watchBtn).performClick();
        // Cancels the first offer while its ad is still loading.
        first.loadingDialog.dialog.findViewById(R.id.loading_action).performClick();
        idle(100);

        offer(seven).dialog.findViewById(R.id.watchBtn).performClick();
        idle(AdInventory.displayMillis + 100);

        // Only server 7 is unlocked, although the first offer was made for 5.
        assertEquals(List.of(7), ConnectorGlobals.logCache);
        assertTrue(seven.get_hasBeenRewarded());
        assertFalse("the cancelled offer is not unlocked by another server's reward", five.get_hasBeenRewarded());
    }

    @Test
    public void eachWatchRetriesAFailedLoadThreeTimes() {
        AdInventory.available = 0;
        RewardedAdDialog offer = offer(server(5));
        offer.dialog.findViewById(R.id.watchBtn).performClick();
        idle(3000);
        // One load plus three retries gives 4 requests per watch. The second watch gets 4 more (8
        // in total), so retries are not shared across watches.
        assertEquals(4, AdInventory.requests);
        assertFalse(offer.loadingDialog.dialog.isShowing());

        offer(server(5)).dialog.findViewById(R.id.watchBtn).performClick();
        idle(3000);
        assertEquals(8, AdInventory.requests);
        assertTrue(ConnectorGlobals.logCache.isEmpty());
    }

    @Test
    public void aLoadCancelledBeforeItsRetryIsNotShownAndEndsItsListener() {
        AdInventory.available = 0;
        Server five = server(5);
        int listeners = Dispatchers.adEvents.listeners.size();
        RewardedAdDialog offer = offer(five);
        offer.dialog.findViewById(R.id.watchBtn).performClick();
        offer.loadingDialog.dialog.findViewById(R.id.loading_action).performClick();
        idle(100);
        AdInventory.available = -1;
        // The ad is available again when the retry fires; it loads (2 requests) but is not shown
        // or rewarded.
        idle(AdInventory.displayMillis + 1000);

        assertEquals("the retry loads", 2, AdInventory.requests);
        assertFalse(five.get_hasBeenRewarded());
        assertEquals(listeners, Dispatchers.adEvents.listeners.size());
    }

    @Test
    public void anAdClosedBeforeItsEndUnlocksNothingAndEndsItsListener() {
        // The ad is closed before its end: no reward, and its listener must still be removed.
        AdInventory.watchedToEnd = false;
        Server five = server(5);
        int listeners = Dispatchers.adEvents.listeners.size();
        offer(five).dialog.findViewById(R.id.watchBtn).performClick();
        idle(AdInventory.displayMillis + 100);

        assertFalse(five.get_hasBeenRewarded());
        assertEquals(listeners, Dispatchers.adEvents.listeners.size());
    }
}
