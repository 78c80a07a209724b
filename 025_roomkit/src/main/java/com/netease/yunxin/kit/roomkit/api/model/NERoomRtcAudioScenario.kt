package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频场景
 *
 */
object NERoomRtcAudioScenario {

    /**
     * 默认场景
     */
    const val DEFAULT = 0

    /**
     * 娱乐直播正常音质场景
     */
    const val SPEECH = 1

    /**
     * 娱乐直播高音质场景
     */
    const val MUSIC = 2

    /**
     * 语音通话场景
     */
    const val CHATROOM = 3
}
