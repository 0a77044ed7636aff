/*
 * Main-thread action that a RefreshTask posts on each tick to re-bind one server row's ping.
 */
package app.rewardedads;

import io.tools.models.api.Server;

import app.util3.ServerRowPing;
import databinding.RowServerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServerRefreshAction extends Lambda implements Function0 {
    public final Server server;
    public final RowServerBinding binding;

    @Override
    public final Object invoke() {

        // Uses the same call as the initial bind, so each tick redraws the row's ping from the
        // server object.
        ServerRowPing.bindPing(server, binding);

        return Unit.INSTANCE;
    }

    public ServerRefreshAction(Server server, RowServerBinding binding) {
        super(0);
        this.server = server;
        this.binding = binding;
    }
}
