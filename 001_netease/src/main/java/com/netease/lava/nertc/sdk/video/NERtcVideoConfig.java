/*
 * Extends the shared encode settings with capture and encoding choices for the local video: size,
 * camera facing, color format, degradation preference, crop mode, mirroring and output
 * orientation. The fields are public and set directly. toString joins most of them, including the
 * inherited profile, frame rate and bitrate fields, into one log line, but it leaves out the
 * mirror and orientation modes.
 */
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {

    /**
     * 视频编码优化偏向
     * 包括帧率优先、平衡以及清晰度优先三种模式
     */
    public enum NERtcDegradationPreference {
        DEGRADATION_DEFAULT,             /**< 不指定方向，内部根据当前分辨率自动决定偏向*/
        DEGRADATION_MAINTAIN_FRAMERATE,  /**< 维持帧率 优先降低分辨率 */
        DEGRADATION_MAINTAIN_QUALITY,    /**< 维持分辨率 优先降低帧率 */
        DEGRADATION_BALANCED             /**< 平衡帧率和分辨率 */
    }

    public int                      width               = 0;
    public int                      height              = 0;
    public boolean                  frontCamera         = true;
    public int                      colorFormat         = 0;
    public NERtcDegradationPreference degradationPrefer = NERtcDegradationPreference.DEGRADATION_DEFAULT;
    public int                          videoCropMode   = 0;

    /** Whether the local video is mirrored; the engine reads the ordinal. */
    public enum NERtcVideoMirrorMode {
        VIDEO_MIRROR_MODE_AUTO,
        VIDEO_MIRROR_MODE_ENABLED,
        VIDEO_MIRROR_MODE_DISABLED
    }

    /** Orientation of the encoded video; the engine reads the ordinal. */
    public enum NERtcVideoOutputOrientationMode {
        VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE,
        VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_LANDSCAPE,
        VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_PORTRAIT
    }

    /**
     * Mirroring defaults to AUTO, the first constant, and orientation defaults to ADAPTATIVE.
     * Because the engine reads the ordinal, reordering the constants of either enum changes the
     * value that is sent.
     */
    public NERtcVideoMirrorMode mirrorMode = NERtcVideoMirrorMode.VIDEO_MIRROR_MODE_AUTO;

    public NERtcVideoOutputOrientationMode orientationMode = NERtcVideoOutputOrientationMode.VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE;

    @Override
    public String toString() {
        // colorFormat is printed under the label videoColorFormat, so search logs for that name
        // rather than the field name.
        return "videoProfile = " +videoProfile + " width = "+ width + " height = "+ height +" frontCamera = " +frontCamera + " frameRate = " +frameRate + " minFramerate = " +minFramerate+ " bitrate = " +bitrate+ " minBitrate = " +minBitrate + " degradationPrefer = "+degradationPrefer+ " videoCropMode = " +videoCropMode
                +" videoColorFormat = " + colorFormat;
    }
}
