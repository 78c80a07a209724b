/*
 * Exposes the underlying NERtcEx engine and lets callers register and unregister extended RTC
 * callbacks.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx

interface NERtcWrapper {
  /* RTC 回调 */
  fun addRtcCallback(callback: NERtcCallbackEx)

  fun removeRtcCallback(callback: NERtcCallbackEx)

  val rtcEngine: NERtcEx
}
