package com.netease.lava.nertc.sdk.audio;

/**
 * Callbacks for raw audio frames at each stage: local capture of the main and sub streams,
 * playback, per-user frames before mixing, and the mixed result. The deprecated per-user overload
 * has no channel id.
 */
public interface NERtcAudioFrameObserver {
    /**
     *
     * @param data 从RM采集的原始数据，PCM交织16。
     */
    void onRecordFrame(NERtcAudioFrame data);


    /**
     * 录制辅流音频数据回调 onRecordFrame
     * @param data
     */
    void onRecordSubStreamAudioFrame(NERtcAudioFrame data);
    /**
     * 播放主流音频数据回调 onAudioFrame
     * @param data
     */
    void onPlaybackFrame(NERtcAudioFrame data);

    /**
     * 特定用户混音之前主流音频帧
     * @param userID 用户id
     * @param data
     */
    @Deprecated
    void onPlaybackAudioFrameBeforeMixingWithUserID(long userID, NERtcAudioFrame data);

    /**
     * 混音之前主流音频数据回调 onRenderAudioFrameBeforeMixingWithUserID 和onplaybackAudioFrameBeforeMixingWithUserID合并
     * @param userID 用户id
     * @param data
     */
    void onPlaybackAudioFrameBeforeMixingWithUserID(long userID, NERtcAudioFrame data, long nChannelId);

    /**
     * 混音主流音频数据回调 onMixFrame,增加了频道ID
     * @param data
     */
    void onMixedAudioFrame(NERtcAudioFrame data);

    /**
     * 特定用户混音之前辅流音频帧 在onPlaybackAudioFrameBeforeMixingWithUserID基础上增加subcribe的channel信息
     * @param userID 用户id
     * @param channel 频道
     * @param data
     */
    void onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(long userID, NERtcAudioFrame data, long channel);

    /**
     * 拉流播放的音频帧（混音之前）
     * @param playStreamId 拉流 id
     * @param data
     */
    void onPlaybackAudioFrameBeforeMixingForPlayStreaming(String playStreamId, NERtcAudioFrame data);
}
