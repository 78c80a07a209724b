/*
 * Pairs a preset profile number, default 2 (640x480), with a crop mode. The width and height
 * setters are marked as called from native code, and Java reads those fields through plain
 * getters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKVideoProfileUtil {
  /** 预设视频方案编号 */
  public int profile = 2;
  /** 裁剪模式 */
  public int cropMode = 0;

  /**
   * Stays 0 until setWidth is called, and height likewise stays 0 until setHeight.
   */
  private int width;
  private int height;

  @CalledByNative
  public int getProfile() {
    return profile;
  }

  @CalledByNative
  public int getCropMode() {
    return cropMode;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @CalledByNative
  public void setWidth(int width) {
    this.width = width;
  }

  @CalledByNative
  public void setHeight(int height) {
    this.height = height;
  }
}
