/*
 * Settings for playing a stream, which the player copies field by field into the RTC SDK's own
 * config.
 */
package com.netease.yunxin.kit.roomkit.impl

data class NEPlayStreamingConfig(

    var streamingUrl: String? = null,
    var playOutDelay: Int = 2000,
    var reconnectTimeout: Int = 30000,
    var muteAudio: Boolean = false,
    var muteVideo: Boolean = false,
    var pausePullStream: Boolean = false
)
