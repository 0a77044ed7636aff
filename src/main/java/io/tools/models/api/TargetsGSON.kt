/*
 * Pairs the category list with a list of usage entries.
 */
package io.tools.models.api

data class TargetsGSON(
    val cats: List<TargetModel>,
    val usage: List<UsageGSON>
)
