/*
 * Bundles chat, audio and video MuteDetail entries with an operation flag, notify text and modify
 * time.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class MuteProperty(
    val muteOperation: Boolean?,
    val notifyExt: String?,
    val modifyTime: Long?,
    val chat: MuteDetail?,
    val audio: MuteDetail?,
    val video: MuteDetail?
)
