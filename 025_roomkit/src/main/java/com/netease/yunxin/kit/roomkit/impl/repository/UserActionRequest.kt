/*
 * Body of a waiting-room action on one user.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class UserActionRequest(val userUuid: String)
