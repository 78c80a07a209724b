package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 成员属性删除属性回调
 */
internal data class MemberPropertyDeleteDetail(
    val key: String, //被删除的成员属性key
    @SerializedName("member")
    val operated: MemberInfo, //被修改属性的成员
    @SerializedName("operatorMember")
    val operator: MemberInfo? //操作删除属性的用户
)
