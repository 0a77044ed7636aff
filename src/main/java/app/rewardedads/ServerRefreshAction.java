package app.rewardedads;

import io.tools.models.api.Server;

import core.AppContext;
import databinding.RowServerBinding;

/**
 * UI-thread step of the once-a-second row refresh.
 */
public final class ServerRefreshAction extends za.j_2 implements ya.a_2 {
    public final Server server;
    public final RowServerBinding binding;

    @Override
    public final Object a() {

        AppContext.refreshServerRow(server, binding);

        return oa.h_2.a;
    }

    public ServerRefreshAction(Server server, RowServerBinding binding) {
        super(0);
        this.server = server;
        this.binding = binding;
    }
}
