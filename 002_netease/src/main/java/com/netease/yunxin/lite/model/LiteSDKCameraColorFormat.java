/*
 * Camera frame format codes: 0 for texture, 1 for I420, 2 for NV21.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKCameraColorFormat {
  int TEXTURE = 0;
  int I420 = 1;
  int NV21 = 2;
}
