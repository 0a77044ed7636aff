/*
 * Holds one server entry that fulfils BaseServer. Only ip and location have no defaults, and ping,
 * country and _hasBeenRewarded can change after construction.
 */
package io.alrenor.models.api

data class Server (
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
    override val location: Location
) : BaseServer {

}
