/*
 * Reports a member's app-invite state change to a listener, resolving who made the change from the
 * room's current member map.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class AppInviteStateNotifier(
    private val member: RoomMemberImpl,
    private val roomContext: RoomContextImpl,
    private val evt: MemberPropertyChangeEvent
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // Because the lookup happens when invoked, the operator is null if its uid is not in the
        // member map.
        listener.onMemberAppInviteStateChanged(
            member,
            roomContext.roomData.uid2members[(evt as MemberAppInviteStateChange).operator]
        )
    }
}
