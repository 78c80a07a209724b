/*
 * Forwards a lab feature key and its untyped parameter, either of which may be null, to each
 * callback it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class LabFeatureNotifier(
    private val key: String?,
    private val param: Any?
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onLabFeatureCallback(key, param)
    }
}
