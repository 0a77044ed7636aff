/*
 * Makes one connection attempt for a tunnel on its executor. On failure it marks the tunnel as
 * Reconnecting, waits for the network, backs off, and queues a further attempt unless the tunnel
 * was destroyed meanwhile.
 */
package tunnel;

import kotlin.jvm.internal.Intrinsics;

public final class ReconnectTask implements Runnable {
    public final SshTunnel tunnel;

    public ReconnectTask(SshTunnel sshTunnel) {
        this.tunnel = sshTunnel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            SshTunnel sshTunnel = this.tunnel;
            Intrinsics.checkNotNullParameter(sshTunnel, "this$0");
            try {
                // Any exception from reset, connect, authentication or ping lands in the catch
                // below.
                sshTunnel.resetAndConnect();
            } catch (Exception exc) {
                sshTunnel.log("error :: " + exc);
                sshTunnel.updateState(TunnelState.Reconnecting);
                if (!TunnelUtils.isNetworkAvailable(sshTunnel.contextRef.get())) {
                    sshTunnel.log("No Internet Connecting :: Waiting ...");
                    // Polls every 500 ms with no upper limit, blocking the tunnel's single
                    // executor thread until the network returns.
                    while (!TunnelUtils.isNetworkAvailable(sshTunnel.contextRef.get())) {
                        Thread.sleep(500L);
                    }
                    sshTunnel.log("Got Internet Connection :: continue");
                }
                // The count grows on each failure and goes back to 0 only when a connect succeeds.
                sshTunnel.retryCount++;
                sshTunnel.log("will retry for " + sshTunnel.retryCount + "  with delay after "
                        + (sshTunnel.retryCount < 13 ? 800L : 2000L) + "ms.");
                // Attempts 1 to 12 wait 800 ms. From attempt 13 on the wait is 2000 ms.
                Thread.sleep(sshTunnel.retryCount >= 13 ? 2000L : 800L);
                // A destroy during the wait stops the retry chain here.
                if (sshTunnel.terminated) {
                    return;
                }
                // The state is Reconnecting at this point, so scheduleConnect queues a new task
                // instead of skipping.
                sshTunnel.scheduleConnect();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
