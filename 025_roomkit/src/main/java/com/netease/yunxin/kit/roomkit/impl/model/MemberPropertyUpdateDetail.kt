package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 成员属性修改回调
 */
internal data class MemberPropertyUpdateDetail(
    val properties: MemberProperties, //成员属性修改的属性列表
    @SerializedName("member")
    val operated: MemberInfo, //被修改属性的成员
    @SerializedName("operatorMember")
    val operator: MemberInfo? //操作修改属性的用户
)
