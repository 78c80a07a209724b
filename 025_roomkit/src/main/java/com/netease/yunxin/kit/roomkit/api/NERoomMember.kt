/*
 * Read-only view of one room participant: identity, role, RTC and chatroom presence, audio, video,
 * screen, system audio and whiteboard sharing state, chat, audio and video bans with expiry times
 * and durations, free-form properties and relay info. Only the two invite flags and inviteState
 * are declared var, so they are the only state that can be changed through this interface.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberRelayInfo

interface NERoomMember {
    val uuid: String
    /**
     * Nullable, so a member may have no RTC uid.
     */
    val rtcUid: Long?

    val connectedDeviceList: List<NEConnectedDevice>

    val name: String

    val avatar: String?

    val role: NERoomRole

    //语音是否打开
    val isAudioOn: Boolean

    //语音是否已经连接rtc(可能已打开，但没有连接rtc)
    val isAudioConnected: Boolean

    //视频是否打开
    val isVideoOn: Boolean

    //是否加入rtc房间
    val isInRtcChannel: Boolean

    val isInChatroom: Boolean

    val isSharingScreen: Boolean

    val isSharingSystemAudio: Boolean

    val isSharingWhiteboard: Boolean

    val isChatBanned: Boolean

    val chatBanExpireTime: Long

    val tempChatBannedDuration: Long

    val isAudioBanned: Boolean

    val audioBanExpireTime: Long

    val tempAudioBannedDuration: Long

    val isVideoBanned: Boolean

    val videoBanExpireTime: Long

    val tempVideoBannedDuration: Long

    val properties: Map<String, String>

    val clientType: NEClientType

    val ext: String?

    /**
     * 是否正在被邀请上线
     */
    var isInSIPInviting: Boolean

    /**
     * 是否正在被邀请上麦
     */
    var isInAppInviting: Boolean

    var inviteState: NERoomMemberInviteState

    /**
     * 旁路主播信息
     */
    val relayInfo: NERoomMemberRelayInfo?

}
