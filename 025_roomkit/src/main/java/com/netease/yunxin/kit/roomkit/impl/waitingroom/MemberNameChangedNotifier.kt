/*
 * Reports the local member's name change to a listener, reading uuid and name from the controller
 * when invoked, with null as the third argument.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class MemberNameChangedNotifier(
    private val controller: WaitingRoomControllerImpl
) : Function1<NEWaitingRoomListener, Unit> {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onMemberNameChanged(
            controller.localMember.userUuid,
            controller.localMember.name,
            null
        )
    }
}
