package pinger

/**
 * One ping round: the targets and the processes started for them.
 */
class PingResults(val targets: List<PingTarget>) {
    @JvmField
    val processes = ArrayList<PingProcess>()
}
