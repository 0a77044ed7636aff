/*
 * Describes limits; with no arguments it is disabled with empty apps and packages lists.
 */
package io.alrenor.models.api

data class Limits(
    val enabled: Boolean = false, val apps: List<String> = emptyList(), val packages: List<String> = emptyList()
)
