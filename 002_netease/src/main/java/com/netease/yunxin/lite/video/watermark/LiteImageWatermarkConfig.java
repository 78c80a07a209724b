/*
 * Holds the settings for one image watermark: a sequence of bitmaps plus width, height, offsets,
 * frame rate and a loop flag. These are exposed both as public fields and as annotated accessors
 * that native code calls by name. No setter checks its argument, so negative sizes or a null array
 * are stored as given.
 */
package com.netease.yunxin.lite.video.watermark;

import android.graphics.Bitmap;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteImageWatermarkConfig {

  /**
   * Only the array reference is stored and the bitmaps are not copied, so changing an element
   * later changes what getImages returns.
   */
  public Bitmap[] images;

  public int imageWidth = 0;
  public int imageHeight = 0;

  public int offsetX = 0;
  public int offsetY = 0;
  /**
   * Stays zero unless it is set, and nothing in this class relates fps to the number of images.
   */
  public int fps = 0;
  public boolean loop = true;

  @CalledByNative
  public LiteImageWatermarkConfig() {}

  @CalledByNative
  public Bitmap[] getImages() {
    return images;
  }

  @CalledByNative
  public void setImages(Bitmap[] images) {
    this.images = images;
  }

  @CalledByNative
  public int getImageWidth() {
    return imageWidth;
  }

  @CalledByNative
  public void setImageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
  }

  @CalledByNative
  public int getImageHeight() {
    return imageHeight;
  }

  @CalledByNative
  public void setImageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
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
  public int getFps() {
    return fps;
  }

  @CalledByNative
  public void setFps(int fps) {
    this.fps = fps;
  }

  @CalledByNative
  public boolean isLoop() {
    return loop;
  }

  @CalledByNative
  public void setLoop(boolean loop) {
    this.loop = loop;
  }
}
