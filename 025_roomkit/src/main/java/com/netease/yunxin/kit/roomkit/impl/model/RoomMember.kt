/*
 * Describes a room member as the server sends it. Gson fills the underscore fields from the JSON
 * keys named in @SerializedName. The public getters turn those nullable raw values into defaults
 * or enums, and the raw state and invite type are read only through these getters.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteType

/**
 * 服务器的成员定义
 *
 * @property userUuid 成员id，APP之间的crest(外部)
 * @property userName 成员昵称
 * @property userIcon 成员头像
 * @property _role 成员角色
 * @property properties 属性
 * @property _streams 成员音视频流描述
 * @property clientType 客户端类型
 * @property ext 扩展信息
 * @property rtcUid RTC UID(内部)
 * @property rtcKey RTC key(加入频道时使用)
 * @property rtcToken RTC token(加入频道时使用)
 * @property wbAuth WB信息(加入使用)
 * @property annotationAuth 批注信息
 * @property inWaitingRoom 是否在等候室中
 * @property _state 呼叫状态，限内部流程使用
 * @property _inviteState 邀请状态，限内部流程使用
 * @property _inviteType 邀请类型，限内部流程使用
 */
internal open class RoomMember internal constructor(
    val userName: String,
    val userUuid: String,
    val userIcon: String?,
    @SerializedName("role")
    private val _role: String?,
    val properties: MemberProperties,
    @SerializedName("streams")
    val _streams: StreamsInfo?,
    val clientType: String,
    val ext: String?,
    val rtcUid: Long?,
    val rtcKey: String?,
    val rtcToken: String?,
    val wbAuth: WhiteBoardAuth?,
    val annotationAuth: WhiteBoardAuth?,
    val inWaitingRoom: Boolean,
    @SerializedName("state")
    private val _state: Int?,
    @SerializedName("subState")
    private val _inviteState: Int?,
    @SerializedName("inviteType")
    private val _inviteType: Int?
) {

    /**
     * Prints only the name and uuid, so RTC keys, tokens and auth data stay out of the string.
     */
    override fun toString(): String = "Member($userName, $userUuid)"

    /**
     * A missing streams entry yields a new empty StreamsInfo on every read, never null.
     */
    val streams: StreamsInfo
        get() = _streams ?: StreamsInfo()

    /**
     * A missing role reads as an empty string.
     */
    val role: String get() = _role ?: ""

    /**
     * True only when the raw state is INVITING (4) and the invite type is SIP. A null state or
     * type gives false, and state 4 with the APP type gives false here but true in
     * isInAppInviting.
     */
    val isInSIPInviting: Boolean
        get() =
            (_state == RoomMemberState.INVITING.rawValue &&
                _inviteType == NERoomMemberInviteType.SIP.rawValue)

    val isInAppInviting: Boolean
        get() =
            (_state == RoomMemberState.INVITING.rawValue &&
                _inviteType == NERoomMemberInviteType.APP.rawValue)

    /**
     * Converted on each read from the raw subState value.
     */
    val inviteState: NERoomMemberInviteState
        get() = NERoomMemberInviteState.fromRawValue(_inviteState)

    val inviteType: NERoomMemberInviteType
        get() = NERoomMemberInviteType.fromRawValue(_inviteType)
}
