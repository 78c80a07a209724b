package com.netease.lava.nertc.sdk.cdn;

/**
 * Settings of playing a CDN stream in the engine.
 */
public class NERtcPlayStreamingConfig {
    public String streamingUrl;
    /** Buffering before playback starts, in ms. */
    public int playOutDelay = 2000;
    /** How long to retry a lost stream, in ms. */
    public int reconnectTimeout = 30000;
    public boolean muteAudio;
    public boolean muteVideo;
    /** Connect but do not pull the stream yet. */
    public boolean pausePullStream;

    @Override
    public String toString() {
        return "streamingUrl=" + streamingUrl + ", playOutDelay=" + playOutDelay + ", reconnectTimeout="
                + reconnectTimeout + ", muteAudio=" + muteAudio + ", muteVideo=" + muteVideo
                + ", pausePullStream=" + pausePullStream;
    }
}
