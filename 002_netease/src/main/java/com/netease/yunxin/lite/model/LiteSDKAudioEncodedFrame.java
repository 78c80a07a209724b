/*
 * Holds one encoded audio frame in public fields. Each field has a getter annotated as called by
 * native code, so the native side reads the frame through these getters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKAudioEncodedFrame {
    public byte[] data;
    public long timeStampUs;
    public int sampleRate;
    public int channels;
    public int samplesPerChannel;
    /**
     * Separate from data.length: nothing here ties the two together, so native readers get
     * whatever length was assigned even if the array is larger.
     */
    public int encodedLen;
    public int encodedTimestamp;
    /**
     * Stays 111 unless the producer assigns another payload type before the native side reads it.
     */
    public int payloadType = 111;
    public int rmsLevel;

    @CalledByNative
    public byte[] getData() {
        return data;
    }

    @CalledByNative
    public long getTimeStampUs() {
        return timeStampUs;
    }

    @CalledByNative
    public int getSampleRate() {
        return sampleRate;
    }

    @CalledByNative
    public int getChannels() {
        return channels;
    }

    @CalledByNative
    public int getSamplesPerChannel() {
        return samplesPerChannel;
    }

    @CalledByNative
    public int getEncodedLen() {
        return encodedLen;
    }

    @CalledByNative
    public int getEncodedTimestamp() {
        return encodedTimestamp;
    }

    @CalledByNative
    public int getPayloadType() {
        return payloadType;
    }

    @CalledByNative
    public int getRmsLevel() {
        return rmsLevel;
    }
}
