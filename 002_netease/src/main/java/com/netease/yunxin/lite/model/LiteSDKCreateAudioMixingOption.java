/*
 * Options for one audio mixing track. It has the same fields and defaults as
 * LiteSDKCreateAudioEffectOption, except that the send type field and its getter are named
 * sendWithAudioType. Java code fills the public fields, and native code reads them through the
 * annotated getters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKCreateAudioMixingOption {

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
    public int getSendWithAudioType() {
        return sendWithAudioType;
    }

    @CalledByNative
    public long getProgressInterval() {
        return progressInterval;
    }

    /**
     * path starts as null and is passed to native code as null unless the caller sets it.
     */
    public String path;
    public int loopCount = 0;
    public boolean enableSend = true;
    /**
     * sendVolume and playbackVolume both default to -1 and are returned unchanged; no range is
     * enforced here.
     */
    public int sendVolume = -1;
    public boolean enablePlayback = true;
    public int playbackVolume = -1;
    public long startTimestamp = 0;
    public int sendWithAudioType = 0;
    /**
     * progressInterval is a long that defaults to 1000 and goes to native code as is.
     */
    public long progressInterval = 1000;
}
