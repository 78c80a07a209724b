/*
 * Options for a virtual background: a source type, a color, an image or gif path and a blur
 * degree, each read through a getter marked as called from native code.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

/** 虚拟背景选项 */
public class LiteSDKVirtualBackgroundSource {

  /** 背景类型 { @link LiteBackgroundType } */
  public int backgroundSourceType = 1;
  /** 背景颜色 */
  public int color = 0x00FFFFFF;
  /** 背景图片文件路径或者背景 gif 图片文件路径 */
  public String source = "";
  /** 模糊参数 */
  public int blur_degree = 3;

  @CalledByNative
  public int getBackgroundSourceType() {
    return backgroundSourceType;
  }

  @CalledByNative
  public int getColor() {
    return color;
  }

  @CalledByNative
  public String getSource() {
    return source;
  }

  @CalledByNative
  public int getBlurDegree() {
    // Reads the field blur_degree, which defaults to 3.
    return blur_degree;
  }
}
