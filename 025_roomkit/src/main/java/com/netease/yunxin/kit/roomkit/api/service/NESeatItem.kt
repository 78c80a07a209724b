/*
 * Immutable snapshot of one seat, with equality and copy generated from all nine fields.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomUser

/**
 * Unlike the request and invitation items, user is nullable here, as are the profile fields.
 */
data class NESeatItem(
    val index: Int,    // 位置索引
    val status: Int,   // 位置上的状态
    val user: String?, // 麦位上用户的 rtcUid
    val userName: String?,   // 旧版成员用户昵称
    val icon: String?,              // 旧版成员用户头像
    val userInfo: NERoomUser?,      // 麦位上的用户信息
    val onSeatType: Int,            // 上麦类型
    val updated: Long,              // 操作的时间戳毫秒
    val ext: String?                // 麦位扩展信息字段
)
