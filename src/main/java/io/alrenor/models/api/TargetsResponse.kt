/*
 * Wraps only a mutable ArrayList of categories, with no usage list.
 */
package io.alrenor.models.api

import java.util.ArrayList

data class TargetsResponse (
    val cats: ArrayList<TargetModel>
) {}
