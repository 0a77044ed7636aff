/*
 * Holds one server's state, cost type, load and ping as a BaseServer.
 */
package io.tools.models.api

/**
 * Only ip, location and tunnel need values; the mutable vars still count in equals.
 */
data class Server(
    override val sid: Int = 0,
    override val name: String = "",
    val state: String = "",
    val costType: ServerCostTypes = ServerCostTypes.free,
    val is_full: Boolean = false,
    val usage: Int = 0,
    var ping: Int = 0,
    var country: String = "",
    var _hasBeenRewarded: Boolean = false,

    override val ip: String,
    override val location: Location,
    override val tunnel: TunnelParams?
) : BaseServer
