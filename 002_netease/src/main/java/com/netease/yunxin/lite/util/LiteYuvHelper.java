/*
 * Exposes one native call that converts a raw frame into I420.
 */
package com.netease.yunxin.lite.util;

public class LiteYuvHelper {

  /**
   * 将数据转换为 I420 格式
   */
  public static native int nativeToI420(byte[] srcData, int width, int height, int srcFormat, byte[] destData);
}
