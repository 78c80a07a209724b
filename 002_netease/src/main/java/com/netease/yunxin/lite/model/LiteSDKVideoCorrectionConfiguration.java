/*
 * Describes a correction area by its four corners in normalized coordinates, plus the canvas size
 * and a mirror flag. The defaults put the corners at (0,0), (1,0), (0,1) and (1,1), so an
 * untouched object spans the whole frame. Callers set the public fields, and getters marked as
 * called from native code read them back.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

/** 视频校正设置 */
public class LiteSDKVideoCorrectionConfiguration {
  /** 左上角顶点归一化坐标x */
  public float topLeftX = 0f;
  /** 左上角顶点归一化坐标y */
  public float topLeftY = 0f;
  /** 右上角顶点归一化坐标x */
  public float topRightX = 1f;
  /** 右上角顶点归一化坐标y */
  public float topRightY = 0f;
  /** 左下角顶点归一化坐标x */
  public float bottomLeftX = 0f;
  /** 左下角顶点归一化坐标y */
  public float bottomLeftY = 1f;
  /** 右下角顶点归一化坐标x */
  public float bottomRightX = 1f;
  /** 右下角顶点归一化坐标y */
  public float bottomRightY = 1f;
  /** 画布宽度 */
  public int canvasWidth = 0;
  /** 画布高度 */
  public int canvasHeight = 0;
  /** 设置完校正区域，该位是控制是否镜像 */
  public boolean enableMirror = false;

  /**
   * Each corner getter returns its field as it stands, with no range check, so values outside 0 to
   * 1 pass through.
   */
  @CalledByNative
  public float getTopLeftX() {
    return this.topLeftX;
  }

  @CalledByNative
  public float getTopLeftY() {
    return this.topLeftY;
  }

  @CalledByNative
  public float getTopRightX() {
    return this.topRightX;
  }

  @CalledByNative
  public float getTopRightY() {
    return this.topRightY;
  }

  @CalledByNative
  public float getBottomLeftX() {
    return this.bottomLeftX;
  }

  @CalledByNative
  public float getBottomLeftY() {
    return this.bottomLeftY;
  }

  @CalledByNative
  public float getBottomRightX() {
    return this.bottomRightX;
  }

  @CalledByNative
  public float getBottomRightY() {
    return this.bottomRightY;
  }

  /**
   * Stays 0, like the height, until the caller sets the canvas size.
   */
  @CalledByNative
  public int getCanvasWidth() {
    return this.canvasWidth;
  }

  @CalledByNative
  public int getCanvasHeight() {
    return this.canvasHeight;
  }

  @CalledByNative
  public boolean isEnableMirror() {
    return this.enableMirror;
  }
}
