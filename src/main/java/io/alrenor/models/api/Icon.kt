/*
 * An icon with an isPacked flag plus a url and a packedName, both defaulting to empty.
 */
package io.alrenor.models.api

data class Icon(val isPacked: Boolean, val url: String = "", val packedName: String = "")
