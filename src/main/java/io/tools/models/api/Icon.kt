/*
 * Icon data; isPacked has no default, so every constructor call must supply it.
 */
package io.tools.models.api

data class Icon(val isPacked:Boolean, val url:String="",val packedName:String="")
