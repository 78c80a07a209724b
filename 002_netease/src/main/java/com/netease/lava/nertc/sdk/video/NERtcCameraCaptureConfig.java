package com.netease.lava.nertc.sdk.video;

/**
 * Camera capture settings: the capture size and an extra rotation.
 */
public class NERtcCameraCaptureConfig {

    /** Extra clockwise rotation; the engine reads ordinal * 90 degrees, so the order must stay. */
    public enum NERtcCaptureExtraRotation {
        kNERtcCaptureExtraRotationDefault,
        kNERtcCaptureExtraRotationClockWise90,
        kNERtcCaptureExtraRotation180,
        kNERtcCaptureExtraRotationAntiClockWise90
    }

    public int captureWidth;
    public int captureHeight;
    public NERtcCaptureExtraRotation extraRotation = NERtcCaptureExtraRotation.kNERtcCaptureExtraRotationDefault;
}
