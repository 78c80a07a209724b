/*
 * Carries nullable chat, video and audio mute flags plus notifyExt text.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomMuteRequest(
    val chat: Boolean?,
    val video: Boolean?,
    val audio: Boolean?,
    val notifyExt: String?
)
