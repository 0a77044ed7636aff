/*
 * Closes a tunnel's SSH resources on its executor thread: first the port forwarder, then the
 * connection, each only if present, then it logs that destruction is done.
 */
package tunnel;

import com.trilead.ssh2.Connection;
import com.trilead.ssh2.DynamicPortForwarder;

import kotlin.jvm.internal.Intrinsics;

public final class DestroyTask implements Runnable {
    public final SshTunnel tunnel;

    public DestroyTask(SshTunnel sshTunnel) {
        this.tunnel = sshTunnel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SshTunnel sshTunnel = this.tunnel;
        Intrinsics.checkNotNullParameter(sshTunnel, "this$0");
        // The forwarder is closed before the connection it runs on.
        DynamicPortForwarder portForwarder = sshTunnel.portForwarder;
        if (portForwarder != null) {
            portForwarder.close();
        }
        Connection connection2 = sshTunnel.connection;
        if (connection2 != null) {
            connection2.close();
        }
        sshTunnel.log("✔️ Destroy ENDED");
    }
}
