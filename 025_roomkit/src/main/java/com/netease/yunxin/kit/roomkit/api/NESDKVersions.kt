package com.netease.yunxin.kit.roomkit.api

/** SDK信息 */
data class NESDKVersions(
    /** im sdk 版本信息 */
    val imVersion: String,

    /** rtc sdk 版本信息 */
    val rtcVersion: String,

    /** 白板 sdk 版本信息 */
    val whiteboardVersion: String,

    /** room kit sdk 版本信息 */
    val roomKitVersion: String
)
