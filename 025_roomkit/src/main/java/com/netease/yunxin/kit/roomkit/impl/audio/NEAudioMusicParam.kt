/*
 * Describes one music clip for startPlayMusic; its id later selects that playback in every other
 * manager call.
 */
package com.netease.yunxin.kit.roomkit.impl.audio

class NEAudioMusicParam(var id: Int, var path: String) {
    var loopCount = 0

    /** 开始播放毫秒时间戳，seek到的时间戳  */
    var startTimeMS: Long = 0

    /** 播放过程中终止播放毫秒时间戳  */
    var endTimeMS: Long = -1

    var isShortFile = false

    /** 是否回调给远端  */
    var publish = false
}
