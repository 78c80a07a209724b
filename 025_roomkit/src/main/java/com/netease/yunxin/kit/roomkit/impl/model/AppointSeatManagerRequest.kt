/*
 * Request naming the target user by uuid, with an integer valid value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class AppointSeatManagerRequest(
    val toUserUuid: String,
    val valid: Int
)
