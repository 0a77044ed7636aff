/*
 * A city with its name and code, both defaulting to empty strings.
 */
package io.alrenor.models.api

data class City(
    val name: String = "",
    val code: String = ""
)
