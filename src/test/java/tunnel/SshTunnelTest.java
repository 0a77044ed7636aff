package tunnel;

import static org.junit.Assert.assertEquals;
import static io.tools.activities.main.MainScreenTest.waitFor;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/** The "s+open" profile against a real SSH server on loopback (Apache MINA SSHD). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SshTunnelTest {
    private SshServer sshd;
    private ServerSocket echo;

    @Before
    public void setUp() throws Exception {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((user, password, session) -> "vpn".equals(user) && "secret".equals(password));
        sshd.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
        sshd.start();
        // Stands for the OpenVPN server: echoes what it gets.
        echo = app.connector.VpnConnectorTest.startEchoServer();
    }

    @After
    public void tearDown() throws Exception {
        sshd.stop(true);
        echo.close();
    }

    @Test
    public void sOpenProfileRunsOpenVpnThroughTheSshSocksPort() throws Exception {
        CopyOnWriteArrayList<String> states = new CopyOnWriteArrayList<>();
        long[] bytesIn = {0};
        VpnStatus.StateListener stateListener = new VpnStatus.StateListener() {
            @Override
            public void updateState(String state, String msg, int resId, ConnectionStatus level, android.content.Intent intent) {
                states.add(state);
            }

            @Override
            public void setConnectedVPN(String uuid) {
            }
        };
        VpnStatus.ByteCountListener byteListener = (in, out, diffIn, diffOut) -> bytesIn[0] = in;
        VpnStatus.addStateListener(stateListener);
        VpnStatus.addByteCountListener(byteListener);
        ShadowVpnService.setPrepareResult(null);
        SuppressionVpnTunnelHelper helper = new SuppressionVpnTunnelHelper(RuntimeEnvironment.getApplication());
        TunnelConfig ssh = new TunnelConfig("127.0.0.1", "vpn", sshd.getPort(), "secret");
        try {
            helper.start("client\nremote 127.0.0.1 " + echo.getLocalPort() + "\nproto tcp\n", ssh);

            waitFor(() -> states.contains("CONNECTED") && bytesIn[0] > 0);
            assertEquals(TunnelState.Connected, helper.sshTunnel.state);
            // The forwarder is a SOCKS proxy on loopback reaching through the SSH server.
            try (Socket viaSocks = new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", ssh.localPort)))) {
                viaSocks.connect(new InetSocketAddress("127.0.0.1", echo.getLocalPort()), 3000);
                viaSocks.getOutputStream().write('x');
                assertEquals('x', viaSocks.getInputStream().read());
            }

            SshTunnel tunnel = helper.sshTunnel;
            helper.stop();
            assertEquals("DISCONNECTED", states.get(states.size() - 1));
            // Closing the connection does not bring the tunnel back.
            Thread.sleep(1500);
            assertEquals(TunnelState.Idle, tunnel.state);
        } finally {
            helper.stop();
            VpnStatus.removeStateListener(stateListener);
            VpnStatus.removeByteCountListener(byteListener);
        }
    }

    @Test
    public void aRefusedLoginIsRetriedNotStuck() throws Exception {
        TunnelConfig config = new TunnelConfig("127.0.0.1", "vpn", sshd.getPort(), "wrong");
        SshTunnel tunnel = new SshTunnel(new java.lang.ref.WeakReference<>(RuntimeEnvironment.getApplication()), config);
        CopyOnWriteArrayList<TunnelState> seen = new CopyOnWriteArrayList<>();
        tunnel.listeners.add((TunnelStateListener) seen::add);
        tunnel.scheduleConnect();
        try {
            waitFor(() -> seen.contains(TunnelState.Reconnecting));
        } finally {
            tunnel.destroy();
        }
    }
}
