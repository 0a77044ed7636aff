package io.tools.fragments.main;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.widget.m_2;

import app.theme.ConnectionEventHandler;
import app.theme.ConnectionStateHandler;
import app.theme.ConnectionUi;
import app.theme.MainView;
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

import ui.HostActivity;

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

import core.Result;
import core.Unit;

import collections.ListUtils;

import adsupport.AdRequest;

import utils.AppUtils;

import errors.ExceptionLogger;

import dialogs.DialogHelper;

import functions.Function0;

import runtime.Intrinsics;
import runtime.Lambda;

/**
 * Binds the main screen to the VPN connector: it listens for ticks, byte counts, connection events
 * and server-sheet choices and drives the view.
 */
public final class MainPresenter implements MainListeners.Listener, TickListener, ByteCountListener, Listener, ConnectionListener {
    public final HostActivity activity;
    public final ConnectionUi connectionUi;
    public final m_2 presenterHelper;
    public final MainView viewHolder;
    public final StatsHelper statsHelper;
    public final VpnConnector vpnManager;
    public CountDownTimer timer;

    public MainPresenter(HostActivity hostActivity, MainView mainView, MainFrag mainFrag) {
        Intrinsics.checkParameterNotNull("frag", mainFrag);
        this.activity = hostActivity;
        this.viewHolder = mainView;
        this.presenterHelper = new m_2(hostActivity, mainFrag);
        this.statsHelper = new StatsHelper(mainView, hostActivity);
        this.connectionUi = new ConnectionUi(hostActivity, this.presenterHelper);
        VpnConnector vpnConnector = VpnConnector.instance;
        // Construction fails unless VpnConnector.instance has already been created.
        Intrinsics.checkNotNull(vpnConnector);
        this.vpnManager = vpnConnector;
        new AdRequest(hostActivity);
        VpnConnector vpnConnector2 = VpnConnector.instance;
        if (vpnConnector2 != null) {
            ConnectorStateManager connectorStateManager = vpnConnector2.stateManager;
            ConnectionStats connectionStats;
            if (!(connectorStateManager == null || (connectionStats = connectorStateManager.stats) == null)) {
                // Each nullable link is checked, so a missing state manager or stats just skips
                // the registration.
                connectionStats.tickListeners.add(this);
            }
        }
        VpnConnector vpnConnector3 = VpnConnector.instance;
        if (vpnConnector3 != null) {
            ConnectorStateManager connectorStateManager2 = vpnConnector3.stateManager;
            VpnStatusMonitor vpnStatusMonitor;
            if (!(connectorStateManager2 == null || (vpnStatusMonitor = connectorStateManager2.vpnStatusMonitor) == null)) {
                vpnStatusMonitor.byteCountListeners.add(this);
            }
        }
        // the last argument is the mask of omitted default arguments
        ConnectionEvents.register(Dispatchers.presenterEvents, null, this, 3);
        // Only the state and server-sheet registrations are tied to the activity's owner; the
        // other three have a null owner.
        ConnectionEvents.register(Dispatchers.connectionState, hostActivity.owner, new ConnectionStateHandler(this), 2);
        ConnectionEvents.register(Dispatchers.connectionChanges, null, new ConnectionEventHandler(this), 3);
        ConnectionEvents.register(Dispatchers.mainEvents, null, this, 3);
        ConnectionEvents.register(Dispatchers.serverSheet, hostActivity.owner, new BottomSheetListener() {

            @Override
            public final void onServerSelected(int index, int serverId, ConnectionTargetType targetType) {
                MainPresenter mainPresenter = MainPresenter.this;
                Object result;
                try {
                    // Finds the first cached server with a matching sid; with no match, server is
                    // null and is stored as such in the selection.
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
                    ConnectorGlobals.selection = new CurrentSelection(index, server, targetType);
                    mainPresenter.viewHolder.refresh();
                    Dispatchers.serverSheet.setVisible(false);
                    ConnectorGlobals.logCache.contains(serverId);
                    // The selection is stored and the sheet hidden before connecting, so the
                    // connection uses the new choice.
                    mainPresenter.connectionUi.connect(new ConnectorStartStrategy(targetType, serverId));
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ExceptionLogger.createFailure(th);
                }
                // Errors in selection or connect are caught and dropped, so a failed pick does not
                // crash the sheet callback.
                Result.exceptionOf(result);
            }

            @Override
            public final void onDismissed() {
                MainPresenter mainPresenter = MainPresenter.this;
                try {
                    AppUtils.runOnMain(new RefreshViewTask(mainPresenter));
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    ExceptionLogger.createFailure(th);
                }
            }

            @Override
            public final void onStopClicked() {
                MainPresenter.this.connectionUi.disconnect();
            }

            @Override
            public final void onVisibilityChanged(boolean visible) {
            }
        }, 2);
        VpnConnector vpnConnector4 = VpnConnector.instance;
        ConnectorStateManager connectorStateManager3;
        // When already connected at creation, the view is refreshed and traffic shown at once
        // instead of waiting for the next byte count.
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
        ConnectorStartStrategy connectorStartStrategy = new ConnectorStartStrategy(ConnectionTargetType.auto, 0);
        // One button toggles three ways: disconnect when connected, ask for confirmation while
        // connecting, otherwise connect automatically.
        if (this.vpnManager.stateManager.isConnected()) {
            this.connectionUi.disconnect();
        } else if (this.vpnManager.stateManager.isConnecting()) {
            ConnectionUi ui = this.connectionUi;
            Context ctx = ui.ctx;
            String string = ctx.getString(io.alrenor.R.string.stop_connecting_ask);
            Intrinsics.checkExpressionNotNull("ctx.getString(R.string.stop_connecting_ask)", string);
            String stopText = ui.ctx.getString(io.alrenor.R.string.stop);
            Intrinsics.checkExpressionNotNull("ctx.getString(R.string.stop)", stopText);
            // 1908 is the mask of the omitted default arguments for this call.
            DialogHelper.show(ctx, string, null, stopText, null, null, null, new StopConnectingAction(ui), false, false, 1908);
        } else {
            this.connectionUi.connect(connectorStartStrategy);
        }
    }

    @Override // io.tools.fragments.main.MainListeners.Listener
    public final void onDisconnected() {
        ArrayList arrayList = Dispatchers.connectionState.listeners;
        // The list only collects Unit results; what matters is that every state listener gets
        // onDisconnected.
        ArrayList arrayList2 = new ArrayList(ListUtils.sizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ConnectionStateListener) it.next()).onDisconnected();
            arrayList2.add(Unit.INSTANCE);
        }
    }

    @Override
    public final void onByteCount(long bytesIn, long bytesOut, long diffIn, long diffOut) {
        // Byte counts arriving after disconnect are ignored so the traffic shown is not
        // overwritten.
        if (this.vpnManager.stateManager.isConnected()) {
            this.viewHolder.updateTraffic(bytesIn, bytesOut);
        }
    }

    @Override
    public final void onEvent() {
    }

    @Override // io.tools.fragments.main.MainListeners.Listener
    public final void onConnected() {
        // onConnected from the listener interface disconnects here.
        this.connectionUi.disconnect();
    }

    @Override
    public final void onConnectClicked() {
        connectOrStop();
    }

    @Override
    public final void onTick(final long elapsedMillis) {
        final class TimeTextUpdater extends Lambda implements Function0 {
            public TimeTextUpdater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                TextView textView = MainPresenter.this.viewHolder.timeText;
                if (textView != null) {
                    // Elapsed time becomes HH:MM:SS; 3725000 ms gives 3725 s, so 1 h, 125 s left,
                    // 2 min, 5 s, shown as 01:02:05.
                    long totalSeconds = elapsedMillis / 1000;
                    long secondsPerHour = 3600;
                    long hours = totalSeconds / secondsPerHour;
                    long hourRemainder = totalSeconds % secondsPerHour;
                    long sixty = 60;
                    long minutes = hourRemainder / sixty;
                    long seconds = totalSeconds % sixty;
                    // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
                    String format = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                            Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
                    Intrinsics.checkExpressionNotNull("format(locale, format, *args)", format);
                    textView.setText(format);
                }
                return Unit.INSTANCE;
            }
        }
        // Ticks may come off the main thread, so the TextView update is posted to it.
        AppUtils.runOnMain(new TimeTextUpdater());
    }

    @Override // io.tools.fragments.main.MainListeners.Listener
    public final void onPending() {
    }
}
