/*
 * Carries only the category list, as a mutable ArrayList.
 */
package io.tools.models.api

data class TargetsResponse(
    val cats: ArrayList<TargetModel>
)
