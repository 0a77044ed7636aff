/*
 * Pairs a Country with a City; both are non-null and required.
 */
package io.tools.models.api

data class Location(
    val country: Country,
    val city: City
)
