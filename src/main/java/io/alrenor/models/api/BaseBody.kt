/*
 * A generic API response wrapper: message, code and success flag around a typed data payload.
 */
package io.alrenor.models.api

data class BaseBody<T>(
    val msg: String = "",
    val code: Int = 0,
    val success: Boolean = false,
    val data: T
)
