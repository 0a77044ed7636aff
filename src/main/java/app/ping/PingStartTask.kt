package app.ping

import io.tools.models.api.Server
import kotlinx.coroutines.delay
import pinger.PingProcess
import pinger.PingResults
import pinger.PingTarget
import shared.helpers.AsyncJob
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern
import kotlin.math.ceil

private class PingStartTask(private val pingHandler: PingHandler) {
    suspend fun start() {

        val serverList: MutableList<Server> = mutableListOf()
        for (server in pingHandler.target.servers) {
            // Only servers whose state is exactly "enabled" are pinged.
            if (server.state == "enabled") {
                serverList.add(server)
            }
        }

        // Collect the ping targets of the enabled servers
        pingHandler.result = PingResults(
            serverList.map { s ->
                PingTarget(s.sid, s.ip)
            })

        pingHandler.result?.let { results ->
            results.targets.map { t ->
                val cmd = arrayOf("ping", "-W", "2", "-c", "1", t.ip.toString())
                // All processes start before any output is read, so the pings run in parallel.
                val process: Process = Runtime.getRuntime().exec(cmd)
                results.processes.add(
                    PingProcess(
                        process, t
                    )
                )
            }

            // Read process output and get information
            results.processes.map { p ->
                val reader = BufferedReader(InputStreamReader(p.process.inputStream))
                // Times such as 45.1 or 0.025 are rounded up, so any reply counts at least 1 ms;
                // with no match ping stays 0.
                val pattern = Pattern.compile("time=([\\d.]+) ms")

                reader.useLines { lines ->
                    lines.forEach {
                        val matcher = pattern.matcher(it)
                        if (matcher.find()) {
                            // A later matching line overwrites an earlier one.
                            p.ping = ceil(matcher.group(1)!!.toDouble()).toInt()
                        }
                    }
                }
            }
        }

        // Execute Callback
        pingHandler.onResult(pingHandler.result?.processes ?: throw NullPointerException())

        // If specified check if ping will run again
        if (pingHandler.interval > 0L) {
            // The next round is scheduled only after this delay; an interval of zero or less runs
            // one round only.
            delay(pingHandler.interval)
            // Replacing job lets the handler track or cancel the newest round.
            startPingRound(pingHandler)
        }
    }
}

/**
 * Starts a ping round of the handler's category as its job (PingHandler.start).
 */
fun startPingRound(pingHandler: PingHandler) {
    pingHandler.job = AsyncJob(job = {
        PingStartTask(pingHandler).start()
    }).also {
        it.onError = PingErrorHandler(pingHandler)
    }
}
