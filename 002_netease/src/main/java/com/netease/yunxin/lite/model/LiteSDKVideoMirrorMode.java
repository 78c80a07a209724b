/*
 * Mirror mode codes: 0 automatic, 1 forced on, 2 forced off.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVideoMirrorMode {
  /** 自动开关 */
  int kLiteSDKVideoMirrorModeAuto = 0;
  /** 强制开启 */
  int kLiteSDKVideoMirrorModeEnabled = 1;
  /** 强制关闭 */
  int kLiteSDKVideoMirrorModeDisabled = 2;
}
