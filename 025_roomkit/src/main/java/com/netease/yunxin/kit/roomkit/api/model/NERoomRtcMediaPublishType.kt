package com.netease.yunxin.kit.roomkit.api.model

/**
 * 发布媒体类型
 */
object NERoomRtcMediaPublishType {
  /**
   * 发布音频。
   */
  const val AUDIO = 0
}
