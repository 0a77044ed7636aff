/*
 * An enabled flag plus app and package lists, defaulting to off and empty.
 */
package io.tools.models.api

data class Limits (
    val enabled: Boolean = false,
    val apps: List<String> = emptyList(),
    val packages: List<String> = emptyList()
)
