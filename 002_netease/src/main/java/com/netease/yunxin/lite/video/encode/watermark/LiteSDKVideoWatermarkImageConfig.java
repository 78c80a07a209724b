/*
 * Describes an image watermark as a list of image paths plus alpha, size, offset, frame rate and
 * loop flag. Native code reads it only through the annotated getters, and the public fields can
 * also be changed directly after construction. The constructor copies its arguments one-to-one,
 * with no validation or defaults.
 */
package com.netease.yunxin.lite.video.encode.watermark;

import com.netease.lava.webrtc.CalledByNative;

import java.util.ArrayList;

public class LiteSDKVideoWatermarkImageConfig {
    public float wmAlpha;
    public int wmWidth;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
    public ArrayList<String> imagePaths;
    public int fps;
    public boolean loop;

    public LiteSDKVideoWatermarkImageConfig(float wmAlpha, int wmWidth, int wmHeight, int offsetX, int offsetY, ArrayList<String> imagePaths, int fps, boolean loop) {
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The list is stored by reference, not copied, so later changes the caller makes to it are
        // seen by getImagePaths.
        this.imagePaths = imagePaths;
        this.fps = fps;
        this.loop = loop;
    }

    @CalledByNative
    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    @CalledByNative
    public float getWmAlpha() {
        return wmAlpha;
    }

    @CalledByNative
    public int getWmWidth() {
        return wmWidth;
    }

    @CalledByNative
    public int getWmHeight() {
        return wmHeight;
    }

    @CalledByNative
    public int getOffsetX() {
        return offsetX;
    }

    @CalledByNative
    public int getOffsetY() {
        return offsetY;
    }

    @CalledByNative
    public int getFps() {
        return fps;
    }

    @CalledByNative
    public boolean isLoop() {
        return loop;
    }
}
