/*
 * One session target server with its config text and connect wait.
 */
package io.tools.models.api

data class SessionServerItem(
    val usage: Float,
    var conf: String,
    private val connect_wait_time: Long = 20000,

    override val name: String,
    override val ip: String,
    override val sid: Int,
    override var location: Location,
    override var tunnel: TunnelParams? = null
) : BaseServer {

    /**
     * Zero or negative waits fall back to 20000, so -5 yields 20000.
     */
    val connectWaitTime get() = if (connect_wait_time <= 0) 20000L else connect_wait_time

    /**
     * Prints only name, sid, usage and ip, leaving conf and tunnel out.
     */
    override fun toString(): String {
        return "SessionServerItem(name='$name', sid=$sid, usage=$usage, ip='$ip') & ..."
    }
}
