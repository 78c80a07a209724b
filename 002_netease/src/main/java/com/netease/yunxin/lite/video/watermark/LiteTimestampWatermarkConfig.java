/*
 * Holds the settings for a timestamp watermark, with the same font, offset and area fields and
 * defaults as the text watermark config but no content field. Native code builds and reads it
 * through the annotated constructor and accessors. The public fields may also be set directly, and
 * nothing checks the values stored.
 */
package com.netease.yunxin.lite.video.watermark;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteTimestampWatermarkConfig {

  /**
   * These defaults match those in the text watermark config but are declared separately, so
   * changing one here does not change the other.
   */
  public int fontSize = 10;
  public int fontColor = 0xFFFFFFFF;
  public int offsetX = 0;
  public int offsetY = 0;
  public int wmColor = 0x88888888;
  public int wmWidth = 0;
  public int wmHeight = 0;

  @CalledByNative
  public LiteTimestampWatermarkConfig() {}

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
