package com.netease.yunxin.kit.roomkit.api

/** 预览房间上下文接口 */
interface NEPreviewRoomContext {

  /** 获取低级别的 Rtc 音视频控制类接口 */
  val previewController: NEPreviewRoomRtcController

  /** 添加回调监听器
   * @param listener 回调监听器 [NEPreviewRoomListener]。
   */
  fun addPreviewRoomListener(listener: NEPreviewRoomListener)

  /** 移除回调监听器
   * @param listener 回调监听器 [NEPreviewRoomListener]。
   */
  fun removePreviewRoomListener(listener: NEPreviewRoomListener)

}
