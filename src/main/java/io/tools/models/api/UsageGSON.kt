/*
 * Pairs an integer sid with an integer percent; both are required.
 */
package io.tools.models.api

data class UsageGSON(
    val sid: Int,
    val percent: Int
)
