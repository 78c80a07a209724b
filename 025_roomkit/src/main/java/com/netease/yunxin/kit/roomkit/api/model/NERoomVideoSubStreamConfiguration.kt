/*
 * Mutable settings for the video sub-stream, each starting at a default: the STANDARD profile, the
 * motion preference, quality-keeping degradation and zero rates.
 */
package com.netease.yunxin.kit.roomkit.api.model

class NERoomVideoSubStreamConfiguration {
  var videoProfile: NERoomVideoProfileType = NERoomVideoProfileType.STANDARD                     // 视频分辨率。
  var contentPrefer: NERoomSubStreamContentPrefer = NERoomSubStreamContentPrefer.MOTION
  var degradationPrefer: NERoomDegradationPreference =
    NERoomDegradationPreference.DEGRADATION_MAINTAIN_QUALITY
  /**
   * A plain fps count, unlike frameRate, which holds an enum.
   */
  var minFrameRate = 0                           // 最小帧率。
  /**
   * FPS_DEFAULT has value 0, which marks the default rate rather than a fixed fps.
   */
  var frameRate = NERoomVideoFrameRate.FPS_DEFAULT // 帧率。
  var bitrate = 0                                // 视频码率（kbps）。
  var minBitrate = 0                             //最小视频码率（kbps）。

  override fun toString(): String {
    return "NERoomVideoSubStreamConfiguration(videoProfile=$videoProfile, contentPrefer=$contentPrefer, minFrameRate=$minFrameRate, frameRate=$frameRate, bitrate=$bitrate, minBitrate=$minBitrate)"
  }
}
