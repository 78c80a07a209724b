/*
 * String identifiers for the main and sub audio and video streams.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

object StreamType {
    const val AUDIO = "audio"
    const val VIDEO = "video"
    const val SUB_VIDEO = "subVideo"
    const val SUB_AUDIO = "subAudio"
}
