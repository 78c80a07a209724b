package com.netease.lava.nertc.sdk.audio;

/**
 * The format an audio frame observer asks for: channels, sample rate and read-only/read-write mode.
 */
public class NERtcAudioFrameRequestFormat {
    private int channels;
    private int sampleRate;
    /** One of NERtcAudioFrameOpMode (0 read-only, 1 read-write). */
    private int opMode;

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }
}
