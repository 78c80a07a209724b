/*
 * Stream codes: 0 is the main video, and 1 is the sub stream.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVideoStreamType {
  /** 主视频 */
  int kLiteSDKVideoStreamTypeMain = 0;
  /** 辅视频流 */
  int kLiteSDKVideoStreamTypeSub = 1;
}
