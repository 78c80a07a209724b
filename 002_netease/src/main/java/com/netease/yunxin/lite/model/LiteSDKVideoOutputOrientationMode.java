/*
 * Encoding orientation codes: 0 picks landscape when width is at least height and portrait
 * otherwise; 1 and 2 fix it.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVideoOutputOrientationMode {
  /** 自适应模式，宽>=高是以横屏模式编码，否则以竖屏编码 */
  int kLiteSDKVideoOutputOrientationAdaptative = 0;
  /** 固定为横屏模式 */
  int kLiteSDKVideoOutputOrientationFixedLandscape = 1;
  /** 固定为竖屏模式 */
  int kLiteSDKVideoOutputOrientationFixedPortrait = 2;
}
