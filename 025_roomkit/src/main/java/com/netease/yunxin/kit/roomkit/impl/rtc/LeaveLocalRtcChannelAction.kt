/*
 * Wraps the controller's local RTC channel leave as a no-argument function.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

private class LeaveLocalRtcChannelAction(
    private val rtc: RtcControllerImpl
) : () -> Unit {
    override fun invoke() {
        rtc.leaveLocalRtcChannel()
    }
}
