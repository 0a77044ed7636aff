package io.tools.models.api

interface BaseServer {
    val sid: Int

    val location: Location

    val ip: String

    val name: String

    /**
     * Nullable: a server may come without tunnel parameters.
     */
    val tunnel: TunnelParams?
}
