/*
 * Stages edits to a RoomData: each field is copied from origin when the editor is built, the
 * RoomStatesHolder update calls change only these copies, and commit() writes all of them back to
 * origin in one pass. Origin is unchanged until commit() runs. Room properties go into a separate
 * PropertyHolder that is given a lambda which does nothing, and they reach origin only through
 * updateFrom during commit.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal class RoomDataEditor(private val origin: RoomData) : RoomStatesHolder {
  private var roomName: String = origin.roomName
  private var roomMaxMembers: Int = origin.roomMaxMembers
  private var roomExt: String? = origin.roomExt
  private var roomChatMute: RoomMuteInfo? = origin.roomChatMute
  private var roomAudioMute: RoomMuteInfo? = origin.roomAudioMute
  private var roomVideoMute: RoomMuteInfo? = origin.roomVideoMute
  private var whiteboardSharingUuid: String? = origin.whiteboardSharingUuid
  private var whiteboardStateOperator: String? = origin.whiteboardStateOperator
  private var isAnnotationEnabled: Boolean = origin.isAnnotationEnabled
  private var annotationStateOperator: String? = origin.annotationStateOperator
  private var cloudRecordId: String? = origin.cloudRecordId
  private var cloudRecordStateOperator: String? = origin.cloudRecordStateOperator
  // Ban state updates in the order received, replayed on origin during commit()
  private val stagedBanStates = mutableListOf<Pair<MuteProperty?, Boolean>>()
  override var liveState: RoomLiveInfo? = origin.liveState
  override var waitingRoomState: WaitingRoomProperty = origin.waitingRoomState
  // Snapshot of the origin's properties; changes are not observed until commit()
  override val propertyHolder =
      PropertyHolder(
          origin.propertyHolder.value.mapValues {
            // Each value is rebuilt as a new NERoomPropertyValue, so the editor's map holds its
            // own entries rather than origin's.
            NERoomPropertyValue(it.value.value, it.value.time)
          },
          { _, _, _ -> })

  override fun updateRoomName(roomName: String) {
    this.roomName = roomName
  }

  override fun updateRoomMaxMembers(maxMembers: Int) {
    this.roomMaxMembers = maxMembers
  }

  override fun updateRoomExt(roomExt: String?) {
    this.roomExt = roomExt
  }

  override fun updateWhiteboardSharingInfo(uuid: String?, stateOperator: String?) {
    this.whiteboardSharingUuid = uuid
    this.whiteboardStateOperator = stateOperator
  }

  override fun updateAnnotationInfo(enabled: Boolean, stateOperator: String?) {
    this.isAnnotationEnabled = enabled
    this.annotationStateOperator = stateOperator
  }

  /**
   * There is nothing to stage here; commit() calls origin's version right after it writes the
   * whiteboard info.
   */
  override fun updateWhiteboardSharingMember() {}

  override fun updateRecordId(recordId: String?, stateOperator: String?) {
    this.cloudRecordId = recordId
    this.cloudRecordStateOperator = stateOperator
  }

  /**
   * For a server event, only the sections with modified == true are replaced, and a null
   * muteProperty leaves all three as they were. Any other call replaces all three. For example, a
   * null muteProperty gives three RoomMuteInfo objects whose fields are all null, not null
   * references.
   */
  override fun updateRoomBanState(muteProperty: MuteProperty?, isFromServerEvent: Boolean) {
    stagedBanStates.add(muteProperty to isFromServerEvent)
    if (isFromServerEvent) {
      if (muteProperty != null) {
        muteProperty.chat?.let {
          if (it.modified == true) {
            roomChatMute = covertMuteDetailToRoomMuteInfo(it, muteProperty.notifyExt)
          }
        }
        muteProperty.audio?.let {
          if (it.modified == true) {
            roomAudioMute = covertMuteDetailToRoomMuteInfo(it, muteProperty.notifyExt)
          }
        }
        muteProperty.video?.let {
          if (it.modified == true) {
            roomVideoMute = covertMuteDetailToRoomMuteInfo(it, muteProperty.notifyExt)
          }
        }
      }
    } else {
      roomChatMute =
          covertMuteDetailToRoomMuteInfo(
              muteProperty?.chat,
              muteProperty?.notifyExt,
          )
      roomAudioMute =
          covertMuteDetailToRoomMuteInfo(
              muteProperty?.audio,
              muteProperty?.notifyExt,
          )
      roomVideoMute =
          covertMuteDetailToRoomMuteInfo(
              muteProperty?.video,
              muteProperty?.notifyExt,
          )
    }
  }

  /**
   * This always returns a non-null RoomMuteInfo. If mute is null, the mute, operator and time
   * fields are null, and notifyExt is kept as given.
   */
  private fun covertMuteDetailToRoomMuteInfo(
      mute: MuteDetail?,
      notifyExt: String?
  ): RoomMuteInfo {
    return RoomMuteInfo(
        mute?.mute,
        mute?.operatorUserUuid,
        mute?.modifyTime,
        notifyExt)
  }

  /**
   * Every staged value is written back, changed or not, so origin ends up matching the editor.
   */
  fun commit() {
    origin.updateRoomName(roomName)
    origin.updateRoomMaxMembers(roomMaxMembers)
    origin.updateRoomExt(roomExt)
    origin.updateWhiteboardSharingInfo(whiteboardSharingUuid, whiteboardStateOperator)
    origin.updateWhiteboardSharingMember()
    origin.updateAnnotationInfo(isAnnotationEnabled, annotationStateOperator)
    origin.updateRecordId(cloudRecordId, cloudRecordStateOperator)
    stagedBanStates.forEach { origin.updateRoomBanState(it.first, it.second) }
    origin.liveState = liveState
    origin.waitingRoomState = waitingRoomState
    // Properties are copied last, from the editor's own holder.
    origin.propertyHolder.updateFrom(propertyHolder)
  }
}
