package com.netease.yunxin.lite.model;

/** 视频编码器类型 */
public interface LiteSDKVideoCodecType {
  /** H264 */
  int kLiteSDKVideoCodecH264 = 3;
}
