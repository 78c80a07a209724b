/*
 * Completes the given log event callback at once with result code 0, doing nothing else.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.LogEventCallback

internal fun disconnectMyAudioCallback(eventCallback: LogEventCallback<Unit>) {
  CallbackExt.onResult(eventCallback, 0)
}
