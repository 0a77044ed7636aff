/*
 * Describes one category and its servers. isExpanded and limits can change after construction, and
 * country and limits may be null.
 */
package io.alrenor.models.api

import java.util.ArrayList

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
    var limits: Limits?
) {

}
