/*
 * Holds one encoded video frame: NAL unit bytes in nalData, with nalLengths listing the unit
 * lengths, plus codec type, frame type, capture timestamp in microseconds and resolution.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

/** 视频编码帧数据储存结构 */
public class LiteSDKVideoEncodedFrame {
  /** 视频编码类型 { @link LiteSDKVideoCodecType } */
  public int codecType = 3;
  /** 视频帧类型 */
  public int frameType = 1;
  /** 帧nal数据长度列表 */
  public int[] nalLengths;
  /** 视频编码帧数据 */
  public byte[] nalData;
  /** 视频编码帧采集的时间戳 */
  public long timestampUs;
  /** 视频编码分辨率 */
  public int width;
  /**
   * Shares width's comment as part of the encoded resolution.
   */
  public int height;

  /**
   * Defaults to 3, the H264 code in LiteSDKVideoCodecType.
   */
  @CalledByNative
  public int getCodecType() {
    return this.codecType;
  }

  @CalledByNative
  public int getFrameType() {
    return this.frameType;
  }

  /**
   * Both NAL arrays are null until a caller sets them.
   */
  @CalledByNative
  public int[] getNalLengths() {
    return this.nalLengths;
  }

  @CalledByNative
  public byte[] getNalData() {
    return this.nalData;
  }

  @CalledByNative
  public long getTimestampUs() {
    return this.timestampUs;
  }

  @CalledByNative
  public int getWidth() {
    return this.width;
  }

  @CalledByNative
  public int getHeight() {
    return this.height;
  }
}
