/*
 * Pairs a session id with its target servers; connection_type defaults to "default".
 */
package io.tools.models.api

data class SessionResponseModel(
    val sessionId: String,
    val connection_type: String = "default",
    val targets: List<SessionServerItem>
)
