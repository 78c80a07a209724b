/*
 * Holds one layer's audio send statistics, built by native code through the private constructor
 * and filled by its setters, each of which stores its value unchecked. Native code binds to these
 * methods by name and signature, so a rename or type change breaks that binding; rtt is the one
 * long field, so its setter takes a 64-bit value.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * 音频流数据（NTP模式下暂时没有分层，在Water模式下有分层）
 *
 */

@Keep
public class LiteSDKMediaStatsAudioLayerSend {
    // 模式
    public int layerType = 0;
    // 通道个数
    public int numChannels = 0;
    // 发送采样率
    public int sentSampleRate = 0;
    // 发送码率
    public int sentBitrate = 0;
    // 丢包率（千分比,1000为1%）
    public int audioLossRate = 0;
    // Rtt
    public long rtt = 0;
    // 原始音量信息(0-255) // 仅用于播放
    public int volume = 0;
    // 收集音量信息(0-255) // 仅用于大小流模式采集端
    public int capVolume = 0;

    /**
     * Private, so instances reach Java only from native code.
     */
    @CalledByNative
    private LiteSDKMediaStatsAudioLayerSend() {
    }

    @CalledByNative
    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    @CalledByNative
    public void setNumChannels(int numChannels) {
        this.numChannels = numChannels;
    }

    @CalledByNative
    public void setSentSampleRate(int sentSampleRate) {
        this.sentSampleRate = sentSampleRate;
    }

    @CalledByNative
    public void setSentBitrate(int sentBitrate) {
        this.sentBitrate = sentBitrate;
    }

    @CalledByNative
    public void setAudioLossRate(int audioLossRate) {
        this.audioLossRate = audioLossRate;
    }

    @CalledByNative
    public void setRtt(long rtt) {
        this.rtt = rtt;
    }

    @CalledByNative
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @CalledByNative
    public void setCapVolume(int capVolume) {
        this.capVolume = capVolume;
    }
}
