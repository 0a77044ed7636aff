/*
 * Pairs a city name with a code; both default to empty strings.
 */
package io.tools.models.api

data class City(val name:String="",val code:String="")
