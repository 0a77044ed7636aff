package tunnel;

import tunnelconfig.TunnelState;

public interface TunnelStateListener {
    void onTunnelStateChange(TunnelState state);
}
