/*
 * Stages edits to one room member's state on a working copy taken from a RoomMemberStatesHolder,
 * then writes them back in one step through commit. Every field starts from the origin's value at
 * construction, and changes made on the editor stay hidden from the origin until commit runs. The
 * operator records and the property holder are new objects filled from the origin, so editing them
 * leaves the origin's instances untouched. commit writes back only some fields; the others, such
 * as isAudioOn, isVideoOn and the ban fields, are held here but never written back.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NEConnectedDevice
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberRelayInfo

/**
 * 用于暂存可写的状态值，提交后对外可见
 */
internal class RoomMemberStatesEditor(
  private val origin: RoomMemberStatesHolder,
) : RoomMemberStatesHolder {
  /**
   * uuid, rtcUid and clientType are val, so they are read from the origin once and are never
   * changed or committed.
   */
  override val uuid: String = origin.uuid
  override val rtcUid: Long? = origin.rtcUid
  override var name: String = origin.name
  override var avatar: String? = origin.avatar
  override var role: RoomRole = origin.role
  override var isAudioOn: Boolean = origin.isAudioOn
  override var isAudioConnected: Boolean = origin.isAudioConnected
  override var isVideoOn: Boolean = origin.isVideoOn
  override var isInRtcChannel: Boolean = origin.isInRtcChannel
  override var isChatBanned: Boolean = origin.isChatBanned
  override var chatBanExpireTime: Long = origin.chatBanExpireTime
  override var tempChatBannedDuration: Long = origin.tempChatBannedDuration
  override var isAudioBanned: Boolean = origin.isAudioBanned
  override var audioBanExpireTime: Long = origin.audioBanExpireTime
  override var tempAudioBannedDuration: Long = origin.tempAudioBannedDuration
  override var isVideoBanned: Boolean = origin.isVideoBanned
  override var videoBanExpireTime: Long = origin.videoBanExpireTime
  override var tempVideoBannedDuration: Long = origin.tempVideoBannedDuration
  override var isInChatroom: Boolean = origin.isInChatroom
  override var isSharingScreen: Boolean = origin.isSharingScreen
  override var isSharingSystemAudio: Boolean = origin.isSharingSystemAudio
  override var isSharingWhiteboard: Boolean = origin.isSharingWhiteboard

  /**
   * properties starts as the origin's map, and commit never writes it back; only propertyHolder
   * changes reach the origin.
   */
  override var properties: Map<String, String> = origin.properties

  /**
   * Each entry is rebuilt as a new NERoomPropertyValue in a new map, so edits here leave the
   * origin's values alone. The trailing lambda ignores its three arguments and does nothing.
   */
  override val propertyHolder: PropertyHolder =
    PropertyHolder(
      origin.propertyHolder.value.mapValues {
        NERoomPropertyValue(it.value.value, it.value.time)
      }
    ) { _, _, _ ->

    }
  override var nameOperator: String? = origin.nameOperator
  override val clientType: NEClientType = origin.clientType
  override var ext: String? = origin.ext
  /**
   * Each record starts empty and is filled with updateFrom, so the origin sees edits only when
   * commit calls updateFrom the other way.
   */
  override val audioStateOperatorRecord: OperatorRecord =
    OperatorRecord().apply { updateFrom(origin.audioStateOperatorRecord) }
  override val videoStateOperatorRecord: OperatorRecord =
    OperatorRecord().apply { updateFrom(origin.videoStateOperatorRecord) }
  override val screenShareStateOperatorRecord: OperatorRecord =
    OperatorRecord().apply { updateFrom(origin.screenShareStateOperatorRecord) }
  override val whiteboardShareStateOperatorRecord: OperatorRecord =
    OperatorRecord().apply { updateFrom(origin.whiteboardShareStateOperatorRecord) }

  override var chatMute: MemberMuteInfo? = origin.chatMute
  override var audioMute: MemberMuteInfo? = origin.audioMute
  override var videoMute: MemberMuteInfo? = origin.videoMute
  override var stateInfo: MemberStateInfo? = origin.stateInfo

  override var isInSIPInviting: Boolean = origin.isInSIPInviting
  override var inviteState: NERoomMemberInviteState = origin.inviteState
  override var isInAppInviting: Boolean = origin.isInAppInviting
  override var relayInfo: NERoomMemberRelayInfo? = origin.relayInfo
  override var connectedDeviceList: List<NEConnectedDevice> = origin.connectedDeviceList
  /**
   * Holds the origin's device map as read at construction. The public connectedDeviceMap reads and
   * writes through this field.
   */
  private var deviceMap: Map<String, InternalDeviceInfo> = origin.connectedDeviceMap
  override var audioActiveRtcUid: Long? = origin.audioActiveRtcUid
  override var videoActiveRtcUid: Long? = origin.videoActiveRtcUid
  override var screenShareActiveRtcUid: Long? = origin.screenShareActiveRtcUid
  override var systemAudioShareActiveRtcUid: Long? = origin.systemAudioShareActiveRtcUid
  override var audioConnectedRtcUid: Long? = origin.audioConnectedRtcUid
  override var connectedDeviceMap: Map<String, InternalDeviceInfo>
    get() {
      // toMap returns a new map on every read, so callers cannot change deviceMap through the
      // getter. The setter, by contrast, stores the given map as it is.
      return deviceMap.toMap()
    }
    set(devicesMap) {
      deviceMap = devicesMap
    }

  /**
   * 判断是否是我的设备
   */
  internal fun isMyDevice(rtcUid: String?): Boolean {
    // The map's keys are non-null strings, so a null rtcUid always gives false.
    return deviceMap.containsKey(rtcUid)
  }

  /**
   * 提交更改
   */
  fun commit() {
    // The operator records and propertyHolder are merged with updateFrom rather than replaced, so
    // the origin keeps its own instances. Plain fields are simply assigned.
    origin.name = name
    origin.avatar = avatar
    origin.role = role
    origin.audioStateOperatorRecord.updateFrom(audioStateOperatorRecord)
    origin.videoStateOperatorRecord.updateFrom(videoStateOperatorRecord)
    origin.ext = ext
    origin.isInChatroom = isInChatroom
    origin.screenShareStateOperatorRecord.updateFrom(screenShareStateOperatorRecord)
    origin.whiteboardShareStateOperatorRecord.updateFrom(whiteboardShareStateOperatorRecord)
    origin.isSharingWhiteboard = isSharingWhiteboard
    origin.chatMute = chatMute
    origin.audioMute = audioMute
    origin.videoMute = videoMute
    origin.propertyHolder.updateFrom(propertyHolder)
    origin.nameOperator = nameOperator
    origin.stateInfo = stateInfo
    origin.relayInfo = relayInfo
    origin.audioActiveRtcUid = audioActiveRtcUid
    origin.videoActiveRtcUid = videoActiveRtcUid
    origin.screenShareActiveRtcUid = screenShareActiveRtcUid
    origin.systemAudioShareActiveRtcUid = systemAudioShareActiveRtcUid
    origin.audioConnectedRtcUid = audioConnectedRtcUid
    // Assigns the map stored here, so after commit the origin and the editor refer to the same
    // map.
    origin.connectedDeviceMap = deviceMap
  }
}
