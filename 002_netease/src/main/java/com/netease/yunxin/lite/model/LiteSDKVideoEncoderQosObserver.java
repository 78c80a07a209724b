package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

/** 动态分辨率适配编码信号监控回调 */
public interface LiteSDKVideoEncoderQosObserver {
  /**
   * 请求插入关键帧
   * @param errCode 错误码
   */
  @CalledByNative
  void onRequestSendKeyFrame(int errCode);

  /**
   * 通知码率更新
   * @param status
   * @param bitRate 码率
   */
  @CalledByNative
  void onBitrateUpdated(int status, int bitRate);

  /**
   * 通知编码器更新
   * @param codecType
   * @param resultCode 结果
   */
  @CalledByNative
  void onVideoCodecUpdated(int codecType, int resultCode);
}
