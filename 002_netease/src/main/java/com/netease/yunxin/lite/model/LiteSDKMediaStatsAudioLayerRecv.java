/*
 * Holds one layer's audio receive statistics, which native code fills through one setter per
 * field; each setter stores its argument unchecked. Native code finds these setters by name and
 * signature, so renaming one or changing a parameter type breaks that lookup. A field that is
 * never set keeps its zero default, so 0 may mean unreported.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * 音频流数据
 *
 */
@Keep
public class LiteSDKMediaStatsAudioLayerRecv {
    // 模式
    public int layerType = 0;
    // 接收码率
    public int receivedBitrate = 0;
    // 累积卡顿时长(ms) // DEBUG
    public int totalFrozenTime = 0;
    // 卡顿率（千分比,1000为1%） // DEBUG
    public int frozenRate = 0;
    // 丢包率（千分比 1000为1%）
    public int audioLossRate = 0;
    // 音量信息(0-255) // 仅用于播放
    public int volume = 0;
    // 端到端延迟ms
    public int peerToPeerDelay = 0;
    // 音视频同步差(ms)（视频时间戳 - 音频时间戳，正值表示音频超前）
    public int avTimestampDiff = 0;

    /**
     * Private, so no Java code outside this class can build one; instances come from native code
     * and reach Java already filled.
     */
    @CalledByNative
    private LiteSDKMediaStatsAudioLayerRecv() {
    }

    @CalledByNative
    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    @CalledByNative
    public void setReceivedBitrate(int receivedBitrate) {
        this.receivedBitrate = receivedBitrate;
    }

    @CalledByNative
    public void setTotalFrozenTime(int totalFrozenTime) {
        this.totalFrozenTime = totalFrozenTime;
    }

    @CalledByNative
    public void setFrozenRate(int frozenRate) {
        this.frozenRate = frozenRate;
    }

    @CalledByNative
    public void setAudioLossRate(int audioLossRate) {
        this.audioLossRate = audioLossRate;
    }

    @CalledByNative
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @CalledByNative
    public void setPeerToPeerDelay(int peerToPeerDelay) {
        this.peerToPeerDelay = peerToPeerDelay;
    }

    @CalledByNative
    public void setAvTimestampDiff(int avTimestampDiff) {
        this.avTimestampDiff = avTimestampDiff;
    }
}
