package com.netease.lava.nertc.sdk.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;

/**
 * Statistics of one received audio stream (main or sub).
 */
public class NERtcAudioLayerRecvStats {
    public NERtcAudioStreamType streamType;
    public int kbps;
    public long totalFrozenTime;
    public int frozenRate;
    public int lossRate;
    public int volume;
    public int peerToPeerDelay;
    public int avTimestampDiff;
}
