/*
 * Receives playback events for players created by NEPlayerService. Each callback carries the
 * player it concerns, so one listener can serve several players.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.impl.NEPlayStreamingState

/**
 * Every method has an empty default body, so implementations override only the events they need.
 * First-frame times count milliseconds from start: a timeMs of 350 means the frame appeared 350 ms
 * after start was called.
 */
interface NEPlayerListener {
    /**
     * 拉流状态发生变化
     * @param player 拉流
     * @param state 拉流状态
     * @param code 具体错误码，具体见[com.netease.yunxin.kit.roomkit.api.NEErrorCode]
     */
    fun onPlayStreamingStateChanged(
        player: NEPlayer,
        state: NEPlayStreamingState,
        code: Int
    ) {
    }

    /**
     * 通知收到 SEI 消息
     * @param player 拉流对象
     * @param message SEI 消息
     */
    fun onPlayStreamingReceiveSeiMessage(player: NEPlayer, message: String) {}

    /**
     * 通知第一帧音频播放
     * @param player 拉流对象
     * @param timeMs 从调用 start 到渲染第一帧时经过的时间（毫秒）
     */
    fun onPlayStreamingFirstAudioFramePlayed(player: NEPlayer, timeMs: Long) {}

    /**
     * 通知第一帧视频渲染
     * @param player 拉流对象
     * @param timeMs 从调用 start 到渲染第一帧时经过的时间（毫秒）
     * @param width 视频宽度
     * @param height 视频高度
     */
    fun onPlayStreamingFirstVideoFrameRender(
        player: NEPlayer,
        timeMs: Long,
        width: Int,
        height: Int
    ) {
    }
}
