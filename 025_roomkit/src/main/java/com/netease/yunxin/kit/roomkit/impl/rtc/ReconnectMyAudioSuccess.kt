/*
 * Completes a reconnect-audio flow by reporting result code 0, with no message, to the wrapped
 * event callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.LogEventCallback

internal class ReconnectMyAudioSuccess(private val eventCallback: LogEventCallback<Unit>) :
  suspend () -> Unit {
  override suspend fun invoke() {
    eventCallback.onResult(0)
  }
}
