/*
 * Callback that receives each new tunnel state.
 */
package tunnel;

public interface TunnelStateListener {
    void onTunnelStateChange(TunnelState state);
}
