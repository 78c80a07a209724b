/*
 * Groups a role's video, audio, screen and channel profile settings, any of which may be null.
 */
package com.netease.yunxin.kit.roomkit.api

data class NERoleParams constructor(
    /**
     * 视频参数
     */
    val video: NERoleVideoParams?,
    /**
     * 音频参数
     */
    val audio: NERoleAudioParams?,
    val channelProfile: String?,
    val channelProfileV2: String?,
    val screen: NERoleScreenParams?,
)
