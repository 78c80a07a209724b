package com.netease.lava.nertc.sdk.audio;

/**
 * 自定义采集音频参数.
 */
public class NERtcAudioExternalFrame {
    /**
     * 同步时间戳 默认-1，AUDIO内部时间戳
     */
    public long syncTimestamp = -1L;

    /**
     * 采样点个数(sampleRate/100 || sampleRate/166)
     */
    public int samplesPerChannel;

    /**
     * 采样率，支持32k,48k；建议传48k
     */
    public int sampleRate;

    /**
     * 声道个数，推荐1
     */
    public int numberOfChannels;

    /**
     * 音频数据
     */
    public byte[] audioData;
}
