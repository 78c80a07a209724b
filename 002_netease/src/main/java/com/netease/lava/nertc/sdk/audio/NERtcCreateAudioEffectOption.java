/*
 * Holds the options for playing an audio effect file: its path, loop count, send and local
 * playback switches and volumes, start point, stream type and progress interval, with defaults set
 * in the field initialisers.
 */
package com.netease.lava.nertc.sdk.audio;

import android.support.annotation.NonNull;

import java.util.Locale;

/**
 * 播放音频参数类
 *
 */
public class NERtcCreateAudioEffectOption {

    /**
     * 指定文件路径
     */
    public String path;

    /**
     * 循环播放次数，当设定为负数时表示无限循环
     */
    public int loopCount;

    /**
     * 是否发送到对端，默认是true，发送
     */
    public boolean sendEnabled = true;

    /**
     * 发送到对端的音量，缺省值为100，范围为[0-400]
     */
    public int sendVolume = 100;

    /**
     * 是否在本地播放，默认为true， 混音到本地
     */
    public boolean playbackEnabled = true;

    /**
     * 本地播放的音量，缺省值为100，范围为[0-400]
     */
    public int playbackVolume = 100;


    /**
     * 起播时间戳，单位毫秒，默认值是0
     */
    public long startTimestamp = 0L;

    /**
     * 是否在辅流中发送
     */
    public NERtcAudioStreamType sendWithAudioType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain;

    /**
     * 进度回调时间，毫秒单位
     * 默认1000，建议不低于100
     */
    public long progressInterval = 1000L;

    @Override
    @NonNull
    public String toString() {
        // Formats with Locale.CHINA so numbers print the same whatever the device locale; the
        // stream type prints as its ordinal, so a null sendWithAudioType throws
        // NullPointerException here.
        return String.format(
                Locale.CHINA,
                "{ path:%s,loopCount:%d,sendEnabled:%b,sendVolume:%d,playbackEnabled:%b,playbackVolume:%d,sendWithAudioType%d }",
                path, loopCount, sendEnabled, sendVolume, playbackEnabled, playbackVolume, sendWithAudioType.ordinal()
        );
    }
}
