/*
 * Describes a text watermark: content string, font name, color and size, and a box with its own
 * color, alpha, size and offset. Native code reads every value through the annotated getters. The
 * constructor stores its arguments without checks, so null or empty content passes through
 * unchanged.
 */
package com.netease.yunxin.lite.video.encode.watermark;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKVideoWatermarkTextConfig {

    public String content;
    public String fontName;
    public int fontColor;
    public int fontSize;
    public float wmAlpha;
    public int wmWidth;
    public int wmColor;
    public int wmHeight;
    public int offsetX;
    public int offsetY;

    /**
     * Argument order is easy to misuse: wmColor sits between wmWidth and wmHeight, and fontColor,
     * fontSize, wmWidth, wmColor, wmHeight, offsetX and offsetY are all int, so a swapped pair
     * still compiles.
     */
    public LiteSDKVideoWatermarkTextConfig(String content, String fontName, int fontColor, int fontSize, float wmAlpha, int wmWidth, int wmColor, int wmHeight, int offsetX, int offsetY) {
        this.content = content;
        this.fontName = fontName;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmColor = wmColor;
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @CalledByNative
    public String getContent() {
        return content;
    }

    @CalledByNative
    public String getFontName() {
        return fontName;
    }

    @CalledByNative
    public int getFontColor() {
        return fontColor;
    }

    @CalledByNative
    public int getFontSize() {
        return fontSize;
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
    public int getWmColor() {
        return wmColor;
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

}
