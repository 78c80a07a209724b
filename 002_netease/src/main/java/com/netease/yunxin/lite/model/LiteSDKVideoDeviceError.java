package com.netease.yunxin.lite.model;

/** 视频设备错误码 */
public interface LiteSDKVideoDeviceError {
  /** 没有帧数据 */
  int kLiteSDKVideoDeviceErrorNoFrame = 0;
  /** 在后台不可用 */
  int kLiteSDKVideoDeviceErrorNotAvailableInBackground = 1;
  /** 音频设备被其他客户端占用 */
  int kLiteSDKVideoDeviceErrorAudioDeviceInUseByAnotherClient = 2;
  /** 视频设备被其他客户端占用 */
  int kLiteSDKVideoDeviceErrorVideoDeviceInUseByAnotherClient = 3;
  /** 有多个前台app, 不可用 */
  int kLiteSDKVideoDeviceErrorNotAvailableWithMultipleForegroundApps = 4;
}
