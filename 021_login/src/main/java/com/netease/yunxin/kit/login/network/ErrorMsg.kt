/*
 * Holds a compile-time English error message string as a singleton constant.
 */
package com.netease.yunxin.kit.login.network

object ErrorMsg {
    const val SERVER_UNKNOWN_ERROR = "server unknown error"
}
