package com.netease.yunxin.kit.roomkit.impl.model

//成员禁言信息
data class MemberMuteState(
    val muteOperation: Boolean? = null,
    val chat: MuteInfo? = null,
    val audio: MuteInfo? = null,
    val video: MuteInfo? = null,
    val notifyExt: String? = null,
    val modifyTime: Long? = null
)
