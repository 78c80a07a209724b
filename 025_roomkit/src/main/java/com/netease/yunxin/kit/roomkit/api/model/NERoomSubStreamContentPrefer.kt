/*
 * Screen-share content preferences with integer codes that can be converted to the NERtc
 * sub-stream content preference.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.netease.lava.nertc.sdk.video.NERtcScreenConfig

enum class NERoomSubStreamContentPrefer(val value: Int) {
    MOTION(0),   //运动(视频)优先
    DETAILS(1),  //细节(文档)优先
    ;
    companion object {
        fun fromValue(value: Int): NERoomSubStreamContentPrefer? {
            return values().find { it.value == value }
        }

        // 按序号匹配 NERtc 的内容偏好
        fun convertToNERtcScreenContentPrefer(prefer: NERoomSubStreamContentPrefer): NERtcScreenConfig.NERtcSubStreamContentPrefer{
            // Matches the NERtc entry whose ordinal equals value, so DETAILS(1) picks the second
            // entry; first throws NoSuchElementException if no entry matches.
            return NERtcScreenConfig.NERtcSubStreamContentPrefer.entries.first {
                it.ordinal == prefer.value
            }
        }
    }


}
