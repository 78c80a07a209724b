package com.netease.yunxin.kit.roomkit.impl.repository

/** 获取防盗链信息应答 */
internal class GetAntiLeechInfoResponse(
    val url: String,
    val bucketName: String,
    val objectKey: String,
    val wsSecret: String,
    val wsTime: Long,
    val expireTime: Long
)
