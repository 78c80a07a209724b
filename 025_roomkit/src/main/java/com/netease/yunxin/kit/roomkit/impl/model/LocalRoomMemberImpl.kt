/*
 * Models the local user's room member by extending RoomMemberImpl with isLocal fixed to true. RTC
 * credentials and whiteboard auth are kept as mutable fields, and the member tracks its own
 * waiting-room status in a StateFlow. updateMyWaitingRoomState feeds that flow and isInWaitingRoom
 * reads it. The RTC token can be taken only once through getOneshotRtcToken.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.impl.waitingroom.MyWaitingRoomState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class LocalRoomMemberImpl(
  roomData: RoomData,
  userUuid: String, userName: String, avatar: String?, role: RoomRole,
  devicesMap: Map<String, InternalDeviceInfo> = emptyMap(),
  audioConnectedRtcUid: Long? = null, audioActiveRtcUid: Long? = null, videoActiveRtcUid: Long? = null, isInChatroom: Boolean = false,
  screenShareActiveRtcUid: Long? = null, systemAudioShareActiveRtcUid: Long? = null, isSharingWhiteboard: Boolean = false,
  rtcUid: Long? = null, var rtcKey: String? = null, var rtcToken: String? = null,
  var wbAuth: WhiteBoardAuth? = null, var annotationAuth: WhiteBoardAuth? = null,
  chatMute: MemberMuteInfo, audioMute: MemberMuteInfo, videoMute: MemberMuteInfo, properties: Map<String, NERoomPropertyValue>? = null,
  clientType: NEClientType,
  ext: String?,
  isInWaitingRoomInitial: Boolean,
  val audioStreamOpNum: Long?,
  val videoStreamOpNum: Long?
) : RoomMemberImpl(
  roomData = roomData, userUuid = userUuid,
  rtcUid = rtcUid, isLocalMember = true,
  userName = userName, avatar = avatar,
  role = role,
  devicesMap = devicesMap,
  audioConnectedRtcUid = audioConnectedRtcUid,
  audioActiveRtcUid = audioActiveRtcUid,
  videoActiveRtcUid = videoActiveRtcUid,
  isInChatroom = isInChatroom,
  screenShareActiveRtcUid = screenShareActiveRtcUid,
  systemAudioShareActiveRtcUid = systemAudioShareActiveRtcUid,
  isSharingWhiteboard = isSharingWhiteboard,
  chatMute = chatMute,
  audioMute = audioMute,
  videoMute = videoMute,
  isInWaitingRoom = isInWaitingRoomInitial,
  properties = properties,
  clientType = clientType,
  ext = ext,
) {
  // Read-only view of the private flow, so callers can observe waiting-room changes but only
  // updateMyWaitingRoomState can make them.
  val myWaitingRoomState: StateFlow<MyWaitingRoomState> get() = _myWaitingRoomState
  // Status 1 while in the waiting room initially, otherwise 3; reason -1 means none.
  private val _myWaitingRoomState = MutableStateFlow(
    MyWaitingRoomState(
      status = if (isInWaitingRoomInitial) 1 else 3,
      reason = -1
    )
  )

  fun updateMyWaitingRoomState(status: Int, reason: Int) {
    // Only a status change replaces the state, so a new reason with the same status is dropped.
    // For example, starting from (1, -1), a call to update(1, 5) keeps reason -1, while update(3,
    // 5) stores (3, 5).
    if (status != _myWaitingRoomState.value.status) {
      _myWaitingRoomState.value = MyWaitingRoomState(status, reason)
    }
  }

  // Statuses 1 and 2 both count as being in the waiting room.
  override val isInWaitingRoom: Boolean get() {
    // Answers from the flow's current value rather than from the initial flag, so later status
    // updates change the result.
    return _myWaitingRoomState.value.status == 1
        || _myWaitingRoomState.value.status == 2
  }

  // Returns the token and clears the field, so a second call gives null until rtcToken is assigned
  // again.
  fun getOneshotRtcToken(): String? {
    val token = rtcToken
    rtcToken = null
    return token
  }

  // Looks up this member's own device using rtcUid as a string key. A missing entry yields false,
  // and so does a null rtcUid, which becomes the key "null".
  fun isLocalDeviceInRtcChannel() = connectedDeviceMap[rtcUid.toString()]?.clientRtcState ?: false
}
