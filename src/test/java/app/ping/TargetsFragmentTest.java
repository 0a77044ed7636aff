package app.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.navigation.DrawerPagesTest.dropConnector;
import static io.tools.activities.main.MainScreenTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdInventory;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.connector.ConnectorGlobals;
import app.connector.VpnConnector;
import app.core2.AppLaunch;
import app.state.AdSessionState;
import events.BottomSheetListener;
import events.ConnectionTargetType;
import events.Dispatchers;
import io.alrenor.R;
import io.tools.common.App;
import io.tools.models.api.City;
import io.tools.models.api.Country;
import io.tools.models.api.Location;
import io.tools.models.api.SessionServerItem;
import io.tools.models.api.TargetModel;
import restserver.RestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The server data gives three categories and five servers. Listener events are logged as strings
 * in arrival order.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetsFragmentTest {
    private RestServer server;
    private AppCompatActivity host;
    private TargetsFragment sheet;
    private final List<String> events = new ArrayList<>();
    private final BottomSheetListener listener = new BottomSheetListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            events.add("visible " + visible);
        }

        @Override
        public void onDismissed() {
            events.add("dismissed");
        }

        @Override
        public void onStopClicked() {
            events.add("stop");
        }

        @Override
        public void onServerSelected(int catId, int serverId, ConnectionTargetType targetType) {
            events.add("select " + catId + " " + serverId + " " + targetType);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = RestServer.start();
        AdSessionState.initialized = false;
        AdSessionState.initInProgress = false;
        // The app's own client on the stand-in: AppLaunch again, now with the saved host.
        App app = (App) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("host", server.url()).commit();
        dropConnector();
        new AppLaunch(app);
        // The dispatcher is static; the listener is removed in tearDown so later tests don't
        // record into this list.
        Dispatchers.serverSheet.listeners.add(listener);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Dispatchers.serverSheet.listeners.remove(listener);
        dropConnector();
        Dispatchers.connectionState.listeners.clear();
        // The rewarded-ad test adds server ids here; cleared so another test does not see them
        // unlocked.
        ConnectorGlobals.logCache.clear();
        // Restores the display time that the rewarded-ad test sets to 0.
        AdInventory.displayMillis = 5000L;
        server.stop();
    }

    private RecyclerView open() throws InterruptedException {
        return open(0);
    }

    /** Opens the sheet, its first layout starting at the given row (as a restored scroll position does). */
    private RecyclerView open(int firstRow) throws InterruptedException {
        sheet = new TargetsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet, "TargetsFrag").commitNow();
        RecyclerView list = sheet.requireView().findViewById(R.id.targets_recycler);
        // Set before the first layout, so that layout starts at firstRow and binds that row first.
        list.scrollToPosition(firstRow);
        // The adapter is set only once the categories have loaded.
        waitFor(() -> list.getAdapter() != null);
        layout(list);
        return list;
    }

    private static void layout(View v) {
        // A fixed 1080 × 4000 size lays out every row. findViewHolderForAdapterPosition returns
        // null for rows that were not laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Expands the category at position and returns its server rows' parent. */
    private static RecyclerView expand(RecyclerView list, int position) {
        // A header tap expands the category. The outer list is laid out again before the inner
        // server list exists.
        row(list, position).findViewById(R.id.cat_header).performClick();
        layout(list);
        RecyclerView servers = row(list, position).findViewById(R.id.server_recycler);
        layout(servers);
        return servers;
    }

    @Test
    public void showsTheServersCategoriesWithHeadersAndLimits() throws Exception {
        RecyclerView list = open();

        // Only the first category of a type shows its type label; row 1 repeats row 0's type, so
        // its label is hidden.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Countries: ", text(row(list, 0), R.id.cat_type));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.cat_type).getVisibility());
        assertEquals("Gaming: ", text(row(list, 2), R.id.cat_type));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.limits_parent).getVisibility());
        assertTrue(text(row(list, 2), R.id.limits_txt).contains("Example Game"));
        assertEquals(5, ConnectorGlobals.serverCache.size());
        assertEquals(3, ConnectorGlobals.categoryCache.size());
    }

    @Test
    public void anOpenedCategoryStaysOpenAndKeepsOneServerListWhenRebound() throws Exception {
        server.data.getAsJsonArray("cats").get(0).getAsJsonObject().addProperty("opened", true);
        RecyclerView list = open();
        // Rebinding the opened row must not add another server adapter. The count stays at one per
        // category (3).
        list.getAdapter().notifyItemChanged(0);
        layout(list);

        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.content).getVisibility());
        assertEquals(3, ((io.tools.fragments.targets.TargetsAdapter) list.getAdapter()).serverAdapters.size());
    }

    @Test
    public void rowsBoundFromTheLastCategoryFirstKeepTheirOwnServerRefresh() throws Exception {
        // Opening at row 2 binds the last category before the others.
        RecyclerView gaming = expand(open(2), 2);
        assertEquals("Game 1", text(row(gaming, 0), R.id.selected_location));
    }

    @Test
    public void anExpandedCategoryShowsLoopbackPings() throws Exception {
        RecyclerView list = open();
        RecyclerView servers = expand(list, 0);
        TargetModel germany = (TargetModel) ConnectorGlobals.categoryCache.get(0);

        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.content).getVisibility());
        // Pings are measured asynchronously; wait until the enabled server has one.
        waitFor(() -> germany.getServers().get(0).getPing() >= 1);
        // The maintenance server is not pinged; the row refresh shows the enabled one's ping.
        assertEquals(0, germany.getServers().get(1).getPing());
        waitFor(() -> text(row(servers, 0), R.id.ping).equals(germany.getServers().get(0).getPing() + "\nms"));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aMaintenanceRowReusedForAnEnabledServerLosesItsGrey() throws Exception {
        RecyclerView germany = expand(open(), 0);
        RecyclerView.ViewHolder maintenanceRow = germany.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) germany.getAdapter()).bindViewHolder(maintenanceRow, 0);

        assertEquals(Color.TRANSPARENT, ((ColorDrawable) maintenanceRow.itemView.getBackground()).getColor());
    }

    @Test
    public void tappingServersConnectsOrRefuses() throws Exception {
        RecyclerView list = open();
        RecyclerView germany = expand(list, 0);
        RecyclerView netherlands = expand(list, 1);

        row(germany, 0).performClick();
        // Events read "select <category> <server> <type>".
        assertEquals("select 1 101 direct", events.get(events.size() - 1));
        row(germany, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.server_is_under_maintenance), ShadowToast.getTextOfLatestToast());
        row(netherlands, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This server is full"));
        // Maintenance and full servers add no select event.
        assertEquals(1, events.size());
        sheet.requireView().findViewById(R.id.auto_connect).performClick();
        assertEquals("select 0 0 auto", events.get(1));
    }

    @Test
    public void aLockedServerOffersARewardedAdThatUnlocksIt() throws Exception {
        // With a display time of 0, the rewarded ad ends at once.
        AdInventory.displayMillis = 0;
        RecyclerView netherlands = expand(open(), 1);
        row(netherlands, 0).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        // A locked server opens the offer instead of selecting.
        assertTrue(events.isEmpty());

        offer.findViewById(R.id.watchBtn).performClick();
        waitFor(() -> ConnectorGlobals.logCache.contains(201));
        row(netherlands, 0).performClick();
        assertEquals("select 2 201 direct", events.get(events.size() - 1));
    }

    @Test
    public void tappingTheConnectedServerStopsIt() throws Exception {
        // The connected server has sid 101, the first German server.
        VpnConnector.instance.stateManager.stats.server = new SessionServerItem(35f, "", 0L, "Frankfurt 1", "127.0.0.1", 101,
                new Location(new Country(), new City()), null);
        RecyclerView germany = expand(open(), 0);

        assertEquals(host.getString(R.string.disconnect), text(row(germany, 0), R.id.choose));
        assertEquals(host.getString(R.string.choose), text(row(germany, 1), R.id.choose));
        row(germany, 0).performClick();
        // Tapping the connected server hides the sheet, dismisses it and stops it, in that order.
        assertEquals("[visible false, dismissed, stop]", events.toString());
        assertEquals("Choose", text(row(germany, 0), R.id.choose));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryReloads() throws Exception {
        // Without "cats" the load fails. The data is put back before retrying.
        JsonElement cats = server.data.remove("cats");
        sheet = new TargetsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet, "TargetsFrag").commitNow();
        View error = sheet.requireView().findViewById(R.id.error_group);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        server.data.add("cats", cats);
        sheet.requireView().findViewById(R.id.retry).performClick();
        RecyclerView list = sheet.requireView().findViewById(R.id.targets_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void closeHidesTheSheetAndRemovesIt() throws Exception {
        open();
        sheet.requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[visible false, dismissed]", events.toString());
        assertFalse(sheet.isAdded());
    }
}
