/*
 * Describes the PCM layout of an audio frame through getters only.
 */
package com.netease.lava.nertc.sdk.audio;

/**
 * Layout of the PCM data in an audio frame.
 */
public class NERtcAudioFormat {
    /**
     * Starts as kAudioTypePCM16, while the int fields start at 0 until assigned elsewhere, so a
     * default instance describes no samples.
     */
    private NERtcAudioType type = NERtcAudioType.kAudioTypePCM16;
    private int channels;
    private int sampleRate;
    private int bytesPerSample;
    private int samplesPerChannel;

    public NERtcAudioType getType() {
        return type;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBytesPerSample() {
        return bytesPerSample;
    }

    public int getSamplesPerChannel() {
        return samplesPerChannel;
    }
}
