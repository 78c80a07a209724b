package com.netease.yunxin.kit.roomkit.impl.model

//数据实体类
data class MemberPermissions(
    //权限
    val streams: PermissionStreams
)
