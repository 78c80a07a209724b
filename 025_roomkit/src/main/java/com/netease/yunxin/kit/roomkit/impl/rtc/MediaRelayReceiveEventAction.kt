/*
 * Captures one media relay receive event's event code, result code and channel name, and replays
 * that call on any NERtcCallbackEx it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class MediaRelayReceiveEventAction(
    private val event: Int,
    private val code: Int,
    private val channelName: String
) : Function1<NERtcCallbackEx, Unit> {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onMediaRelayReceiveEvent(
            event,
            code,
            channelName
        )
    }
}
