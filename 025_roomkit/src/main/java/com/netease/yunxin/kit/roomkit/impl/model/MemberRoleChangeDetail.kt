/*
 * Role change payload pairing a role string with the member's info; neither field may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class MemberRoleChangeDetail(val role: String, val member: MemberInfo)
