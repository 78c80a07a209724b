package com.netease.yunxin.kit.roomkit.impl.repository

/** 获取防盗链信息请求参数 */
internal class GetAntiLeechInfoRequest(
    val url: String,
    val bucketName: String,
    val objectKey: String
)
