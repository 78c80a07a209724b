/*
 * Holds a member's SIP and in-app inviting flags, invite sub-state and nullable operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState

data class MemberStateInfo(
    val isInSIPInviting: Boolean,
    val isInAppInviting: Boolean,
    val inviteState: NERoomMemberInviteState,
    val operator: String?
)
