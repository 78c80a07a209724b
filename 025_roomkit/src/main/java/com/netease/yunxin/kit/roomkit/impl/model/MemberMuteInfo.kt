/*
 * Holds a member's mute state; every field defaults to null, and only modifyTime and notifyExt can
 * be reassigned.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberMuteInfo(
    val mute: Boolean? = null,
    val expireTime: Long? = null,
    val duration: Long? = null,
    val operatorUserUuid: String? = null,
    var modifyTime: Long? = null,
    var notifyExt: String? = null
)
