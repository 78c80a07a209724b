/*
 * Collects call-wide statistics of the last period as public fields, split by send (tx) and
 * receive (rx) and by audio and video.
 */
package com.netease.lava.nertc.sdk.stats;

/**
 * Call-wide statistics of the last period: CPU, memory, bytes, bit rates, loss, jitter and RTT.
 */
public class NERtcStats {
    public int cpuAppUsage;
    public int cpuTotalUsage;
    public int memoryAppUsageRatio;
    public int memoryTotalUsageRatio;
    /**
     * In KB, unlike the two usage fields above it.
     */
    public long memoryAppUsageInKBytes;
    public long totalDuration;
    public long txBytes;
    public long rxBytes;
    public long txAudioBytes;
    public long txVideoBytes;
    public long rxAudioBytes;
    public long rxVideoBytes;
    public int txAudioKBitRate;
    public int rxAudioKBitRate;
    public int txVideoKBitRate;
    public int rxVideoKBitRate;
    /**
     * Round-trip times are longs, while the rates and jitters below are ints.
     */
    public long upRtt;
    public long downRtt;
    public int txAudioPacketLossRate;
    public int txVideoPacketLossRate;
    public int txAudioPacketLossSum;
    public int txVideoPacketLossSum;
    public int txAudioJitter;
    public int txVideoJitter;
    public int rxAudioPacketLossRate;
    public int rxVideoPacketLossRate;
    /**
     * Only this loss sum is a long; the other three loss sums are ints, so code copying them into
     * one type must widen the int values.
     */
    public long rxAudioPacketLossSum;
    public int rxVideoPacketLossSum;
    public int rxAudioJitter;
    public int rxVideoJitter;
}
