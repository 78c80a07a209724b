/*
 * Tells a listener that a user was removed from the blacklist, with the event's notifyExt and the
 * operator member resolved through the room context.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberRemoveFromBlacklistEvent

internal class MemberRemoveFromBlacklistNotifier
    (private val event: MemberRemoveFromBlacklistEvent,private val context: RoomContextImpl) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // When the event has no operator, getMember is still called, with an empty uuid.
        listener.onMemberRemoveFromBlacklist(event.detail.userUuid, event.detail.notifyExt,context.getMember(event.detail.operatorMember?.userUuid?:""))
    }
}
