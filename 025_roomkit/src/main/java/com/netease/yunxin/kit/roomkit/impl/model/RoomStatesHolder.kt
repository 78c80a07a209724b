/*
 * Declares how internal code reads and changes a room's state: a read-only property holder, two
 * settable states, and update calls that each take a new value, often with its operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal interface RoomStatesHolder {

  val propertyHolder: PropertyHolder

  var liveState: RoomLiveInfo?

  var waitingRoomState: WaitingRoomProperty

  fun updateRoomName(roomName: String)

  fun updateRoomMaxMembers(maxMembers: Int)

  fun updateRoomExt(roomExt: String?)

  fun updateWhiteboardSharingInfo(uuid: String?, operator: String?)

  fun updateWhiteboardSharingMember()

  fun updateAnnotationInfo(enabled: Boolean, operator: String?)

  /**
   * isFromServerEvent tells the holder whether this mute change arrived as a server event.
   */
  fun updateRoomBanState(
    muteProperty: MuteProperty?,
    isFromServerEvent: Boolean,
  )

  fun updateRecordId(recordId: String?, operator: String?)
}
