/*
 * Reacts to bottom-sheet visibility for a TargetsAdapter. A hidden sheet cancels every PingHandler
 * in rowBindings, which destroys their processes and cancels their jobs.
 */
package app.ping;

import events.BottomSheetListener;

import java.util.ArrayList;
import java.util.Iterator;

import app.rewardedads.ServerAdapter;
import io.tools.fragments.targets.TargetsAdapter;

public final class PingStateListener implements BottomSheetListener {
    public final TargetsAdapter host;
    @Override
    public final void onVisibilityChanged(boolean state) {
        if(!state) {
            ArrayList<PingHandler> pingHandlers = host.rowBindings;
            for (PingHandler pingHandler : pingHandlers) {
                pingHandler.cancel();
            }
        }

        // This runs for both states, so every ServerAdapter is attached while the sheet is shown
        // and detached while it is hidden.
        ArrayList serverAdapters = host.serverAdapters;
        Iterator iterator = serverAdapters.iterator();
        while (iterator.hasNext()) {
            ((ServerAdapter) iterator.next()).attached = state;
        }
    }
    public PingStateListener(TargetsAdapter targetsAdapter) {
        super();
        this.host = targetsAdapter;
    }
}
