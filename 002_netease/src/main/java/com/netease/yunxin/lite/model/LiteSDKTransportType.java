package com.netease.yunxin.lite.model;

/** 网络代理类型设置 */
public interface LiteSDKTransportType {
  /** 无代理 */
  int kLiteSDKTransportTypeNoneProxy = 0;
  /** udp代理加速 */
  int kLiteSDKTransportTypeUDPProxy = 1;
}
