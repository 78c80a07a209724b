/*
 * Encoder choice codes: -1 lets the SDK pick hardware or software, 0 forces software, and 1 forces
 * hardware.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVideoCodecMode {
  /** 由SDK根据硬编底层能力支持与否决定使用硬编还是软编 */
  int kLiteSDKVideoCodecModeDefault = -1;
  /** 使用软编码器 */
  int kLiteSDKVideoCodecModeSW = 0;
  /** 使用硬编码器 */
  int kLiteSDKVideoCodecModeHW = 1;
}
