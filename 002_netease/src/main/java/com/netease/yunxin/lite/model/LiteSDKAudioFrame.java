/*
 * Raw audio frame that native code creates through the private constructor and fills through the
 * setters, all annotated as called by native. Its fields are public, so readers can use them
 * without getters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.nio.ByteBuffer;

/**
 * Keep stops shrinking tools from removing or renaming the class and members that the native calls
 * rely on.
 */
@Keep
public class LiteSDKAudioFrame {

    /**
     * Private, so Java code outside the class cannot create frames; JNI is not bound by Java
     * access rules.
     */
    @CalledByNative
    private LiteSDKAudioFrame() {
    }

    /**
     * Stays 0 until native code calls setType.
     */
    public int type = 0;
    public ByteBuffer data;
    public int channels;
    public int sampleRate;
    public int bytesPerSample;
    public int samplesPerChannel;

    @CalledByNative
    public void setType(int type) {
        this.type = type;
    }

    @CalledByNative
    public void setChannels(int channels) {
        this.channels = channels;
    }

    @CalledByNative
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @CalledByNative
    public void setBytesPerSample(int bytesPerSample) {
        this.bytesPerSample = bytesPerSample;
    }

    @CalledByNative
    public void setSamplesPerChannel(int samplesPerChannel) {
        this.samplesPerChannel = samplesPerChannel;
    }

    @CalledByNative
    public void setData(ByteBuffer data) {
        this.data = data;
    }
}
