/*
 * Handles a failed token fetch by logging the code and message, then passing both unchanged to the
 * interval event callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.IntervalEventCallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class JoinRtcChannelErrorCallback(private val eventCallback: IntervalEventCallback<Unit>) :
  (Int, String?) -> Unit {
  override fun invoke(code: Int, msg: String?) {
    RoomLog.e("RtcControllerImpl", "Fetch rtc token error: code=$code, msg=$msg")
    CallbackExt.onResult(eventCallback, code, msg)
  }
}
