/*
 * Holds the category list alongside a separate list of UsageGSON entries.
 */
package io.alrenor.models.api

data class TargetsGSON(
    val cats: List<TargetModel>,
    val usage: List<UsageGSON>
) {}
