/*
 * Gson-mapped member record that keeps the raw integer state, subState and inviteType private and
 * exposes them as enums. The getters convert the raw values through fromRawValue on every read, so
 * nothing is cached.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteType

internal data class MemberInfo(
    val userUuid: String, // 成员userId
    val rtcUid: Long?,
    val userName: String, // 成员昵称
    val userIcon: String?, // 头像地址
    val role: String, // 成员角色
    val ext: String?, // 成员扩展信息
    val clientType: String?, // 用户登录设备类型

    @SerializedName("state")
    private val _state: Int,

    @SerializedName("subState")
    private val _inviteState: Int,

    @SerializedName("inviteType")
    private val _inviteType: Int,
) {
    val state: RoomMemberState
        get() = RoomMemberState.fromRawValue(_state)

    val inviteState: NERoomMemberInviteState
        get() = NERoomMemberInviteState.fromRawValue(_inviteState)

    val inviteType: NERoomMemberInviteType
        get() = NERoomMemberInviteType.fromRawValue(_inviteType)

    /**
     * Omits userIcon, clientType and rtcUid, and prints the converted enums, not the raw integers.
     */
    override fun toString() =
        "Member($userName, $userUuid, $role, $ext, $state, $inviteState, $inviteType)"

    /**
     * The same userUuid with different rtcUid values gives distinct keys, and a null rtcUid is
     * still a valid key part.
     */
    val memberKey: Pair<String, Long?>
        get() = userUuid to rtcUid
}
