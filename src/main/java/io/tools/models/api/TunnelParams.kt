package io.tools.models.api

/**
 * The SSH account of a server's tunnel ("s+open" profile).
 */
data class TunnelParams(
    val hostname: String = "",
    val username: String = "",
    val port: Int = 0,
    val password: String = ""
)
