/*
 * Pairs a session identifier with its list of SessionServerItem targets.
 */
package io.alrenor.models.api

data class SessionResponseModel(
    val sessionId: String,
    val targets: List<SessionServerItem>
) {}
