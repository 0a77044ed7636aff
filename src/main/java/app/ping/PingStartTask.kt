package app.ping

import io.tools.models.api.Server
import kotlinx.coroutines.delay
import shared.helpers.AsyncJob
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern

private class PingStartTask(private val pingHandler: PingHandler) {
    suspend fun start() {

        val serverList: MutableList<Server> = mutableListOf()
        for (server in pingHandler.serverData.getServers()) {
            // Only servers whose state is exactly "enabled" are pinged.
            if (server.getState() == "enabled") {
                serverList.add(server)
            }
        }

        // Collect the ping targets of the enabled servers
        pingHandler.results = PingResults(
            serverList.map { s ->
                PingTarget(s.getSid(), s.getIp())
            })

        pingHandler.results?.let { results ->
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
                // Only whole-millisecond times match; with no match time keeps its prior value.
                val pattern = Pattern.compile("time=(\\d+) ms")

                reader.useLines { lines ->
                    lines.forEach {
                        val matcher = pattern.matcher(it)
                        if (matcher.find()) {
                            // A later matching line overwrites an earlier one.
                            p.time = matcher.group(1)?.toInt() ?: 0
                        }
                    }
                }
            }
        }

        // Execute Callback
        pingHandler.callback(pingHandler.results?.processes ?: throw NullPointerException())

        // If specified check if ping will run again
        if (pingHandler.intervalMillis > 0L) {
            // The next round is scheduled only after this delay; an interval of zero or less runs
            // one round only.
            delay(pingHandler.intervalMillis)
            // Replacing job lets the handler track or cancel the newest round.
            pingHandler.job = AsyncJob(job = {
                PingStartTask(pingHandler).start()
            }).also {
                it.jobCompletionCallback = PingJobCallback(pingHandler)
            }
        }
    }
}
