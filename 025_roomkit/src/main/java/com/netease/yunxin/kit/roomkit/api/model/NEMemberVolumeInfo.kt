package com.netease.yunxin.kit.roomkit.api.model

/**
 * 房间成员音量信息
 * @param userUuid 成员userUuid
 * @param volume 音量
 */
data class NEMemberVolumeInfo(val userUuid: String, val volume: Int)
