/*
 * Carries a request to mute chat, video or audio; every field is nullable and has no default.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MuteMemberRequest(
    val chat: Boolean?,
    val video: Boolean?,
    val audio: Boolean?,
    val duration: Long?,
    val notifyExt: String?
)
