/*
 * Holds one member and the join reason code, and passes both to each listener it is applied to
 * through onMemberJoin.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class MemberJoinNotifier(
    private val member: WaitingRoomMemberImpl,
    private val reason: Int
) : Function1<NEWaitingRoomListener, Unit> {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onMemberJoin(member, reason)
    }
}
