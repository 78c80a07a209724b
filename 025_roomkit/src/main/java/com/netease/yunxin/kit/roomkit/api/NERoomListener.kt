/*
 * Listener of one joined room: member, room state, chatroom, RTC, audio and caption events. Every
 * callback does nothing unless overridden, so a listener implements only the ones it needs.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomState
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomCloudRecordState
import com.netease.yunxin.kit.roomkit.api.model.NERoomConnectType
import com.netease.yunxin.kit.roomkit.api.model.NEYidunAntiSpamRes

/**
 * Member join and leave callbacks take a list, so one call may report several members at once.
 */
interface NERoomListener {
  /**
   * extra defaults to null. Kotlin does not let an override restate a default value, so
   * implementations inherit this one and Kotlin callers may leave the argument out.
   */
  fun onRoomEnded(reason: NERoomEndReason, extra: String? = null) {}

  fun onRoomConnectStateChanged(state: NERoomConnectType) {}

  fun onMemberJoinRoom(members: List<NERoomMember>) {}

  fun onMemberLeaveRoom(members: List<NERoomMember>) {}

  fun onMemberJoinRtcChannel(members: List<NERoomMember>) {}

  fun onMemberLeaveRtcChannel(members: List<NERoomMember>) {}

  fun onMemberJoinChatroom(members: List<NERoomMember>) {}

  fun onMemberLeaveChatroom(members: List<NERoomMember>) {}

  /**
   * Both the old and the new role are passed, so a listener can react to the change without
   * keeping its own copy of the member's role.
   */
  fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {}

  /**
   * operateBy is nullable here and in every other callback that takes it, so a listener must
   * handle null.
   */
  fun onMemberNameChanged(member: NERoomMember, name: String, operateBy: NERoomMember?) {}

  fun onMemberExtChanged(member: NERoomMember, ext: String?) {}

  /**
   * PropertiesNotice fills this map from the event's added entries plus its updated entries, and
   * calls it only when that map is not empty. For example, one added and one removed property give
   * one call here and one call to onMemberPropertiesDeleted.
   */
  fun onMemberPropertiesChanged(member: NERoomMember, properties: Map<String, String>) {}

  fun onMemberPropertiesDeleted(member: NERoomMember, properties: Map<String, String>) {}

  fun onMemberAudioMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?) {}

  fun onMemberVideoMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?) {}

  fun onMemberAudioConnectStateChanged(member: NERoomMember, connected: Boolean) {}

  fun onMemberScreenShareStateChanged(
    member: NERoomMember,
    isSharing: Boolean,
    operateBy: NERoomMember?
  ) {}

  fun onMemberSystemAudioShareStateChanged(
    member: NERoomMember,
    isSharing: Boolean,
    operateBy: NERoomMember?
  ) {}

  fun onMemberWhiteboardStateChanged(
    member: NERoomMember,
    isSharing: Boolean,
    operateBy: NERoomMember?
  ) {}

  /**
   * ChatBanNotice passes duration and notifyExt through unchanged. It sets banned only when the
   * event's new value equals true, so a false or null new value arrives as false.
   */
  fun onMemberChatBanStateChanged(
    member: NERoomMember,
    banned: Boolean,
    duration: Long,
    notifyExt: String?,
    operateBy: NERoomMember?
  ) {}

  fun onMemberAudioBanStateChanged(
    member: NERoomMember,
    banned: Boolean,
    duration: Long,
    notifyExt: String?,
    operateBy: NERoomMember?
  ) {}

  fun onMemberVideoBanStateChanged(
    member: NERoomMember,
    banned: Boolean,
    duration: Long,
    notifyExt: String?,
    operateBy: NERoomMember?
  ) {}

  fun onMemberConnectedDeviceListChanged(member: NERoomMember) {}

  fun onMemberSIPInviteStateChanged(member: NERoomMember, operateBy: NERoomMember?) {}

  fun onMemberAppInviteStateChanged(member: NERoomMember, operateBy: NERoomMember?) {}

  /**
   * The member is given only by userUuid, not as a NERoomMember.
   */
  fun onMemberAddToBlacklist(userUuid: String, notifyExt: String?, operateBy: NERoomMember?) {}

  fun onMemberRemoveFromBlacklist(
    userUuid: String,
    notifyExt: String?,
    operateBy: NERoomMember?
  ) {}

  fun onRoomNameChanged(roomName: String) {}

  fun onRoomExtChanged(roomExt: String?) {}

  fun onRoomMaxMembersChanged(maxMembers: Int) {}

  fun onRoomPropertiesChanged(properties: Map<String, String>) {}

  fun onRoomPropertiesDeleted(properties: Map<String, String>) {}

  fun onRoomLockStateChanged(isLocked: Boolean) {}

  fun onRoomBlacklistStateChanged(isEnabled: Boolean) {}

  fun onRoomMultiDeviceEnableChanged(isEnabled: Boolean) {}

  fun onRoomAnnotationEnableChanged(isEnabled: Boolean, operateBy: NERoomMember?) {}

  fun onRoomChatBanStateChanged(banned: Boolean, notifyExt: String?, operateBy: NERoomMember?) {}

  fun onRoomAudioBanStateChanged(banned: Boolean, notifyExt: String?, operateBy: NERoomMember?) {}

  fun onRoomVideoBanStateChanged(banned: Boolean, notifyExt: String?, operateBy: NERoomMember?) {}

  fun onRoomCloudRecordStateChanged(state: NERoomCloudRecordState, operateBy: NERoomMember?) {}

  fun onRoomLiveStateChanged(state: NERoomLiveState) {}

  fun onRoomRemainingSecondsRenewed(remainingSeconds: Long) {}

  fun onChatroomStateChange(state: NEChatroomState) {}

  fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {}

  /**
   * The attachment is keyed by message uuid. The progress fraction is transferred divided by
   * total, so 512 of 2048 is one quarter.
   */
  fun onChatroomMessageAttachmentProgress(messageUuid: String, transferred: Long, total: Long) {}

  fun onAntiSpamMessageIntercepted(messageUuid: String, antiSpamRes: NEYidunAntiSpamRes) {}

  fun onRtcChannelError(channel: String?, code: Int) {}

  fun onRtcChannelDisconnect(channel: String?, reason: Int) {}

  fun onRtcLocalAudioVolumeIndication(channel: String?, volume: Int, vadFlag: Boolean) {}

  /**
   * totalVolume comes alongside the per-member list and does not have to be summed from it.
   */
  fun onRtcRemoteAudioVolumeIndication(
    channel: String?,
    volumes: List<NEMemberVolumeInfo>,
    totalVolume: Int
  ) {}

  fun onRtcRecvSEIMsg(userUuid: String?, seiMsg: String) {}

  fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice) {}

  fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {}

  fun onAudioEffectFinished(effectId: Int) {}

  fun onAudioEffectTimestampUpdate(effectId: Long, timeStampMS: Long) {}

  fun onAudioMixingStateChanged(reason: Int) {}

  fun onAudioHasHowling(flag: Boolean) {}

  /**
   * state and code are raw integers here, not an enum type.
   */
  fun onCaptionStateChanged(state: Int, code: Int, message: String?) {}

  fun onReceiveCaptionMessages(channel: String?, captionMessages: List<NERoomCaptionMessage>) {}
}
