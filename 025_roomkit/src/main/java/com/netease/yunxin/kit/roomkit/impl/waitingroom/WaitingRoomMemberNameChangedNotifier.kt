/*
 * Function object that passes a member's uuid, name and operator to a listener's name-changed
 * callback.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberInfo

import kotlin.jvm.internal.Ref

internal class WaitingRoomMemberNameChangedNotifier(
    private val member: WaitingRoomMemberInfo,
    private val operatorBy: Ref.ObjectRef<NERoomMember>
) : (NEWaitingRoomListener) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        // The operator is read from the shared reference on each call, not captured at
        // construction.
        listener.onMemberNameChanged(member.userUuid, member.userName, operatorBy.element)
    }
}
