/*
 * Payload of an invite state change: the room, the affected member, an optional app key and an
 * optional operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class AppInviteStateChangeData(
    val appKey: String?,
    val roomUuid: String,
    val member: MemberInfo,
    val operatorMember: MemberInfo?
)
