package pinger

/**
 * A running `ping` of one target; ping is the reply time in ms read from its output (0: none).
 */
class PingProcess(@JvmField val process: Process, @JvmField val server: PingTarget) {
    @JvmField
    var ping: Int = 0
}
