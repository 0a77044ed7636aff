/*
 * Drives the main connection screen. The constructor builds the screen, stats and connection UI
 * helpers, subscribes this presenter to the VpnConnector tick and byte-count listeners and to
 * several Dispatchers channels, and shows the current traffic if a connection is already up.
 * Connect clicks go through connectOrStop, which either disconnects, asks before stopping a
 * pending attempt, or starts an automatic connection. A server picked in the bottom sheet is
 * looked up in the cache, stored as the current selection and connected to. Traffic and
 * remaining-time updates are written into the ConnectionPresenter's views, and the timer text is
 * posted to the main thread.
 */
package io.tools.fragments.main;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.theme.ConnectionEventHandler;
import app.theme.ConnectionPresenter;
import app.theme.ConnectionStateHandler;
import app.theme.ConnectionUi;
import app.theme.ScreenHelper;
import app.theme.StatsHelper;
import app.theme.StopConnectingAction;

import app.connector.ByteCountListener;
import app.connector.ConnectionStats;
import app.connector.ConnectorGlobals;
import app.connector.ConnectorStateManager;
import app.connector.ConnectorStartStrategy;
import app.connector.CurrentSelection;
import app.connector.TickListener;
import app.connector.VpnConnector;
import app.connector.VpnStatusMonitor;

import base.BaseActivity;

import io.tools.models.api.Server;

import events.BottomSheetListener;
import events.ConnectionEvents;
import events.ConnectionListener;
import events.ConnectionStateListener;
import events.ConnectionTargetType;
import events.Dispatchers;
import events.Listener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.ads.AdRequest;

import app.util2.AppUtils;

import app.dialogs.AlertDialogKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainPresenter implements MainListeners.Listener, TickListener, ByteCountListener, Listener, ConnectionListener {
    public final BaseActivity activity;
    public final ConnectionUi connectionUi;
    public final ScreenHelper presenterHelper;
    public final ConnectionPresenter viewHolder;
    public final StatsHelper statsHelper;
    public final VpnConnector vpnManager;
    public CountDownTimer timer;

    public MainPresenter(BaseActivity hostActivity, ConnectionPresenter mainView, MainFrag mainFrag) {
        Intrinsics.checkNotNullParameter(mainFrag, "frag");
        this.activity = hostActivity;
        this.viewHolder = mainView;
        this.presenterHelper = new ScreenHelper(hostActivity, mainFrag);
        this.statsHelper = new StatsHelper(mainView, hostActivity);
        this.connectionUi = new ConnectionUi(hostActivity, this.presenterHelper);
        // VpnConnector.instance must be set before a presenter is built; checkNotNull throws
        // otherwise.
        VpnConnector vpnConnector = VpnConnector.instance;
        Intrinsics.checkNotNull(vpnConnector);
        this.vpnManager = vpnConnector;
        new AdRequest(hostActivity);
        VpnConnector vpnConnector2 = VpnConnector.instance;
        if (vpnConnector2 != null) {
            ConnectorStateManager connectorStateManager = vpnConnector2.stateManager;
            ConnectionStats connectionStats;
            // Subscribes to ticks only when the connector has a state manager with stats;
            // otherwise no tick subscription is made here.
            if (!(connectorStateManager == null || (connectionStats = connectorStateManager.stats) == null)) {
                connectionStats.tickListeners.add(this);
            }
        }
        VpnConnector vpnConnector3 = VpnConnector.instance;
        if (vpnConnector3 != null) {
            ConnectorStateManager connectorStateManager2 = vpnConnector3.stateManager;
            VpnStatusMonitor vpnStatusMonitor;
            // Byte-count updates likewise need a state manager with a status monitor.
            if (!(connectorStateManager2 == null || (vpnStatusMonitor = connectorStateManager2.vpnStatusMonitor) == null)) {
                vpnStatusMonitor.byteCountListeners.add(this);
            }
        }
        ConnectionEvents.register(Dispatchers.extendTimeEvents, this);
        ConnectionEvents.register(Dispatchers.connectionState, hostActivity.owner, new ConnectionStateHandler(this));
        ConnectionEvents.register(Dispatchers.serverChanges, new ConnectionEventHandler(this));
        ConnectionEvents.register(Dispatchers.connectOptimalEvents, this);
        ConnectionEvents.register(Dispatchers.serverSheet, hostActivity.owner, new BottomSheetListener() {

            @Override
            public final void onServerSelected(int index, int serverId, ConnectionTargetType targetType) {
                MainPresenter mainPresenter = MainPresenter.this;
                Object result;
                try {
                    // A linear search: the loop stops at the first cached server whose sid equals
                    // serverId, and leaves obj null when none match.
                    Iterator it = ConnectorGlobals.serverCache.iterator();
                    Object obj;
                    do {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                    } while (((Server) obj).getSid() != serverId);
                    Server server = (Server) obj;
                    // The selection keeps the sheet index and target type together with the found
                    // server.
                    ConnectorGlobals.selection = new CurrentSelection(index, server, targetType);
                    mainPresenter.viewHolder.refresh();
                    Dispatchers.serverSheet.setVisible(false);
                    ConnectorGlobals.logCache.contains(serverId);
                    // Connects right after the sheet is hidden, using the chosen target type and
                    // server id.
                    mainPresenter.connectionUi.connect(new ConnectorStartStrategy(targetType, serverId));
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    // Any exception from the lookup, the refresh or the connect is caught and
                    // turned into a failure result that is then dropped, so it does not leave the
                    // sheet callback.
                    result = ResultKt.createFailure(th);
                }
            }

            @Override
            public final void onDismissed() {
                MainPresenter mainPresenter = MainPresenter.this;
                try {
                    // The refresh is wrapped in RefreshViewTask and run through
                    // AppUtils.runOnMainThread, because views must be touched on the main thread.
                    AppUtils.runOnMainThread(new RefreshViewTask(mainPresenter));
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }

            @Override
            public final void onStopClicked() {
                MainPresenter.this.connectionUi.disconnect();
            }

            @Override
            public final void onVisibilityChanged(boolean visible) {
            }
        });
        VpnConnector vpnConnector4 = VpnConnector.instance;
        ConnectorStateManager connectorStateManager3;
        // Only when a state manager reports connected: the view is refreshed and shows the byte
        // counts already held in the stats, without waiting for the next byte-count event.
        if (!(vpnConnector4 == null || (connectorStateManager3 = vpnConnector4.stateManager) == null || !connectorStateManager3.isConnected())) {
            mainView.refresh();
            ConnectionStats connectionStats2 = connectorStateManager3.stats;
            long packetCount = connectionStats2.packetCount;
            long bytesIn = connectionStats2.bytesIn;
            long bytesOut = connectionStats2.bytesOut;
            mainView.updateTraffic(bytesIn, bytesOut);
        }
    }

    public final void connectOrStop() {
        // The automatic target with server id 0 is used only when no connection exists and none is
        // pending.
        ConnectorStartStrategy connectorStartStrategy = new ConnectorStartStrategy(ConnectionTargetType.auto, 0);
        // Checked in order: a live connection is torn down, a pending one leads to a confirmation
        // dialog, and only an idle state starts a connection.
        if (this.vpnManager.stateManager.isConnected()) {
            this.connectionUi.disconnect();
        } else if (this.vpnManager.stateManager.isConnecting()) {
            ConnectionUi ui = this.connectionUi;
            Context ctx = ui.ctx;
            String string = ctx.getString(io.alrenor.R.string.stop_connecting_ask);
            Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.stop_connecting_ask)");
            String stopText = ui.ctx.getString(io.alrenor.R.string.stop);
            Intrinsics.checkNotNullExpressionValue(stopText, "ctx.getString(R.string.stop)");
            // The dialog shows the stop_connecting_ask and stop strings, and StopConnectingAction
            // wraps the same ConnectionUi.
            AlertDialogKt.showDialog(ctx, string, null, stopText, null, null, null, new StopConnectingAction(ui), false, false, 1908);
        } else {
            this.connectionUi.connect(connectorStartStrategy);
        }
    }

    @Override // io.tools.fragments.main.MainListeners.Listener
    public final void onDisconnected() {
        ArrayList arrayList = Dispatchers.connectionState.listeners;
        // The list only collects Unit results; what matters is that every state listener gets
        // onPrepared.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ConnectionStateListener) it.next()).onPrepared();
            arrayList2.add(Unit.INSTANCE);
        }
    }

    @Override
    public final void onByteCount(long bytesIn, long bytesOut, long diffIn, long diffOut) {
        // Byte counts that arrive while not connected are dropped here.
        if (this.vpnManager.stateManager.isConnected()) {
            this.viewHolder.updateTraffic(bytesIn, bytesOut);
        }
    }

    @Override
    public final void onEvent() {
    }

    @Override // io.tools.fragments.main.MainListeners.Listener
    public final void onConnected() {
        this.connectionUi.disconnect();
    }

    @Override
    public final void onConnectClicked() {
        // A connect click goes through the same three-way choice as the fragment's button.
        connectOrStop();
    }

    @Override
    public final void onTick(final long millis) {
        // The text update is a no-argument function so that it can be passed to
        // AppUtils.runOnMainThread; it captures millis from the tick.
        final class TimeTextUpdater extends Lambda implements Function0 {
            public TimeTextUpdater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                TextView textView = MainPresenter.this.viewHolder.timerView;
                // Skipped when the presenter's view has no timer view.
                if (textView != null) {
                    // The remaining allowance becomes HH:MM:SS, never below zero; 3725000 ms gives
                    // 3725 s, so 1 h, 125 s left, 2 min, 5 s, shown as 01:02:05.
                    long totalSeconds = Math.max(millis, 0L) / 1000;
                    long secondsPerHour = 3600;
                    long hours = totalSeconds / secondsPerHour;
                    long hourRemainder = totalSeconds % secondsPerHour;
                    long sixty = 60;
                    long minutes = hourRemainder / sixty;
                    // Taking the seconds from totalSeconds rather than hourRemainder gives the
                    // same value, because 3600 is a multiple of 60.
                    long seconds = totalSeconds % sixty;
                    // Locale.ENGLISH keeps Latin digits whatever the device locale, and %02d pads
                    // each part to two digits; hours are not capped, so 360000000 ms shows as
                    // 100:00:00.
                    String format = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                            Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
                    Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                    textView.setText(format);
                }
                return Unit.INSTANCE;
            }
        }
        // Posted to the main thread because setText must run there, whatever thread delivers the
        // tick.
        AppUtils.runOnMainThread(new TimeTextUpdater());
    }

    @Override // io.tools.fragments.main.MainListeners.Listener
    public final void onPending() {
    }
}
