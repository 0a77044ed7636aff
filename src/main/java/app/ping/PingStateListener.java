package app.ping;

import connection.BottomSheetListener;
import connection.ConnectionTargetType;

import java.util.ArrayList;
import java.util.Iterator;

import oa.h_2;
import pa.e_2;
import app.rewardedads.ServerAdapter;

public final class PingStateListener implements BottomSheetListener {
    public final TargetsAdapter host;
    @Override
    public final void onStateChanged(boolean state) {
        // A false state cancels every ping handler first; the attached flag of every server
        // adapter is set to the state either way.
        if(!state) {
            ArrayList holderStates = host.holderStates;
            ArrayList list = new ArrayList<>(e_2.r(holderStates, 10));
            // The cast assumes holderStates holds only PingHandler instances; any other element
            // throws ClassCastException.
            for (PingHandler pingHandler : (ArrayList<PingHandler>) holderStates) {
                pingHandler.cancel();
                list.add(h_2.a);
            }
        }

        ArrayList serverAdapters = host.serverAdapters;
        ArrayList list = new ArrayList<>(e_2.r(serverAdapters, 10));
        Iterator iterator = serverAdapters.iterator();
        while (iterator.hasNext()) {
            ((ServerAdapter) iterator.next()).attached = state;
            list.add(h_2.a);
        }
    }
    @Override
    public void onOpen() {

    }
    @Override
    public void onClose() {

    }
    @Override
    public void onEvent(final int connId, final int prevConn, final ConnectionTargetType type) {
    }

    public PingStateListener(TargetsAdapter targetsAdapter) {
        super();
        this.host = targetsAdapter;
    }
}
