/*
 * Carries the video encoding settings: size, frame rates, bitrates, crop, degradation, mirror,
 * orientation, color format and preference, plus an opaque intent and callback. Every numeric
 * field starts at 0, so an unset field passes 0 to whatever reads it, and intent and callback stay
 * null until set. The getters are marked as called from native code and return the fields without
 * checks.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/** 视频编码设置 */
@Keep
public class LiteSDKVideoEncodeConfig {
  /** 视频的宽高像素 */
  public int width = 0;
  /**
   * Shares width's comment, so height is in pixels too.
   */
  public int height = 0;
  /** 视频的帧率(fps) */
  public int frameRate = 0;
  /** 视频最小帧率(fps) */
  public int minFrameRate = 0;
  /** 视频编码码率大小(bps) */
  public int bitrate = 0;
  /** 视频最小编码码率大小(bps) */
  public int minBitrate = 0;
  /** 视频裁剪模式 */
  public int cropMode = 0;
  /** 视频动态分辨率适配首选项 */
  public int degradationPreference = 0;
  /** 镜像模式 { @link LiteSDKVideoMirrorMode }*/
  public int mirrorMode = 0;
  /** 视频方向模式 { @link LiteSDKVideoOutputOrientationMode } */
  public int orientationMode = 0;
  /** 视频输出颜色格式 */
  public int colorFormat = 0;
  /** 编码偏好 */
  public int preference = 0;
  /** intent 对象 */
  public Object intent;
  /** 回调对象 */
  public Object callback;

  @CalledByNative
  public int getWidth() {
    return this.width;
  }

  @CalledByNative
  public int getHeight() {
    return this.height;
  }

  @CalledByNative
  public int getCropMode() {
    return this.cropMode;
  }

  @CalledByNative
  public int getDegradationPreference() {
    return this.degradationPreference;
  }

  @CalledByNative
  public int getFrameRate() {
    return this.frameRate;
  }

  @CalledByNative
  public int getMinFrameRate() {
    return this.minFrameRate;
  }

  /**
   * Bitrates are in bits per second, so 1.5 Mbps is 1500000; an int caps this near 2.1 Gbps.
   */
  @CalledByNative
  public int getBitrate() {
    return this.bitrate;
  }

  @CalledByNative
  public int getMinBitrate() {
    return this.minBitrate;
  }

  /**
   * Holds a LiteSDKVideoMirrorMode code, and the default 0 is the automatic mode.
   */
  @CalledByNative
  public int getMirrorMode() {
    return this.mirrorMode;
  }

  /**
   * Holds a LiteSDKVideoOutputOrientationMode code, and the default 0 is the adaptive mode.
   */
  @CalledByNative
  public int getOrientationMode() {
    return this.orientationMode;
  }

  @CalledByNative
  public int getColorFormat() {
    return this.colorFormat;
  }

  @CalledByNative
  public int getPreference() {
    return this.preference;
  }

  /**
   * Typed as Object, so any value passes through here, and the reader must know its real type.
   */
  @CalledByNative
  public Object getIntent() {
    return this.intent;
  }

  @CalledByNative
  public Object getCallback() {
    return this.callback;
  }
}
