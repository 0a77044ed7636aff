package app.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static io.tools.activities.main.MainScreenTest.waitFor;

import android.content.Context;

import api.ApiProvider;
import api.ApiService;
import app.network.HeaderInterceptor;
import app.state.AdSessionState;

import com.google.gson.JsonObject;

import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import events.ConnectionState;
import events.ConnectionStateListener;
import events.ConnectionTargetType;
import events.Dispatchers;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import restserver.RestServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Connect, move on, fail, disconnect and the allowance timer, with the REST stand-in and the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VpnConnectorTest {
    private RestServer server;
    private ServerSocket vpnServer;
    private VpnConnector connector;
    private final List<ConnectionState> states = new CopyOnWriteArrayList<>();
    private final List<Throwable> failures = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A null prepare result means the VPN permission counts as granted, so start goes on.
        ShadowVpnService.setPrepareResult(null);
        AdSessionState.initAsync(ctx);
        // Stands for an OpenVPN server: answers the engine's keepalives.
        vpnServer = startEchoServer();
        // Bound and closed at once, so nothing listens on this port afterwards.
        int deadPort;
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        server = RestServer.start();
        // Auto gives the enabled servers by usage: 201 first (never answers), then 101, then 301.
        for (com.google.gson.JsonElement cat : server.data.getAsJsonArray("cats")) {
            for (com.google.gson.JsonElement e : cat.getAsJsonObject().getAsJsonArray("servers")) {
                JsonObject srv = e.getAsJsonObject();
                // Only 101 points at the echo server; every other server gets the closed port.
                int port = srv.get("sid").getAsInt() == 101 ? vpnServer.getLocalPort() : deadPort;
                srv.addProperty("conf", "client\nproto tcp\nremote 127.0.0.1 " + port + "\n");
                // A short connect wait, so the dead servers give up fast.
                srv.addProperty("connect_wait_time", 800);
            }
        }
        OkHttpClient plain = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create());
        // The init call yields the token the other calls need; the client below adds it as a
        // header.
        String token = builder.client(plain).build().create(ApiService.class)
                .initApp(new FormBody.Builder().build()).execute().body().getData().getToken();
        OkHttpClient client = plain.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", token).build())).build();
        ApiProvider.api = builder.client(client).build().create(ApiService.class);

        connector = new VpnConnector(ctx);
        Dispatchers.connectionState.listeners.add(new ConnectionStateListener() {
            @Override
            public void onStateChanged(ConnectionState state, boolean connectRequested) {
                states.add(state);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        connector.cancel();
        VpnStatus.removeStateListener(connector.stateManager.vpnStatusMonitor);
        VpnStatus.removeByteCountListener(connector.stateManager.vpnStatusMonitor);
        // The listeners are static; clearing them keeps one test's states out of the next.
        Dispatchers.connectionState.listeners.clear();
        VPNLaunchHelper.stopOpenVpn();
        server.stop();
        vpnServer.close();
    }

    private void connect(ConnectionTargetType type, int sid) {
        connector.connect(new ConnectorStartStrategy(type, sid), e -> {
            failures.add(e);
            return Unit.INSTANCE;
        });
    }

    /** A loopback echo server standing in for the VPN server the engine stand-in connects to. */
    public static ServerSocket startEchoServer() throws Exception {
        // Loopback only; each client gets its own thread, which echoes until the client closes.
        ServerSocket vpnServer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Socket s = vpnServer.accept();
                    new Thread(() -> {
                        try (Socket c = s) {
                            InputStream in = c.getInputStream();
                            byte[] buf = new byte[256];
                            for (int n; (n = in.read(buf)) > 0; ) c.getOutputStream().write(buf, 0, n);
                        } catch (Exception ignored) {
                        }
                    }).start();
                }
            } catch (Exception ignored) {
            }
        });
        // Daemon, so the accept loop does not keep the JVM alive; closing the socket ends the
        // loop.
        t.setDaemon(true);
        t.start();
        return vpnServer;
    }

    private List<JsonObject> reports(String action) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject r : server.records("session")) {
            if (action.equals(r.get("action").getAsString())) out.add(r);
        }
        return out;
    }

    @Test
    public void autoConnectMovesOnToTheNextServerThenDisconnectReportsTheSession() throws Exception {
        connect(ConnectionTargetType.auto, 0);
        waitFor(() -> connector.stateManager.isConnected());
        assertEquals(101, connector.stateManager.stats.server.getSid());
        assertEquals(ConnectionState.GettingConfiguration, states.get(0));
        // 201 is tried first and never answers, so the connector moves on to the next server.
        assertTrue(states.indexOf(ConnectionState.ConnectingToNextVPNServer) > states.indexOf(ConnectionState.ConnectingToVPNServer));
        waitFor(() -> reports("connected").size() == 1);

        // The connect job ends at its next poll once Connected.
        waitFor(() -> !connector.connectJob.getJob().isActive());
        states.clear();
        connector.disconnect(true);
        // A user disconnect reports Disconnected, then Ready, and nothing else.
        assertEquals(List.of(ConnectionState.Disconnected, ConnectionState.Ready), states);
        waitFor(() -> reports("closed").size() == 1);
        // All three reports share the session id that start gave.
        String sessionId = reports("start").get(0).get("session_id").getAsString();
        JsonObject connected = reports("connected").get(0);
        JsonObject closed = reports("closed").get(0);
        assertEquals(sessionId, connected.get("session_id").getAsString());
        assertEquals("101", connected.get("sid").getAsString());
        assertTrue(connected.get("duration").getAsLong() >= 0);
        assertEquals(sessionId, closed.get("session_id").getAsString());
        assertEquals("true", closed.get("by_user").getAsString());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void theAllowedAppsPageSelectionReachesTheTunnel() throws Exception {
        // As AllowedAppsFragment saves one checked app out of two.
        RuntimeEnvironment.getApplication().getSharedPreferences("allowed_apps", Context.MODE_PRIVATE).edit()
                .putStringSet("apps", java.util.Set.of("org.alpha")).putBoolean("isAllowed", true).apply();
        connect(ConnectionTargetType.direct, 101);
        waitFor(() -> connector.stateManager.isConnected());
        // The saved set and flag reach the tunnel as they were saved.
        assertEquals(new allowedapps.AllowedAppsState(new java.util.ArrayList<>(List.of("org.alpha")), true), connector.stateManagerHolder.tunnelManager.allowedApps);
    }

    @Test
    public void aServerThatNeverConnectsFailsAfterTheLastTarget() throws Exception {
        connect(ConnectionTargetType.direct, 201);
        waitFor(() -> connector.stateManager.state == ConnectionState.Failed);
        waitFor(() -> failures.size() == 1);
        // A direct target has no next server, so its failure reaches the error callback once.
        assertTrue(failures.get(0).getMessage().startsWith("Error | Could not connect"));
    }

    @Test
    public void cancelWhileConnectingIsNoFailure() throws Exception {
        connect(ConnectionTargetType.direct, 201);
        waitFor(() -> connector.stateManager.state == ConnectionState.ConnectingToVPNServer);
        connector.cancel();
        waitFor(() -> !connector.connectJob.getJob().isActive());
        waitFor(() -> states.contains(ConnectionState.Disconnected));
        // A cancel ends in Disconnected, never in Failed, and calls no error callback.
        assertTrue(!states.contains(ConnectionState.Failed) && failures.isEmpty());
    }

    @Test
    public void theAllowanceTimerCountsDownAndDisconnectsAtFiveSecondsLeft() throws Exception {
        // With suppress_after 7000 the timer ticks at 6000 and 5000 left, and it disconnects at
        // 5000, which reports closed.
        RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putLong("suppress_after", 7000).apply();
        List<Long> ticks = new CopyOnWriteArrayList<>();
        connector.stateManager.stats.tickListeners.add(ticks::add);
        connect(ConnectionTargetType.direct, 101);
        waitFor(() -> connector.stateManager.isConnected());
        waitFor(() -> connector.stateManager.state == ConnectionState.Ready);
        assertEquals(List.of(6000L, 5000L), ticks);
        waitFor(() -> reports("closed").size() == 1);
    }
}
