package com.netease.lava.nertc.sdk.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;

/**
 * Statistics of one sent audio stream (main or sub).
 */
public class NERtcAudioLayerSendStats {
    public NERtcAudioStreamType streamType;
    public int numChannels;
    public int sentSampleRate;
    public int kbps;
    public int lossRate;
    public long rtt;
    public int volume;
    public int capVolume;
}
