/*
 * Holds one layer's video receive statistics: size, bitrate, received, decoded and rendered frame
 * rates, loss, freeze figures, codec name and end-to-end delay. Native code builds it through the
 * private constructor and fills it through the setters, each storing its value unchecked. Native
 * code binds to them by name and signature, so renames or type changes break that binding. Unset
 * ints stay 0.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

/**
 * 视频流数据
 *
 */

public class LiteSDKMediaStatsVideoLayerRecv {
    // 大小流模式 如LiteSDKMediaVideoSimulcastLayer
    public int layerType = 0;
    // 视频宽
    public int width = 0;
    // 视频高
    public int height = 0;
    // 接收码率
    public int receivedBitrate = 0;
    // 接收到的视频帧率
    public int receivedFrameRate = 0;
    // 解码帧率
    public int decoderFrameRate = 0;
    // 渲染帧率
    public int renderFrameRate = 0;
    // 丢包率（千分比,1000为1%）
    public int packetLossRate = 0;
    // 累积卡顿时长(ms)
    public int totalFrozenTime = 0;
    // 卡顿率（千分比,1000为1%）
    public int frozenRate = 0;
    // 解码格式名称
    public String codecName;
    // 端到端延迟ms
    public int peerToPeerDelay = 0;

    /**
     * Private, so instances come from native code and are then gathered into
     * LiteSDKMediaStatsVideoRecv arrays.
     */
    @CalledByNative
    private LiteSDKMediaStatsVideoLayerRecv() {
    }

    @CalledByNative
    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    @CalledByNative
    public void setWidth(int width) {
        this.width = width;
    }

    @CalledByNative
    public void setHeight(int height) {
        this.height = height;
    }

    @CalledByNative
    public void setReceivedBitrate(int receivedBitrate) {
        this.receivedBitrate = receivedBitrate;
    }

    /**
     * Received, decoder and render frame rates are stored independently; nothing here relates one
     * to another.
     */
    @CalledByNative
    public void setReceivedFrameRate(int receivedFrameRate) {
        this.receivedFrameRate = receivedFrameRate;
    }

    @CalledByNative
    public void setDecoderFrameRate(int decoderFrameRate) {
        this.decoderFrameRate = decoderFrameRate;
    }

    @CalledByNative
    public void setRenderFrameRate(int renderFrameRate) {
        this.renderFrameRate = renderFrameRate;
    }

    @CalledByNative
    public void setPacketLossRate(int packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    @CalledByNative
    public void setTotalFrozenTime(int totalFrozenTime) {
        this.totalFrozenTime = totalFrozenTime;
    }

    @CalledByNative
    public void setFrozenRate(int frozenRate) {
        this.frozenRate = frozenRate;
    }

    /**
     * The only reference field; it stays null if native code never calls this setter.
     */
    @CalledByNative
    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    @CalledByNative
    public void setPeerToPeerDelay(int peerToPeerDelay) {
        this.peerToPeerDelay = peerToPeerDelay;
    }
}
