/*
 * Callback interface for raw audio frames at each stage of the audio path: captured main-stream
 * and substream audio, mixed playback, the mix of local and remote tracks, and per-user or
 * per-play-stream audio before mixing. The per-user callbacks name their source by user uuid, and
 * the play-stream callback names it by stream id, so one observer can tell sources apart.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrame

interface NERoomRtcAudioFrameObserver {
    /**
     * 采集的音频数据回调
     */
    fun onRecordFrame(audioFrame: NERoomRtcAudioFrame)

    /**
     * 采集的辅流音频帧数据回调
     */
    fun onRecordSubStreamAudioFrame(audioFrame: NERoomRtcAudioFrame)

    /**
     * 本地音频轨道和远端音频轨道的混音之后的播放音频数据回调
     */
    fun onPlaybackFrame(audioFrame: NERoomRtcAudioFrame)

    /**
     * 返回指定用户的播放数据，该数据不与其他用户混音
     */
    fun onPlaybackAudioFrameBeforeMixingWithUserID(
        userUuid: String,
        audioFrame: NERoomRtcAudioFrame
    )

    /**
     * 返回指定用户的辅流播放数据，该数据不与其他用户混音
     */
    fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(
        userUuid: String,
        audioFrame: NERoomRtcAudioFrame
    )

    /**
     * 本地音频轨道和远端音频轨道的混音的数据回调
     */
    fun onMixedAudioFrame(audioFrame: NERoomRtcAudioFrame)

    /**
     * 返回指定播放流 id 的播放数据，该数据不与其他音频混音
     */
    fun onPlaybackAudioFrameBeforeMixingForPlayStreaming(
        playStreamId: String,
        audioFrame: NERoomRtcAudioFrame
    )
}
