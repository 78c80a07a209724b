/*
 * Tells a listener that the local member, as a one-element list, has left the RTC channel.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class ChangeMyObserverRoleNotifier(private val context: RoomContextImpl) :
    (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onMemberLeaveRtcChannel(listOf(context.localMember))
    }
}
