/*
 * Stateless callback that, applied to each listener, reports through onAllMembersKicked that all
 * members were kicked.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal object AllMembersKickedNotifier : Function1<NEWaitingRoomListener, Unit> {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onAllMembersKicked()
    }
}
