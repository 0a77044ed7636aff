// Stand-in for ics-openvpn's engine thread: opens the profile's remote over TCP (through its SOCKS
// proxy when it has one), sends a keepalive each second and reports the states and byte counts
// through VpnStatus as the engine does; retries while the remote cannot be reached.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class OpenVPNThread implements Runnable {
    private static final byte[] KEEPALIVE = "ping\n".getBytes();
    private final VpnProfile profile;
    private volatile boolean stopped;
    private volatile boolean connected;
    private volatile Socket socket;
    private Thread thread;

    public OpenVPNThread(VpnProfile profile) {
        this.profile = profile;
    }

    @Override
    public void run() {
        synchronized (this) {
            thread = Thread.currentThread();
        }
        VpnStatus.resetByteCount();
        long in = 0;
        long out = 0;
        byte[] buffer = new byte[4096];
        while (!stopped) {
            VpnStatus.updateStateString("CONNECTING", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET, null);
            try (Socket s = open()) {
                s.setSoTimeout(1000);
                InputStream input = s.getInputStream();
                OutputStream output = s.getOutputStream();
                connected = true;
                VpnStatus.updateStateString("CONNECTED", "SUCCESS", 0, ConnectionStatus.LEVEL_CONNECTED, null);
                while (!stopped) {
                    output.write(KEEPALIVE);
                    out += KEEPALIVE.length;
                    try {
                        int read = input.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        in += read;
                    } catch (SocketTimeoutException e) {
                        // nothing came back within the second
                    }
                    VpnStatus.updateByteCount(in, out);
                    Thread.sleep(1000);
                }
            } catch (IOException | InterruptedException e) {
                VpnStatus.logInfo("remote " + profile.mServerName + ":" + profile.mServerPort + " :: " + e);
            }
            if (stopped) {
                break;
            }
            VpnStatus.updateStateString(connected ? "RECONNECTING" : "WAIT", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET, null);
            connected = false;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (connected) {
            VpnStatus.updateStateString("DISCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED, null);
        }
    }

    private Socket open() throws IOException {
        Socket s = profile.mProxyName == null ? new Socket()
                : new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(profile.mProxyName, profile.mProxyPort)));
        socket = s;
        if (stopped) {
            s.close();
        }
        s.connect(new InetSocketAddress(profile.mServerName, profile.mServerPort), 2000);
        return s;
    }

    /** Ends the engine; returns once it has reported its last state. */
    public void stopProcess() {
        stopped = true;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        Thread t;
        synchronized (this) {
            t = thread;
        }
        if (t != null && t != Thread.currentThread()) {
            t.interrupt();
            try {
                t.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
