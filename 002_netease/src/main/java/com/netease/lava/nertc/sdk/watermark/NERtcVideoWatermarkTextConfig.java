/*
 * Plain settings of a text watermark that the engine reads. Unless changed, alpha is 1.0 and font
 * size is 10.
 */
package com.netease.lava.nertc.sdk.watermark;

/**
 * A text watermark.
 */
public class NERtcVideoWatermarkTextConfig {
    public String content;
    public String fontNameOrPath;
    public int fontColor = 0xFFFFFFFF;
    public int fontSize = 10;
    public float wmAlpha = 1.0f;
    public int wmColor = 0x88888888;
    public int wmWidth;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
}
