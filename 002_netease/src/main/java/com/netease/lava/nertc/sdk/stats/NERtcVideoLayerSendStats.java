/*
 * Plain holder of one sent video layer's figures. It keeps both the capture size
 * (capWidth/capHeight) and the sent size (width/height); it has no behaviour.
 */
package com.netease.lava.nertc.sdk.stats;

/**
 * Statistics of one sent video layer.
 */
public class NERtcVideoLayerSendStats {
    public int layerType;
    public int width;
    public int height;
    public int capWidth;
    public int capHeight;
    public int captureFrameRate;
    public int renderFrameRate;
    public int encoderOutputFrameRate;
    public int sentFrameRate;
    public int sendBitrate;
    public int targetBitrate;
    public int encoderBitrate;
    public String encoderName;
    public boolean dropBwStrategyEnabled;
}
