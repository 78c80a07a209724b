package com.netease.lava.nertc.sdk.video;

/**
 * Encoder settings shared by the camera (main) and screen (sub) streams.
 */
public class NERtcEncodeConfig {

    /** Frame rates the encoder accepts; getValue() is the frames per second (0 = engine default). */
    public enum NERtcVideoFrameRate {
        FRAME_RATE_FPS_DEFAULT(0),
        FRAME_RATE_FPS_7(7),
        FRAME_RATE_FPS_10(10),
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24),
        FRAME_RATE_FPS_30(30),
        FRAME_RATE_FPS_60(60);

        private final int value;

        NERtcVideoFrameRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** What to give up first when bandwidth is short; the engine reads the ordinal. */
    public enum NERtcDegradationPreference {
        DEGRADATION_DEFAULT,
        DEGRADATION_MAINTAIN_FRAMERATE,
        DEGRADATION_MAINTAIN_QUALITY,
        DEGRADATION_BALANCED
    }

    /** One of NERtcConstants.VideoProfile. */
    public int videoProfile = 2;
    public NERtcVideoFrameRate frameRate = NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT;
    public int minFramerate = 0;
    /** kbps, 0 = engine default. */
    public int bitrate = 0;
    public int minBitrate = 0;
}
