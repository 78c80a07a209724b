/*
 * Captures a member and the optional operator so a SIP invite state change can be replayed to each
 * room listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class SipInviteStateNotifier(
    private val member: RoomMemberImpl,
    private val operateBy: RoomMemberImpl?
) :
    (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        listener.onMemberSIPInviteStateChanged(
            member,
            operateBy
        )
    }
}
