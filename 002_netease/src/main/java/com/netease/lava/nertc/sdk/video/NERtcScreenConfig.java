package com.netease.lava.nertc.sdk.video;

/**
 * Encoder settings of the screen-share (sub) stream.
 */
public class NERtcScreenConfig extends NERtcEncodeConfig {

    /** The kind of content shared; the engine reads the ordinal. */
    public enum NERtcSubStreamContentPrefer {
        CONTENT_PREFER_MOTION,
        CONTENT_PREFER_DETAILS
    }

    public NERtcSubStreamContentPrefer contentPrefer = NERtcSubStreamContentPrefer.CONTENT_PREFER_DETAILS;
    public NERtcDegradationPreference degradationPrefer = NERtcDegradationPreference.DEGRADATION_DEFAULT;

    @Override
    public String toString() {
        return "videoProfile = " + videoProfile + " frameRate = " + frameRate + " minFramerate = " + minFramerate
                + " bitrate = " + bitrate + " minBitrate = " + minBitrate + " contentPrefer = " + contentPrefer
                + " degradationPrefer = " + degradationPrefer;
    }
}
