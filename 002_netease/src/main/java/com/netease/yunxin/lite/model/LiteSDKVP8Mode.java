/*
 * Three integer modes for sending VP8: off, on stream change, or forced.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVP8Mode {
  /** 不推vp8 */
  int kLiteVideoVP8ModeOff = 0;
  /** 流变化,则推vp8 */
  int kLiteVideoVP8ModeOn = 1;
  /** 直接推vp8 */
  int kLiteVideoVP8ModeForceOn = 2;
}
