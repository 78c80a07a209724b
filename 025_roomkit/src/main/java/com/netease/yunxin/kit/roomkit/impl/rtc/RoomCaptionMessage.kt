/*
 * Carries one caption line from a user, with optional translation fields and a flag that tells
 * whether the text is final.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomCaptionMessage

data class RoomCaptionMessage(
    override val fromUserUuid: String,
    override val timestamp: Long,
    override val content: String,
    override val translationContent: String?,
    override val translationLanguage: String?,
    override val isFinal: Boolean,

    ) : NERoomCaptionMessage
