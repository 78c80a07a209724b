/*
 * Describes one member's SIP invite state change as old and new pairs of an in-SIP-inviting flag
 * and an invite sub-state, plus an operator that may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState

/**
 * 用户SIP邀请状态变更事件
 */
internal class MemberSIPInviteStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Pair<Boolean, NERoomMemberInviteState>,
    override val newValue: Pair<Boolean, NERoomMemberInviteState>,
    val operator: String?
) : MemberPropertyChangeEvent() {

    override fun toString(): String {
        // Logs each half of the pairs as old -> new, with sub-states printed by enum name.
        return "${javaClass.simpleName}(${source.userUuid}, ${source.name}, " +
                "isInSIPInviting:${oldValue.first} -> ${newValue.first}, " +
                "subState:${oldValue.second.name} -> ${newValue.second.name}, " +
                "operateBy: $operator)"
    }

}
