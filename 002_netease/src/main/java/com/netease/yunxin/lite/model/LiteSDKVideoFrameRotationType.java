/*
 * Clockwise rotation codes whose values equal the angle in degrees: 0, 90, 180 and 270.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVideoFrameRotationType {
  /** 不旋转 */
  int kLiteSDKVideoFrameRotationType0 = 0;
  /** 顺时针旋转90度 */
  int kLiteSDKVideoFrameRotationType90 = 90;
  /** 顺时针旋转180度 */
  int kLiteSDKVideoFrameRotationType180 = 180;
  /** 顺时针旋转270度 */
  int kLiteSDKVideoFrameRotationType270 = 270;
}
