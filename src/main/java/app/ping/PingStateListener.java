package app.ping;

import events.BottomSheetListener;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.rewardedads.ServerAdapter;
import io.tools.fragments.targets.TargetsAdapter;

public final class PingStateListener implements BottomSheetListener {
    public final TargetsAdapter host;
    @Override
    public final void onVisibilityChanged(boolean state) {
        // A false state cancels every ping handler first; the attached flag of every server
        // adapter is set to the state either way.
        if(!state) {
            ArrayList<PingHandler> holderStates = host.rowBindings;
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holderStates, 10));
            for (PingHandler pingHandler : holderStates) {
                pingHandler.cancel();
                list.add(Unit.INSTANCE);
            }
        }

        ArrayList serverAdapters = host.serverAdapters;
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serverAdapters, 10));
        Iterator iterator = serverAdapters.iterator();
        while (iterator.hasNext()) {
            ((ServerAdapter) iterator.next()).attached = state;
            list.add(Unit.INSTANCE);
        }
    }
    public PingStateListener(TargetsAdapter targetsAdapter) {
        super();
        this.host = targetsAdapter;
    }
}
