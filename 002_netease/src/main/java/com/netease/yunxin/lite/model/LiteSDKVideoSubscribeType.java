package com.netease.yunxin.lite.model;

/** 本地用户端订阅对方推上来的流用的分辨率 */
public interface LiteSDKVideoSubscribeType {
  /** 订阅高分辨率的流 */
  int kLiteSDKVideoSubscribeHigh = 0;
  /** 订阅低分辨率的流 */
  int kLiteSDKVideoSubscribeLow = 1;
}
