/*
 * Starts a VPN session and walks through the session's servers until one reports a connection. The
 * presenter registers itself for connection-state events, and onStateChanged sets the shared
 * connected flag that start polls. The start method reads the allowed-apps preferences, requests a
 * session, decrypts and parses the returned payload, and then dispatches a ConnectAction on the
 * main thread for each target in turn. The launch method wraps start in an AsyncJob so that a
 * thrown failure, including the error raised after the last server, reaches ConnectFailureHandler.
 */
package app.connector

import allowedapps.AllowedAppsState
import android.content.Context
import android.telephony.TelephonyManager
import api.ApiProvider
import app.util2.getClientId
import app.util2.getSharedPrefs
import app.util2.runOnMainThread
import codec.Decoder
import com.google.gson.Gson
import io.tools.models.api.SessionResponseModel
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.delay
import events.ConnectionEvents
import events.ConnectionState
import events.ConnectionStateListener
import events.Dispatchers
import shared.helpers.AsyncJob
import tunnel.SuppressionVpnTunnelHelper
import tunnel.TunnelConfig

class ConnectorPresenter(context: Context, connector: VpnConnector) : ConnectionStateListener {
    private val appPrefs = ConnectorContext(context)
    @JvmField val connector = connector
    @JvmField var tunnelManager = SuppressionVpnTunnelHelper(context)
    private val context = context

    /**
     * Only onStateChanged sets this to true, and the polling loop in start reads it; start clears
     * it before any attempt.
     */
    private var connected = false
    /**
     * Built from preferences by start and copied into tunnelManager before each server attempt.
     */
    private var appFilter: AllowedAppsState? = null

    init {
        ConnectionEvents.register(Dispatchers.connectionState, this)
    }

    override fun onIdle() {
    }

    override fun onStateChanged(state: ConnectionState, by: Boolean) {
        // Other states never clear the flag, so once Connected arrives it stays true until the
        // next start.
        if (state == ConnectionState.Connected) connected = true
    }

    /** Runs [start] as a job of its own; ConnectFailureHandler takes its failure. */
    fun launch(strategy: ConnectorStartStrategy, onFailure: (Throwable) -> Unit): AsyncJob {
        val job = AsyncJob { start(strategy) }
        job.onError = ConnectFailureHandler(connector, onFailure)
        return job
    }

    /**
     * Fetches the session configuration and tries the servers one after another until one connects.
     *
     * @param strategy Connect strategy provider.
     */
    suspend fun start(strategy: ConnectorStartStrategy) {
        // Without this reset, a Connected event from an earlier run would end the new wait loop on
        // its first tick.
        connected = false

        var allowedApps = HashSet<String>()
        val sharedPrefs = getSharedPrefs(context, "allowed_apps")
        var allowedOnly = sharedPrefs.getBoolean("isAllowed", true)
        val savedApps = sharedPrefs.getStringSet("apps", LinkedHashSet<String>())!!.toMutableList()

        if (savedApps.isNotEmpty()) {
            allowedApps = savedApps.toHashSet()
        } else {
            // An empty stored set overrides isAllowed, so a stored true with no apps still yields
            // a filter with an empty list and allowedOnly false.
            allowedOnly = false
        }
        appFilter = AllowedAppsState(ArrayList(allowedApps), allowedOnly)

        connector.stateManager.setState(ConnectionState.GettingConfiguration)
        connector.stateManager.stats.firstStartMillis = System.currentTimeMillis()

        val response = ApiProvider.getApi().session(
            "start", strategy.targetType, strategy.sid,
            try {
                // Any exception while reading the operator name sends an empty string instead.
                val telephonyManager = appPrefs.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.networkOperatorName
            } catch (e: Exception) {
                "" // Fallback to empty string
            },
            getClientId(appPrefs.context),
            (Locale.getDefault().language ?: "")
        ).execute()

        val responseBody = response.body()

        // error() throws IllegalStateException with the error body text, or "Unknown" when there
        // is none, and this ends start before any server is tried.
        if (!response.isSuccessful) {
            response.errorBody()?.source()
            error(response.errorBody()?.string() ?: "Unknown")
        }

        // A null body or null data gives an empty string here.
        val jsonData = responseBody?.data ?: ""

        // The payload holds the key (first 64 chars), the cipher text and the IV (last 32 chars).
        val payload = jsonData.drop(33).dropLast(33)
        // For 200 chars of data, payload keeps 134 chars: the first 64 are the key, the last 32
        // are the IV, and cipherText is the 38 chars in between.
        val cipherText = payload.drop(64).dropLast(32)

        // After the split, parts holds cipherText, key and IV, in that order.
        val parts = "$cipherText:${payload.take(64)}:${payload.takeLast(32)}".split(":")
        val encrypted = parts[0]
        val key = parts[1]
        val iv = parts[2]
        var decryptedString: String? = null

        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val spec = try {
                // copyOf(32) pads the decoded key with zero bytes or cuts it to exactly 32 bytes,
                // which is an AES-256 key size.
                SecretKeySpec(Decoder.decode(key).copyOf(32), "AES")
            } catch (e: Exception) {
                throw e
            }
            cipher.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(Decoder.decode(iv)))
            val plainBytes = cipher.doFinal(Decoder.decode(encrypted))
            decryptedString = String(plainBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            // If decoding, init or doFinal fails, the stack trace is printed and decryptedString
            // stays null.
            e.printStackTrace()
        }

        val model_SessionResponseModel: SessionResponseModel =
            Gson().fromJson(decryptedString, SessionResponseModel::class.java)

        val serverList = model_SessionResponseModel.targets

        // The profile chosen here decides below whether a tunnel configuration is built.
        connector.profile = model_SessionResponseModel.connection_type
        connector.stateManager.stats.sessionId = model_SessionResponseModel.sessionId

        for ((serverIndex, currentTarget) in serverList.withIndex()) {
            connector.stateManager.stats.server = currentTarget

            // Let the listeners know a new server is being tried.
            Dispatchers.serverChanges.snapshot().forEach { it.onServerChanged() }

            // Index 0 reports ConnectingToVPNServer, and every later index reports
            // ConnectingToNextVPNServer.
            when (serverIndex) {
                0 -> connector.stateManager.setState(ConnectionState.ConnectingToVPNServer)

                1 -> connector.stateManager.setState(ConnectionState.ConnectingToNextVPNServer)

                else -> connector.stateManager.setState(ConnectionState.ConnectingToNextVPNServer)
            }

            var tunnelParams: TunnelConfig? = null
            // A TunnelConfig is built only for the "s+open" profile when the target carries tunnel
            // data; otherwise null is passed on.
            if (connector.profile == "s+open" && currentTarget.tunnel != null) {
                tunnelParams = TunnelConfig(
                    currentTarget.tunnel!!.hostname,
                    currentTarget.tunnel!!.username,
                    currentTarget.tunnel!!.port,
                    currentTarget.tunnel!!.password
                )
            }

            appFilter?.let { tunnelManager.allowedApps = it }

            // The connection itself runs on the main thread, and its outcome comes back only
            // through onStateChanged setting connected.
            runOnMainThread(
                ConnectAction(
                    this,
                    currentTarget,
                    tunnelParams
                )
            )

            // Wait for connection...
            var waitTime = 0L
            val waitSleepTime = 100L
            // waitTime grows in steps of 100, so it equals 5000 on exactly one tick.
            val everyMillisLogStatus = 5000L

            while (true) {
                // Sleep for 1/10 of a second.
                delay(waitSleepTime)
                waitTime += waitSleepTime

                // Got connected, stop trying.
                if (connected) {
                    // Returning here ends start successfully and leaves the remaining targets
                    // untried.
                    return
                }

                // Because of the else-if, the timeout check is skipped on the 5000 tick; with a
                // connectWaitTime of 5000 the move to the next server happens at 5100.
                if (waitTime == everyMillisLogStatus) {
                    connector.stateManager.setState(ConnectionState.ConnectingStillWaiting)
                } else if (waitTime >= currentTarget.connectWaitTime) {
                    // Time is up: move on to the next server, or give up after the last one.
                    tunnelManager.stop()
                    if (serverIndex == serverList.lastIndex) {
                        // With 3 targets, the message reads "2 | 3"; through launch, this Error
                        // reaches ConnectFailureHandler.
                        throw Error("Error | Could not connect ${serverList.lastIndex} | ${serverList.size}")
                    }
                    // Waits one more poll interval after stopping the tunnel before the next
                    // target is tried.
                    delay(waitSleepTime)
                    break
                }
            }
        }
    }
}
