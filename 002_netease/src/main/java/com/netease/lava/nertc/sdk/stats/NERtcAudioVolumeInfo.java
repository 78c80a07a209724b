package com.netease.lava.nertc.sdk.stats;

/**
 * Volume of one remote user, main and sub stream (0-100).
 */
public class NERtcAudioVolumeInfo {
    public long uid;
    public int volume;
    public int subStreamVolume;
}
