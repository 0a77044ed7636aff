/*
 * Bridges the OpenVPN VpnStatus callbacks into ConnectorStateManager. CONNECTED, DISCONNECTED and
 * NOPROCESS set Connected, Disconnected and Ready, and every other status string goes through
 * resumeConnecting. Byte counts are stored on the shared stats and forwarded to the registered
 * ByteCountListeners. Log and connected-profile callbacks have no effect.
 */
package app.connector;

import android.content.Context;
import android.content.Intent;

import app.util2.AppUtils;

import events.ConnectionState;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VpnStatusMonitor implements VpnStatus.StateListener, VpnStatus.ByteCountListener, VpnStatus.LogListener {
    public final ConnectorStateManager stateManager;
    public final ArrayList<ByteCountListener> byteCountListeners;

    public VpnStatusMonitor(Context ctx, ConnectorStateManager stateManager) {
        super();
        Intrinsics.checkNotNullParameter(stateManager, "stateManager");
        this.stateManager = stateManager;
        this.byteCountListeners = new ArrayList();
        // Registration comes after the fields are set, since VpnStatus may call back as soon as a
        // listener is added.
        VpnStatus.addStateListener(this);
        VpnStatus.addByteCountListener(this);
        VpnStatus.addLogListener(this);
    }

    /**
     * Moves to a connecting state unless already in one. Connected becomes Reconnecting, and any
     * other state, such as Ready or Failed, becomes ConnectingToVPNServer.
     */
    public final void resumeConnecting() {
        if (this.stateManager.isConnecting()) {
            return;
        }

        if (stateManager.isConnected()) {
            ConnectorStateManager stateManager = this.stateManager;
            stateManager.setState(ConnectionState.Reconnecting);
        } else {
            ConnectorStateManager stateManager2 = this.stateManager;
            stateManager2.setState(ConnectionState.ConnectingToVPNServer);
        }

    }

    @Override
    public final void updateByteCount(long bytesIn, long bytesOut, long diffIn, long diffOut) {
        // Totals replace the stored values; setState zeroes them again on each requested
        // Connected.
        ConnectionStats stats = this.stateManager.stats;
        stats.bytesIn = bytesIn;
        stats.bytesOut = bytesOut;
        // packetCount takes the inbound delta of this update.
        stats.packetCount = diffIn;
        stats.getClass();

        Iterable listeners = this.byteCountListeners;
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(listeners, 10));
        Iterator it = listeners.iterator();

        // Listeners are called in list order on the callback thread, each with the same four
        // values.
        while(it.hasNext()) {
            Object next = it.next();

            ((ByteCountListener) next).onByteCount(bytesIn,bytesOut,diffIn,diffOut);

            collection.add(Unit.INSTANCE);
        }

    }

    @Override
    public final void updateState(String msg, String logmessage, int localizedResId, ConnectionStatus level, Intent tipd) {
        // A null status message throws here, before anything is logged.
        Intrinsics.checkNotNull(msg);

        Object[] obj = {"VPN :: ConnectorState VPN: ", msg};

        AppUtils.log(obj);

        // Each case checks the hash first and then the exact string, so a different string with an
        // equal hash falls through to the default path.
        switch (msg.hashCode()) {
            case -2087582999:
                if (!msg.equals("CONNECTED")) {
                    break;
                } else {
                    this.stateManager.setState(ConnectionState.Connected);
                    return;
                }
            case -290559304:
                if (!msg.equals("CONNECTING")) {
                    break;
                }
                resumeConnecting();
                return;
            case 2656629:
                if (!msg.equals("WAIT")) {
                    break;
                }
                resumeConnecting();
                return;
            case 75902422:
                if (msg.equals("PAUSE")) {
                    resumeConnecting();
                    return;
                }
                break;
            case 935892539:
                if (!msg.equals("DISCONNECTED")) {
                    break;
                } else {
                    this.stateManager.setState(ConnectionState.Disconnected);
                    return;
                }
            // NOPROCESS goes straight to Ready without the Disconnected branch of setState, so no
            // closed report comes from this path.
            case 1403999598:
                if (!msg.equals("NOPROCESS")) {
                    break;
                } else {
                    this.stateManager.setState(ConnectionState.Ready);
                    return;
                }
        }

        // Any message that matched no case counts as connecting.
        resumeConnecting();
    }

    @Override
    public void setConnectedVPN(final String uuid) {
    }

    @Override public void newLog(final LogItem log) {

    }

}
