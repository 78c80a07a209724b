/*
 * Carries the audio and pass-through settings of a live push: callers assign the public fields,
 * and the annotated getters hand native code plain booleans and ints. The two enums keep their
 * numeric value in a field, so getSampleRate and getAudioCodecProfile return that stored number
 * rather than the enum itself, for example 44100 or 1.
 */
package com.netease.yunxin.lite.model.live;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKLiveConfig {

    /**
     * 是否为单路视频直推
     */
    public boolean singleVideoPassThrough;

    /**
     * 音频码率，单位bps
     */
    public int audioBitrate;

    /**
     * 采样率
     * 默认是 LiteSDKLiveStreamAudioSampleRate48000，可选范围：LiteSDKLiveStreamAudioSampleRate32000、LiteSDKLiveStreamAudioSampleRate44100、LiteSDKLiveStreamAudioSampleRate48000
     */
    public enum LiteSDKLiveStreamAudioSampleRate {
        LiteSDKLiveStreamAudioSampleRate32000(32000),    /** 采样率：32000 */
        LiteSDKLiveStreamAudioSampleRate44100(44100),    /** 采样率：44100 */
        LiteSDKLiveStreamAudioSampleRate48000(48000);   /** 采样率：48000（默认值） */

        private final int sampleRate;

        private LiteSDKLiveStreamAudioSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        /**
         * 返回采样率。
         * @return 采样率
         */
        public int sampleRate() {
            return sampleRate;
        }
    }
    /**
     * Starts at 48000 and must stay non-null, because getSampleRate calls a method on it.
     */
    public LiteSDKLiveStreamAudioSampleRate sampleRate = LiteSDKLiveStreamAudioSampleRate.LiteSDKLiveStreamAudioSampleRate48000;

    /**
     * 声道数。
     */
    public int channels;

    /**
     * 音频编码规格，可选：0（AAC-LC，默认）、1（HE-AAC）。
     */
    public enum LiteSDKLiveStreamAudioCodecProfile {
        LiteSDKLiveStreamAudioCodecProfileLCAAC(0),    /** LC - AAC 规格 */
        LiteSDKLiveStreamAudioCodecProfileHEAAC(1);    /** HE - AAC 规格 */

        private final int codecProfile;

        private LiteSDKLiveStreamAudioCodecProfile(int codecProfile) {
            this.codecProfile = codecProfile;
        }

        /**
         * 返回音频编码规格。
         * @return 音频编码规格值
         */
        public int codecProfile() {
            return codecProfile;
        }
    }
    /**
     * Defaults to LC-AAC, whose stored value is 0; like sampleRate, it must not be null when its
     * getter runs.
     */
    public LiteSDKLiveStreamAudioCodecProfile audioCodecProfile = LiteSDKLiveStreamAudioCodecProfile.LiteSDKLiveStreamAudioCodecProfileLCAAC;

    /**
     * 推流中断时用户为主播是否推送占位图
     */
    public boolean interruptedPlaceImage = false;

    @CalledByNative
    public boolean isSingleVideoPassThrough() {
        return singleVideoPassThrough;
    }

    @CalledByNative
    public int getAudioBitrate() {
        return audioBitrate;
    }

    /**
     * Unwraps the enum, so LiteSDKLiveStreamAudioSampleRate32000 yields 32000; the value sent
     * comes from the constructor argument, not from declaration order.
     */
    @CalledByNative
    public int getSampleRate() {
        return sampleRate.sampleRate();
    }

    @CalledByNative
    public int getChannels() {
        return channels;
    }

    /**
     * Returns 0 for LC-AAC and 1 for HE-AAC, taken from each constant's stored number.
     */
    @CalledByNative
    public int getAudioCodecProfile() {
        return audioCodecProfile.codecProfile();
    }

    @CalledByNative
    public boolean isInterruptedPlaceImage() {
        return interruptedPlaceImage;
    }
}
