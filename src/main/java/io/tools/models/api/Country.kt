/*
 * Pairs a country name with its code, each empty by default.
 */
package io.tools.models.api

data class Country(val name:String = "",val code:String = "")
