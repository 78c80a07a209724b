/*
 * Logs a failed channel media relay start as an error and passes the same code and possibly null
 * message to the log callback unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.LogEventCallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartChannelMediaRelayErrorHandler(private val logCallback: LogEventCallback<Unit>) :
  (Int, String?) -> Unit {
  override fun invoke(code: Int, msg: String?) {
    RoomLog.e("RtcControllerImpl", "startChannelMediaRelay failed: code:$code, msg:$msg")
    logCallback.onResult(code, msg)
  }
}
