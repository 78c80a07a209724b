package com.netease.yunxin.lite.model;

/** 视频设备状态 */
public interface LiteSDKVideoDeviceState {
  /** 增加 */
  int kLiteSDKVideoDeviceStateAdded = 0;
  /** 移除 */
  int kLiteSDKVideoDeviceStateRemoved = 1;
  /** 初始化完成 */
  int kLiteSDKVideoDeviceStateInitialized = 2;
  /** 启动 */
  int kLiteSDKVideoDeviceStateStarted = 3;
  /** 停止 */
  int kLiteSDKVideoDeviceStateStopped = 4;
  /** 反初始化完成 */
  int kLiteSDKVideoDeviceStateUnInitialized = 5;
  /** 中断发生 */
  int kLiteSDKVideoDeviceStateInterrupted = 6;
}
