/*
 * Pairs a Country with a City; both are required and non-null.
 */
package io.alrenor.models.api

data class Location(val country: Country, val city: City)
