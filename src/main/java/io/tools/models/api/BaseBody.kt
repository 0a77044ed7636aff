package io.tools.models.api

/**
 * Json格式:
 * {"msg":"success","code":0,"success":true,"data":{...},...}
 *
 *无data:
 *{"msg":"success","code":0,"success":true}
 *
 *data集合:
 *{"msg":"success","code":0,"success":true,"data":[...]...}
 */
data class BaseBody<out T>(
    val msg: String = "",
    val code: Int = 0,
    val success: Boolean = false,
    val data: T
)
