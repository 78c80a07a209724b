/*
 * Translates room kit configuration strings into the integer codes and frame-rate enums the RTC
 * layer uses, with each lookup falling back to a fixed default for unknown or null keys. It also
 * packs the RTC SDK version string into one comparable number, and holds a log level that rejects
 * negative values.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig.NERtcVideoFrameRate
import com.netease.lava.webrtc.EglBase

object RtcUtils {

    /**
     * Keys are matched exactly and case-sensitively, and a null key simply misses.
     */
    private val audioProfiles: Map<String, Int> = mapOf(
        "DEFAULT" to 0,
        "STANDARD" to 1,
        "STANDARD_EXTEND" to 2,
        "MIDDLE_QUALITY" to 3,
        "MIDDLE_QUALITY_STEREO" to 4,
        "HIGH_QUALITY" to 5,
        "HIGH_QUALITY_STEREO" to 6
    )
    private val audioScenarios: Map<String, Int> = mapOf(
        "DEFAULT" to 0,
        "SPEECH" to 1,
        "MUSIC" to 2,
        "CHATROOM" to 3
    )
    private val videoProfiles: Map<String, Int> = mapOf(
        "LOW" to 1,
        "STANDARD" to 2,
        "HD720P" to 3,
        "HD1080P" to 4
    )
    private val channelProfiles: Map<String, Int> = mapOf(
        "LIVE_BROADCASTING" to 1,
        "COMMUNICATION" to 0,
        "VIDEOCALL" to 3,
        "HIGHQUALITY_VIDEOCALL" to 4,
        "CHATROOM" to 5,
        "HIGHQUALITY_CHATROOM" to 6,
        "MEETING" to 7,
        "KARAOKE" to 8
    )

    fun getRtcAudioProfile(profile: String?): Int {
        return audioProfiles[profile] ?: 0
    }

    fun getRtcAudioScenario(scenario: String?): Int {
        return audioScenarios[scenario] ?: 0
    }

    fun getRtcVideoProfile(profile: String?): Int {
        return videoProfiles[profile] ?: 2
    }

    /**
     * Ordered from the highest rate down, which getRtcVideoFrameRate relies on to pick the largest
     * candidate that does not exceed the request.
     */
    private val fpsCandidates = listOf(
        NERtcVideoFrameRate.FRAME_RATE_FPS_30,
        NERtcVideoFrameRate.FRAME_RATE_FPS_24,
        NERtcVideoFrameRate.FRAME_RATE_FPS_15,
        NERtcVideoFrameRate.FRAME_RATE_FPS_10,
        NERtcVideoFrameRate.FRAME_RATE_FPS_7,
        NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
    )

    fun getRtcVideoFrameRate(fps: Int): NERtcVideoFrameRate {
        // A request below every candidate yields the default rate.
        return fpsCandidates.firstOrNull { fps >= it.value } ?: NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
    }

    fun getRtcChannelProfile(profile: String?): Int {
        // Unknown or null profiles map to 1, the same code as LIVE_BROADCASTING.
        return channelProfiles[profile] ?: 1
    }

    fun createEglBase(): EglBase {
        return EglBase.create()
    }

    fun getSDKVersionNumber(): Long {
        val versionString: String = RTCRepository.version
        val versionArray = versionString.split(".")
        // Fewer than three dot-separated parts gives 0, extra parts are ignored, and any
        // non-numeric part counts as 0.
        if (versionArray.size >= 3) {
            val major = versionArray[0].toIntOrNull() ?: 0
            val minor = versionArray[1].toIntOrNull() ?: 0
            val patch = versionArray[2].toIntOrNull() ?: 0
            return if (patch < 100) { //考虑未使用3位版本号，主动补0
                // Each field gets four decimal digits, so 5.4.7 gives 5*10^8 + 4*10^4 + 700 =
                // 500040700, while 5.4.101 keeps its patch as is and gives 500040101.
                major.toLong() * 10000 * 10000 + minor.toLong() * 10000 + patch.toLong() * 100
            } else {
                major.toLong() * 10000 * 10000 + minor.toLong() * 10000 + patch
            }
        }
        return 0
    }

    fun isChannelProfileValid(channelProfile: String?): Boolean {
        return when (channelProfile) {
            "CHATROOM",
            "HIGHQUALITY_CHATROOM",
            "KARAOKE",
            "VIDEOCALL",
            "HIGHQUALITY_VIDEOCALL",
            "MEETING",
            "LIVE_BROADCASTING",
            "COMMUNICATION" -> true
            else -> false
        }
    }

    fun getRtcRole(rtcRole: String?): Int {
        // Only the exact lowercase "audience" maps to 1, and null and everything else map to 0.
        return if ("audience" == rtcRole) 1 else 0
    }

    fun rtcRoleIsValid(rtcRole: String?): Boolean {
        // Only the literal string "NULL" is invalid, and a real null counts as valid.
        return "NULL" != rtcRole
    }

    /**
     * 日志等级，默认为 3，负值会被忽略
     */
    @Suppress("unused")
    internal var logLevel = 3
        set(value) {
            if (value >= 0) {
                field = value
            }
        }
}
