/*
 * Camera capture settings. Java code fills the public fields, and native code reads them back
 * through the annotated getters. Every value defaults to 0.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKCameraCaptureConfiguration {
  /**
   * Each getter returns its field as it stands, with no checks, so out-of-range values reach
   * native code unchanged.
   */
  @CalledByNative
  public int getCaptureOutputPreference() {
    return captureOutputPreference;
  }

  @CalledByNative
  public int getCaptureWidth() {
    return captureWidth;
  }

  @CalledByNative
  public int getCaptureHeight() {
    return captureHeight;
  }

  @CalledByNative
  public int getExtraRotation() {
    return extraRotation;
  }

  public int captureOutputPreference = 0;
  public int captureWidth = 0;
  public int captureHeight = 0;
  public int extraRotation = 0;
}
