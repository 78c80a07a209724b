/*
 * Reports a finished audio mute to the caller as result code 0. If the callback is null, nothing
 * is reported.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt

/** 通知请求静音的结果*/
private class MuteMyAudioCallbackNotifier (
    private val callback: NECallback<Unit>?,
) {

    /** 通知请求静音的结果*/
    suspend operator fun invoke() {
        with(CallbackExt) {
            callback?.onResult(0)
        }
    }
}
