/*
 * Frame-rate choices valued in frames per second that can be converted to NERtc frame rates.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig

enum class NERoomVideoFrameRate(val value :Int) {
    FPS_DEFAULT(0), // 默认
    FPS_7(7), // 7 fps
    FPS_10(10), // 10 fps
    FPS_15(15), // 15 fps
    FPS_24(24), // 24 fps
    FPS_30(30), // 30 fps
    FPS_60(60) // 60 fps
    ;
    companion object {
        fun fromValue(value: Int): NERoomVideoFrameRate? {
            return values().find { it.value == value }
        }
        fun convertToNERtcVideoFrameRate(rate:NERoomVideoFrameRate): NERtcEncodeConfig.NERtcVideoFrameRate {
            // Matches on value rather than ordinal, so FPS_15 maps to the NERtc rate valued 15;
            // first throws NoSuchElementException if none matches.
            return NERtcEncodeConfig.NERtcVideoFrameRate.entries.first{
                it.value == rate.value
            }
        }
    }


}
