/*
 * Controls playback of one pulled stream obtained from NEPlayerService.createPlayer. The player is
 * given a canvas and started with an NEPlayStreamingConfig, and can then be paused, resumed, muted
 * or stopped. Each control call returns an NEErrorCode value directly. State changes and
 * first-frame events are delivered separately to NEPlayerListener, which gets this player passed
 * back.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.NEPlayStreamingConfig

/**
 * muteAudio and muteVideo each cover both directions: true mutes and false restores, so unmuting
 * uses the same call.
 */
interface NEPlayer {
    val streamId: String

    /**
     * 设置拉流的视频画布
     * @param view 视频画布
     * @return  错误码，具体见[com.netease.yunxin.kit.roomkit.api.NEErrorCode]
     */
    fun setupCanvas(view: NERoomVideoView): Int

    /**
     * 拉流
     * @param config 拉流配置
     * @return 错误码，具体见[com.netease.yunxin.kit.roomkit.api.NEErrorCode]
     *
     */
    fun start(config: NEPlayStreamingConfig): Int

    /**
     * 停止拉流
     * @return 错误码，具体见[com.netease.yunxin.kit.roomkit.api.NEErrorCode]
     */
    fun stop(): Int

    /**
     * 暂停拉流
     * @return 错误码，具体见[com.netease.yunxin.kit.roomkit.api.NEErrorCode]
     */
    fun pause(): Int

    /**
     * 恢复拉流
     * @return 错误码，具体见[com.netease.yunxin.kit.roomkit.api.NEErrorCode]
     */
    fun resume(): Int

    /**
     * 停止/启动 拉流音频
     * @param mute 是否拉流静音
     * @return 错误码，具体见[com.netease.yunxin.kit.roomkit.api.NEErrorCode]
     */
    fun muteAudio(mute: Boolean): Int

    /**
     * 停止/恢复 拉流视频
     * @param mute 是否关闭拉流视频
     * @return 错误码，具体见[com.netease.yunxin.kit.roomkit.api.NEErrorCode]
     */
    fun muteVideo(mute: Boolean): Int

}
