/*
 * Integer codes for video pixel layouts, numbered 0 to 5: I420, NV12, NV21, BGRA, RGBA, and a
 * texture instead of raw bytes.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVideoColorFormat {
  /** yuv420p */
  int kLiteSDKVideoColorFormatI420 = 0;
  /** nv12 */
  int kLiteSDKVideoColorFormatNV12 = 1;
  /** nv21 */
  int kLiteSDKVideoColorFormatNV21 = 2;
  /** bgra */
  int kLiteSDKVideoColorFormatBGRA = 3;
  /** rgba */
  int kLiteSDKVideoColorFormatRGBA = 4;
  /** texture */
  int kLiteSDKVideoColorFormatTexture = 5;
}
