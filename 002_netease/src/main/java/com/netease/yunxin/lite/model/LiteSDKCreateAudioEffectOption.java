/*
 * Options for playing one audio effect. Java code sets the public fields, and native code reads
 * them through the annotated getters. By default the effect is both sent and played back, with a
 * loop count of 0, both volumes at -1, a start timestamp of 0, a send type of 0 and a progress
 * interval of 1000.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKCreateAudioEffectOption {

    @CalledByNative
    public String getPath() {
        return path;
    }

    @CalledByNative
    public int getLoopCount() {
        return loopCount;
    }

    @CalledByNative
    public boolean isEnableSend() {
        return enableSend;
    }

    @CalledByNative
    public int getSendVolume() {
        return sendVolume;
    }

    @CalledByNative
    public boolean isEnablePlayback() {
        return enablePlayback;
    }

    @CalledByNative
    public int getPlaybackVolume() {
        return playbackVolume;
    }

    @CalledByNative
    public long getStartTimestamp() {
        return startTimestamp;
    }

    @CalledByNative
    public int getSendWithType() {
        return sendWithType;
    }

    @CalledByNative
    public long getProgressInterval() {
        return progressInterval;
    }

    /**
     * path has no default. If the caller never sets it, getPath passes null to native code.
     */
    public String path;
    public int loopCount = 0;
    public boolean enableSend = true;
    /**
     * The -1 default is returned as is by getSendVolume; this class does not clamp or check any
     * volume.
     */
    public int sendVolume = -1;
    public boolean enablePlayback = true;
    public int playbackVolume = -1;
    public long startTimestamp = 0;
    public int sendWithType = 0;
    public long progressInterval = 1000;
}
