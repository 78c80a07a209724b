/*
 * Callback that copies each RTC connection state it receives into roomContext.isRtcConnected.
 */
package com.netease.yunxin.kit.roomkit.impl

internal class RtcConnectedHandler(private val roomContext: RoomContextImpl) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        roomContext.isRtcConnected = connected
    }
}
