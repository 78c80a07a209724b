/*
 * Groups the text, timestamp and image watermark settings for one canvas into one object that
 * native code builds and reads through the annotated no-argument constructor, getters and setters.
 * The fields are public, so Java callers may also assign them directly, and either route stores
 * the same reference without copying it.
 */
package com.netease.yunxin.lite.video.watermark;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteCanvasWatermarkConfig {

  /**
   * Arrays are passed through as given, so a null or empty array is not checked here, and neither
   * are null elements.
   */
  public LiteTextWatermarkConfig[] textWatermarks;
  public LiteTimestampWatermarkConfig timestampWatermark;
  public LiteImageWatermarkConfig[] imageWatermarks;

  @CalledByNative
  public LiteCanvasWatermarkConfig() {}

  @CalledByNative
  public LiteTextWatermarkConfig[] getTextWatermarks() {
    return textWatermarks;
  }

  @CalledByNative
  public LiteTimestampWatermarkConfig getTimestampWatermark() {
    return timestampWatermark;
  }

  @CalledByNative
  public LiteImageWatermarkConfig[] getImageWatermarks() {
    return imageWatermarks;
  }

  @CalledByNative
  public void setTextWatermarks(LiteTextWatermarkConfig[] textWatermarks) {
    this.textWatermarks = textWatermarks;
  }

  @CalledByNative
  public void setTimestampWatermark(LiteTimestampWatermarkConfig timestampWatermark) {
    this.timestampWatermark = timestampWatermark;
  }

  @CalledByNative
  public void setImageWatermarks(LiteImageWatermarkConfig[] imageWatermarks) {
    this.imageWatermarks = imageWatermarks;
  }
}
