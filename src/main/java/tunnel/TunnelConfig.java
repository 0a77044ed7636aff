package tunnel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The SSH server of an "s+open" target and the loopback port its SOCKS forwarder listens on.
 */
public final class TunnelConfig {
    public final String host;
    public final String username;
    public final int port;
    public final String password;
    /**
     * Not final: the constructor sets it from a loopback port that is free at that moment.
     */
    public int localPort;

    public TunnelConfig(String host, String username, int port, String password) {
        this.host = host;
        this.username = username;
        this.port = port;
        this.password = password;
        // A port that is free now; the forwarder binds it when the tunnel is up.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            this.localPort = socket.getLocalPort();
        } catch (IOException e) {
            // If no port can be opened, 1080, the usual SOCKS port, is used.
            this.localPort = 1080;
        }
    }
}
