/*
 * Reports a finished video mute as result code 0 to an API event callback, which cannot be null
 * here.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt

/** muteMyVideoInner 请求后做的事情*/
private class MuteMyVideoCallbackNotifier(
    private val eventCallback: ApiEventCallback<Unit>
) {

    /**执行通知*/
    suspend operator fun invoke() {
        with(CallbackExt) {
            eventCallback.onResult(0)
        }
    }
}
