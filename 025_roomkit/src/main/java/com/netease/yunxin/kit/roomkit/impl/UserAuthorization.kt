/*
 * A user and token pair, either of which may be null, with an optional auth type.
 */
package com.netease.yunxin.kit.roomkit.impl

internal data class UserAuthorization(val user: String?, val token: String?, val authType: String? = null)
