/*
 * Describes a timestamp watermark. It has the same font and box settings as the text watermark but
 * no content string. Native code reads each value through the annotated getters, and the
 * constructor stores its arguments unchanged.
 */
package com.netease.yunxin.lite.video.encode.watermark;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKVideoWatermarkTimestampConfig {

    public String fontName;
    public int fontColor;
    public int fontSize;
    public int wmColor;
    public float wmAlpha;
    public int wmWidth;
    public int wmHeight;
    public int offsetX;
    public int offsetY;

    /**
     * The parameter order differs from LiteSDKVideoWatermarkTextConfig: here wmColor comes right
     * after fontSize and before wmAlpha. Code moving between the two constructors must reorder the
     * arguments, because the int slots still compile when swapped.
     */
    public LiteSDKVideoWatermarkTimestampConfig(String fontName, int fontColor, int fontSize, int wmColor, float wmAlpha, int wmWidth, int wmHeight, int offsetX, int offsetY) {
        this.fontName = fontName;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.wmColor = wmColor;
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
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
    public int getWmColor() {
        return wmColor;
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

}
