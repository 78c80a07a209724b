/*
 * Audio frame format that a caller fills in and native code reads through the getters. Unless set,
 * channels and sampleRate are 0, mode is 1 and reset is false.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKAudioFrameRequestFormat {
    public int channels = 0;
    public int sampleRate = 0;
    public int mode = 1;
    public boolean reset = false;

    @CalledByNative
    public int getChannels() {
        return channels;
    }

    @CalledByNative
    public int getSampleRate() {
        return sampleRate;
    }

    @CalledByNative
    public int getMode() {
        return mode;
    }

    @CalledByNative
    public boolean isReset() {
        return reset;
    }
}
