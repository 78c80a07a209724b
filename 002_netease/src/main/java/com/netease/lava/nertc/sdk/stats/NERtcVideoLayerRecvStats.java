/*
 * Plain holder of one received video layer's figures. The engine fills it and stats listeners read
 * it; it has no behaviour.
 */
package com.netease.lava.nertc.sdk.stats;

/**
 * Statistics of one received video layer.
 */
public class NERtcVideoLayerRecvStats {
    public int layerType;
    public int width;
    public int height;
    public int receivedBitrate;
    public int fps;
    public int decoderOutputFrameRate;
    public int rendererOutputFrameRate;
    public int packetLossRate;
    public long totalFrozenTime;
    public int frozenRate;
    public String decoderName;
    public int peerToPeerDelay;
}
