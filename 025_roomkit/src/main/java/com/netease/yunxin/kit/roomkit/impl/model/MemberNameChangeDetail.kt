package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 成员改名信息
 */
internal data class MemberNameChangeDetail(
    //成员本次改名
    val userName: String,
    //成员信息
    val member: MemberInfo,
    //操作成员信息
    val operatorMember: MemberInfo?
)
