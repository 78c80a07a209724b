/*
 * Holds the settings for one text watermark: the string to draw, the font size and color, the
 * position offsets, and a color and size for the watermark area. Native code creates it through
 * the annotated constructor and reads or writes each field through its getter and setter. Java
 * callers may instead set the public fields directly. No setter checks the value it stores.
 */
package com.netease.yunxin.lite.video.watermark;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteTextWatermarkConfig {

  /**
   * The constructor leaves this null, so getContent returns null until setContent or a direct
   * assignment supplies a string.
   */
  public String content;
  public int fontSize = 10;
  /**
   * Colors are kept as plain int values. The defaults are assigned at the declaration, so a fresh
   * instance already carries them before any setter is called.
   */
  public int fontColor = 0xFFFFFFFF;
  public int offsetX = 0;
  public int offsetY = 0;
  public int wmColor = 0x88888888;
  public int wmWidth = 0;
  public int wmHeight = 0;

  @CalledByNative
  public LiteTextWatermarkConfig() {}

  @CalledByNative
  public String getContent() {
    return content;
  }

  @CalledByNative
  public void setContent(String content) {
    this.content = content;
  }

  @CalledByNative
  public int getFontSize() {
    return fontSize;
  }

  @CalledByNative
  public void setFontSize(int fontSize) {
    this.fontSize = fontSize;
  }

  @CalledByNative
  public int getFontColor() {
    return fontColor;
  }

  @CalledByNative
  public void setFontColor(int fontColor) {
    this.fontColor = fontColor;
  }

  @CalledByNative
  public int getOffsetX() {
    return offsetX;
  }

  @CalledByNative
  public void setOffsetX(int offsetX) {
    this.offsetX = offsetX;
  }

  @CalledByNative
  public int getOffsetY() {
    return offsetY;
  }

  @CalledByNative
  public void setOffsetY(int offsetY) {
    this.offsetY = offsetY;
  }

  @CalledByNative
  public int getWmColor() {
    return wmColor;
  }

  @CalledByNative
  public void setWmColor(int wmColor) {
    this.wmColor = wmColor;
  }

  @CalledByNative
  public int getWmWidth() {
    return wmWidth;
  }

  @CalledByNative
  public void setWmWidth(int wmWidth) {
    this.wmWidth = wmWidth;
  }

  @CalledByNative
  public int getWmHeight() {
    return wmHeight;
  }

  @CalledByNative
  public void setWmHeight(int wmHeight) {
    this.wmHeight = wmHeight;
  }
}
