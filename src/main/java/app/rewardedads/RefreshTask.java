/*
 * Timer task that refreshes one server row's ping on each tick while its adapter is attached.
 */
package app.rewardedads;

import io.tools.models.api.Server;

import java.util.TimerTask;

import app.util2.AppUtils;
import databinding.RowServerBinding;

public final class RefreshTask extends TimerTask {
    public final ServerAdapter adapter;
    public final Server server;
    public final RowServerBinding binding;

    @Override
    public final void run() {

        // Runs on the Timer's own thread, so the row's views are updated only through the main
        // thread.
        if (adapter.attached)
            AppUtils.runOnMainThread(new ServerRefreshAction(server, binding));

    }

    public RefreshTask(ServerAdapter adapter, Server server, RowServerBinding binding) {
        this.adapter = adapter;
        this.server = server;
        this.binding = binding;

    }
}
