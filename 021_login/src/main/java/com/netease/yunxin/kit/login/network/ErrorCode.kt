/*
 * Holds compile-time integer error codes as constants on a singleton object.
 */
package com.netease.yunxin.kit.login.network

object ErrorCode {
    const val DEFAULT = -1
    const val ERROR_CODE_EMPTY = 1001
}
