/*
 * Groups servers under one category with icon, country, limits and a mutable expanded flag.
 */
package io.tools.models.api

data class TargetModel(
    val catId: Int,
    val title: String,
    val order: Int,
    val type: String,
    val opened: Boolean = false,
    val isEnabled: Boolean,
    val icon: Icon,
    val country: Country?,
    val servers: ArrayList<Server>,
    var isExpanded: Boolean = false,
    var limits : Limits?
    )
