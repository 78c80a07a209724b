/*
 * Settings sent to native code as JSON; Gson drops null optional fields by default.
 */
package com.netease.yunxin.kit.xkitbase

data class XKitHAInitConfig(
    val path: String,
    val version: String,
    val serverType: Int? = null,
    val lbsServer: String? = null,
    val connectTimeout: Long? = null,
    val readTimeout: Long? = null,
    val threadPoolSize: Int? = null,
)
