package pinger

/**
 * One server to ping: its sid and address.
 */
class PingTarget(@JvmField val id: Int, @JvmField val ip: String)
