package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * offset and stride hold four entries each; plane_count defaults to 1.
 */
@Keep
public class LiteSDKVideoFrame {
  public int videoFormat = 0; // 视频格式
  /**
   * LiteSDKVideoFrameRotationType defines the allowed angles 0, 90, 180 and 270.
   */
  public int rotation = 0; // 视频顺时针旋转角度

  // the timestamp of the frame
  public long timestamp = 0;

  // video width
  public int width = 0;
  // video height
  public int height = 0;
  // offset of value data buffer.
  public int[] offset = new int[4];
  // video frame memory stride.
  // usually to calculate the line address.
  public int[] stride = new int[4];

  public byte[] buffer; // data

  /**
   * Kept separately from buffer, which starts null, so the two are not tied together here.
   */
  public long buffer_length = 0;

  public int plane_count = 1;

  @CalledByNative
  public int getVideoFormat() {
    return videoFormat;
  }

  @CalledByNative
  public int getRotation() {
    return rotation;
  }

  @CalledByNative
  public long getTimestamp() {
    return timestamp;
  }

  @CalledByNative
  public int getWidth() {
    return width;
  }

  @CalledByNative
  public int getHeight() {
    return height;
  }

  @CalledByNative
  public int[] getOffset() {
    return offset;
  }

  @CalledByNative
  public int[] getStride() {
    return stride;
  }

  @CalledByNative
  public byte[] getBuffer() {
    return buffer;
  }

  @CalledByNative
  public long getBuffer_length() {
    return buffer_length;
  }

  @CalledByNative
  public int getPlane_count() {
    return plane_count;
  }
}
