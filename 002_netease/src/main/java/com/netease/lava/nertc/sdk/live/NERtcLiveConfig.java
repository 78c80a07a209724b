/*
 * Holds audio encoding and pass-through settings for a live stream as public fields with defaults.
 */
package com.netease.lava.nertc.sdk.live;

/**
 * Audio and pass-through settings of a live stream.
 */
public class NERtcLiveConfig {

    /**
     * Only three sample rates can be chosen; the constant names carry the rate.
     */
    public enum NERtcLiveStreamAudioSampleRate {
        NERtcLiveStreamAudioSampleRate32000,
        NERtcLiveStreamAudioSampleRate44100,
        NERtcLiveStreamAudioSampleRate48000
    }

    public enum NERtcLiveStreamAudioCodecProfile {
        NERtcLiveStreamAudioCodecProfileLCAAC,
        NERtcLiveStreamAudioCodecProfileHEAAC
    }

    /**
     * Starts false, like interruptedPlaceImage, since neither field is initialised.
     */
    public boolean singleVideoPassThrough;
    /** kbps. */
    public int audioBitrate = 64;
    /**
     * The default is 44100, the middle of the three rates.
     */
    public NERtcLiveStreamAudioSampleRate sampleRate = NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate44100;
    /**
     * Defaults to stereo, while audioBitrate defaults to 64 kbps and the codec profile to LC-AAC.
     */
    public int channels = 2;
    public NERtcLiveStreamAudioCodecProfile audioCodecProfile = NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileLCAAC;
    public boolean interruptedPlaceImage;
}
