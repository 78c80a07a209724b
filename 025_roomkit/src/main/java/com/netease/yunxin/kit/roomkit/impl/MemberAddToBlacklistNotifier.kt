/*
 * Tells a listener that a user was added to the blacklist, with the event's notifyExt and the
 * operator member resolved through the room context.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberAddToBlacklistEvent

internal class MemberAddToBlacklistNotifier
    (private val event: MemberAddToBlacklistEvent,private val context: RoomContextImpl) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // When the event has no operator, getMember is still called, with an empty uuid.
        listener.onMemberAddToBlacklist(event.detail.userUuid, event.detail.notifyExt,context.getMember(event.detail.operatorMember?.userUuid?:""))
    }
}
