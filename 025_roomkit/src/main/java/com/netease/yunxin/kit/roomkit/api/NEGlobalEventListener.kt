package com.netease.yunxin.kit.roomkit.api

/**
 * NERoomKit 全局事件回调类。
 *
 * 你可以通过继承此类实现你自己的回调方法。
 * 所有回调方法默认为空实现，你可以根据需求实现特定的回调方法。
 */
open class NEGlobalEventListener {

  /**
   * RtcEngine 初始化前回调
   *
   * @param roomUuid 房间ID
   * @param rtcWrapper NERtcWrapper 实例
   */
  open fun beforeRtcEngineInitialize(roomUuid: String, rtcWrapper: NERtcWrapper) {}

  /**
   * RtcEngine 初始化后回调
   *
   * @param roomUuid 房间ID
   * @param rtcWrapper NERtcWrapper 实例
   */
  open fun afterRtcEngineInitialize(roomUuid: String, rtcWrapper: NERtcWrapper) {}

  /**
   * RtcEngine 释放前回调
   *
   * @param roomUuid 房间ID
   * @param rtcWrapper NERtcWrapper 实例
   */
  open fun beforeRtcEngineRelease(roomUuid: String, rtcWrapper: NERtcWrapper) {}
}
