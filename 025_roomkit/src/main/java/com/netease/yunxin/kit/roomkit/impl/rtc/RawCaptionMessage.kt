package com.netease.yunxin.kit.roomkit.impl.rtc

import com.google.gson.annotations.SerializedName

/**
 * Caption message returned by NRtc.
 */
internal data class RawCaptionMessage(
    /**
     * rtc user id
     */
    @SerializedName("user_id") val rtcUserId: Long,

    /**
     * caption time
     */
    val timestamp: Long,

    /**
     * caption
     */
    val content: String,

    /**
     * language
     */
    val language: String,

    @SerializedName("is_final") val isFinal: Boolean,

    @SerializedName("have_translation") val hasTranslation: Boolean,

    @SerializedName("translation_language") val translationLanguage: String?,
    @SerializedName("translated_text") val translationContent: String?
)
