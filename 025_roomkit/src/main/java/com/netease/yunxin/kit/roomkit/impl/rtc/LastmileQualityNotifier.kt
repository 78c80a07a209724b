/*
 * Carries a last-mile quality status and forwards it to each callback the notifier is invoked
 * with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class LastmileQualityNotifier(
    private val status: Int
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(callback: NERtcCallbackEx) {
        callback.onLastmileQuality(status)
    }
}
