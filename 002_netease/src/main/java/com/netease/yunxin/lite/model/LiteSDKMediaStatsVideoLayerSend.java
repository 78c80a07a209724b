/*
 * Holds one layer's video send statistics: encoded and captured size; capture, render, encoder and
 * sent frame rates; sent, target and encoder bitrates; codec name; and a bandwidth-strategy flag.
 * Native code builds it through the private constructor and fills it through the setters, each
 * storing its value unchecked. Native code binds to them by name and signature, so renames or type
 * changes break that binding.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 *视频流数据(NTP模式下暂时没有分层，在Water模式下有分层)
 *
 */

@Keep
public class LiteSDKMediaStatsVideoLayerSend {
    // 大小流模式 如LiteSDKMediaVideoSimulcastLayer
    public int layerType = 0;
    // 视频宽
    public int width = 0;
    // 视频高
    public int height = 0;
    // 采集宽
    public int captureWidth = 0;
    // 采集高
    public int captureHeight = 0;
    // 采集帧率
    public int captureFrameRate = 0;
    // 渲染帧率（本地预览的帧率）
    public int renderFrameRate = 0;
    // 编码帧率（编码器输出的帧率）
    public int encoderFrameRate = 0;
    // 发送帧率（rtp编码帧率）
    public int sentFrameRate = 0;
    // 发送码率
    public int sentBitrate = 0;
    // 目标码率（服务器下发的码率）
    public int targetBitrate = 0;
    // 编码码率（实际编码的码率）
    public int encoderBitrate = 0;
    // 实际采编方式
    public String codecName;
    // 是否开启录头保护模式
    public boolean dropBwStrategyEnabled;

    /**
     * Private, so instances reach Java only from native code, grouped into
     * LiteSDKMediaStatsVideoSend arrays.
     */
    @CalledByNative
    private LiteSDKMediaStatsVideoLayerSend() {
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

    /**
     * Capture size is held apart from width and height, so the two pairs can differ, for example
     * 1280×720 captured against a smaller encoded size.
     */
    @CalledByNative
    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    @CalledByNative
    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    @CalledByNative
    public void setCaptureFrameRate(int captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
    }

    @CalledByNative
    public void setRenderFrameRate(int renderFrameRate) {
        this.renderFrameRate = renderFrameRate;
    }

    @CalledByNative
    public void setEncoderFrameRate(int encoderFrameRate) {
        this.encoderFrameRate = encoderFrameRate;
    }

    @CalledByNative
    public void setSentFrameRate(int sentFrameRate) {
        this.sentFrameRate = sentFrameRate;
    }

    @CalledByNative
    public void setSentBitrate(int sentBitrate) {
        this.sentBitrate = sentBitrate;
    }

    /**
     * Target and encoder bitrates are separate fields, and the gap between them is not computed
     * here.
     */
    @CalledByNative
    public void setTargetBitrate(int targetBitrate) {
        this.targetBitrate = targetBitrate;
    }

    @CalledByNative
    public void setEncoderBitrate(int encoderBitrate) {
        this.encoderBitrate = encoderBitrate;
    }

    @CalledByNative
    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    /**
     * A primitive boolean, so it reads false until set.
     */
    @CalledByNative
    public void setDropBwStrategyEnabled(boolean dropBwStrategyEnabled) {
        this.dropBwStrategyEnabled = dropBwStrategyEnabled;
    }

}
