package app.connector

import analytics.Analytics
import shared.helpers.AsyncJob

/**
 * The session reports launched by ConnectorStateManager.setState: the source form of
 * ConnectedReportJob and ClosedReportJob (their compiled-Kotlin copies stay out of the build).
 */
object SessionReports {
    /** "connected": the session, how long connecting took and the server (sid 0 when none). */
    @JvmStatic
    fun connected(manager: ConnectorStateManager) = AsyncJob {
        val stats = manager.stats
        Analytics.get().logSessionEvent("connected", stats.location, stats.connectedSinceMillis - stats.firstStartMillis, stats.server?.sid ?: 0).send()
    }

    /** "closed": the traffic totals and whether the user stopped it, as it stood at launch. */
    @JvmStatic
    fun closed(manager: ConnectorStateManager, userStopped: Boolean) = AsyncJob {
        val stats = manager.stats
        Analytics.get().logTrafficEvent("closed", stats.location, stats.bytesIn, stats.bytesOut, userStopped).send()
    }
}
