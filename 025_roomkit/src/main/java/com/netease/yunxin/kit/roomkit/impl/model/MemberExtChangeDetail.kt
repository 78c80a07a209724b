/*
 * Wraps the MemberInfo delivered in a member ext change event's data.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class MemberExtChangeDetail(
    val member: MemberInfo,
)
