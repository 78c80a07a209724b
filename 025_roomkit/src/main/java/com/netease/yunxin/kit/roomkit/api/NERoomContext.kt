/*
 * Defines the handle a client uses once inside a room. Read-only properties and member queries
 * give the current room state. One getter per feature area hands out a controller: chat,
 * whiteboard, annotation, RTC, live, seat, waiting room, SIP and app invite. Mutating operations
 * report their outcome asynchronously through NECallback, mostly as Unit, while getBlacklist
 * delivers one page of NERoomBlacklistMember chosen by pageNum and pageSize. Listeners added with
 * addRoomListener or addRtcStatsListener stay registered until the matching remove call.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomBlacklistMember
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecordConfig
import com.netease.yunxin.kit.roomkit.api.service.NERoomSeatController
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomController

/**
 * Room and member properties are string-to-string pairs changed one key at a time, and
 * getRoomProperties returns them as a Map. Calls whose callback parameter is NECallback<Unit>? =
 * null (ban, unban, blacklist and multi-device toggles) may omit it, and the caller then gets no
 * result. In updateRoomProperty the defaulted associatedUserUuid comes before the required
 * callback, so a Kotlin caller that leaves it out must pass callback by name. handOverMyRole has
 * an overload that adds resign, and startCloudRecord has one that adds an NERoomRecordConfig.
 * leaveRoom without a type is deprecated in favour of leaveRoom(leaveRoomType, callback).
 */
interface NERoomContext {
  /**
   * Room uuid.
   */
  val roomUuid: String

  /**
   * Room title.
   */
  val roomName: String

  /**
   * Room extension info.
   */
  val roomExt: String?

  /**
   * Room password.
   */
  val password: String?

  /**
   * Session.
   */
  val session: String?

  /**
   * RTC start time.
   */
  val rtcStartTime: Long

  /**
   * CID.
   */
  val sipCid: String?

  /**
   * Remaining time for meeting(second).
   */
  val remainingSeconds: Long

  /**
   * Is cloud recording.
   */
  val isCloudRecording: Boolean

  /**
   * Is blacklist enable.
   */
  val isRoomBlackListEnabled: Boolean

  /**
   * Is multi device enable.
   */
  val isRoomMultiDeviceEnabled: Boolean

  /**
   * Is annotation enable.
   */
  val isAnnotationEnabled: Boolean

  /**
   * Is in waiting room.
   */
  val isInWaitingRoom: Boolean

  /**
   * Get member with the specified uuid.
   * @param uuid member uuid.
   * @return null if member with the specified uuid does not exist in room.
   */
  fun getMember(uuid: String): NERoomMember?

  /**
   * Local member.
   * @return Local member.
   */
  val localMember: NERoomMember

  /**
   * Remote member list.
   * @return remote member list.
   */
  val remoteMembers: List<NERoomMember>

  /**
   * In SIP inviting member list.
   * @return In SIP inviting member list.
   */
  val inSIPInvitingMembers: List<NERoomMember>

  /**
   * In app inviting member list.
   * @return In app inviting member list.
   */
  val inAppInvitingMembers: List<NERoomMember>

  /**
   * Room chat controller.
   * @return Room chat controller.
   */
  val chatController: NERoomChatController

  /**
   * Room whiteboard controller.
   * @return Room whiteboard controller.
   */
  val whiteboardController: NERoomWhiteboardController

  /**
   * Room annotation controller.
   * @return Room annotation controller.
   */
  val annotationController: NERoomAnnotationController

  /**
   * Room rtc controller.
   * @return Room rtc controller.
   */
  val rtcController: NERoomRtcController

  /**
   * Room live controller.
   * @return Room live controller.
   */
  val liveController: NERoomLiveController

  /**
   * Room in seat controller.
   * @return Room in seat controller.
   */
  val seatController: NERoomSeatController

  /**
   * Room waiting controller.
   * @return Room waiting controller.
   */
  val waitingRoomController: NEWaitingRoomController

  /**
   * Room SIP controller.
   * @return Room SIP controller.
   */
  val sipController: NERoomSIPController

  /**
   * Room app invite controller.
   * @return Room app invite controller.
   */
  val appInviteController: NERoomAppInviteController

  /**
   * Room max member count.
   * @return Room max member count.
   */
  val maxMembers: Int

  /**
   * Add room listener.
   * @param listener  Room listener.
   */
  fun addRoomListener(listener: NERoomListener)

  /**
   * Remove room listener.
   * @param listener  Room listener.
   */
  fun removeRoomListener(listener: NERoomListener)

  /**
   * Get room property set.
   * @return Room property set.
   */
  val roomProperties: Map<String, String>

  /**
   * Update room property
   * @param key The key of property
   * @param value The value of property
   * @param associatedUserUuid The user uuid that the property is associated with
   */
  fun updateRoomProperty(
    key: String,
    value: String,
    associatedUserUuid: String? = null,
    callback: NECallback<Unit>,
  )

  /**
   * Delete room property
   * @param key The key of property
   */
  fun deleteRoomProperty(
    key: String,
    callback: NECallback<Unit>,
  )

  /**
   * Update member property
   * @param userUuid The user uuid that the property is associated with
   * @param key The key of property
   * @param value The value of property
   */
  fun updateMemberProperty(
    userUuid: String,
    key: String,
    value: String,
    callback: NECallback<Unit>,
  )

  /**
   * Delete member property
   * @param userUuid The user uuid that the property is associated with
   * @param key The key of property
   */
  fun deleteMemberProperty(
    userUuid: String,
    key: String,
    callback: NECallback<Unit>,
  )

  /**
   * Change member role type, can only be called by the room host or administrator.
   * @param userUuid member uuid
   * @param role new role
   * @param callback result
   */
  fun changeMemberRole(
    userUuid: String,
    role: String,
    callback: NECallback<Unit>,
  )

  /**
   * Change member role type in batch, can only be called by the room host or administrator.
   * @param userRoleMap data map [ userUuid -> roleType ]
   * @param callback result
   */
  fun changeMembersRole(
    userRoleMap: Map<String, String>,
    callback: NECallback<Unit>,
  )

  /**
   * Change host, can only be called by room host.
   * @param userUuid member uuid
   * @param callback result
   */
  fun handOverMyRole(
    userUuid: String,
    callback: NECallback<Unit>,
  )

  /**
   * Change host, can only be called by room host.
   * @param userUuid member uuid
   * @param resign resign role
   * @param callback result
   */
  fun handOverMyRole(
    userUuid: String,
    resign: Boolean,
    callback: NECallback<Unit>,
  )

  /**
   * Change nickname.
   * @param name new name
   * @param callback result
   */
  fun changeMyName(
    name: String,
    callback: NECallback<Unit>,
  )

  /**
   * Change member name.
   * @param userUuid member uuid
   * @param name new name
   * @param callback result
   */
  fun changeMemberName(
    userUuid: String,
    name: String,
    callback: NECallback<Unit>,
  )

  /**
   * Change extension info of self.
   * @param ext new extension info
   * @param callback result
   */
  fun changeMyExt(
    ext: String?,
    callback: NECallback<Unit>,
  )

  /**
   * Kick member out from room, can only be called by room host or administrator.
   * @param userUuid member identifier
   * @param toBlacklist add to room blacklist if true
   * @param callback result
   */
  fun kickMemberOut(
    userUuid: String,
    toBlacklist: Boolean,
    callback: NECallback<Unit>,
  )

  /**
   * Kick member of multiple device out from room.
   * @param deviceId device identifier
   * @param callback result
   */
  fun kickMyDeviceOut(
    deviceId: String,
    callback: NECallback<Unit>,
  )

  /**
   * Is room locked or not.
   * @return Is room locked or not.
   */
  fun isRoomLocked(): Boolean

  /**
   * Lock room, can only be called by room host or administrator.
   * @param callback result
   */
  fun lockRoom(callback: NECallback<Unit>)

  /**
   * Unlock room, can only be called by room host or administrator.
   * @param callback result
   */
  fun unlockRoom(callback: NECallback<Unit>)

  /**
   * Change room name, can only be called by room host or administrator.
   * @param roomName room name
   * @param callback result
   */
  fun changeRoomName(
    roomName: String?,
    callback: NECallback<Unit>,
  )

  /**
   * Change room ext, can only be called by room host or administrator.
   * @param roomExt room ext
   * @param callback result
   */
  fun changeRoomExt(
    roomExt: String?,
    callback: NECallback<Unit>,
  )

  /**
   * Leave room.
   * @param callback result
   */
  @Deprecated("Use leaveRoom(Int,callback) instead")
  fun leaveRoom(callback: NECallback<Unit>)

  /**
   * Leave room.
   * @param leaveRoomType leave room type.
   * @param callback result
   */
  fun leaveRoom(
    leaveRoomType: Int,
    callback: NECallback<Unit>,
  )

  /**
   * Close room.
   * @param isForce forcibly close room or not
   * @param callback result
   */
  fun endRoom(
    isForce: Boolean,
    callback: NECallback<Unit>,
  )

  /**
   * Add rtc stats listener.
   * @param listener Rtc stats listener.
   */
  fun addRtcStatsListener(listener: NERoomRtcStatsListener)

  /**
   * Remove rtc stats listener.
   * @param listener Rtc stats listener.
   */
  fun removeRtcStatsListener(listener: NERoomRtcStatsListener)

  /**
   * Rejoin room after admitted to room from waiting room, only be used for low level SDK.
   * @param callback result
   */
  fun rejoinAfterAdmittedToRoom(callback: NECallback<Unit>)

  /**
   * Is room chat Ban.
   * @return Whether room chat is banned or not.
   */
  fun isRoomChatBanned(): Boolean

  /**
   * Is room audio banned.
   * @return Whether room audio is banned or not.
   */
  fun isRoomAudioBanned(): Boolean

  /**
   * Is room video banned.
   * @return Whether room video is banned or not.
   */
  fun isRoomVideoBanned(): Boolean

  /**
   * Ban room chat, can only be called by the room host or administrator.
   * @param notifyExt notify custom data
   * @param callback result
   */
  fun banRoomChat(
    notifyExt: String?,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Unban room chat, can only be called by the room host or administrator.
   * @param notifyExt notify custom data
   * @param callback result
   */
  fun unbanRoomChat(
    notifyExt: String?,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Ban room audio, can only be called by the room host or administrator.
   * @param notifyExt notify custom data
   * @param callback result
   */
  fun banRoomAudio(
    notifyExt: String?,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Ban room video, can only be called by the room host or administrator.
   * @param notifyExt notify custom data
   * @param callback result
   */
  fun banRoomVideo(
    notifyExt: String?,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Unban room audio, can only be called by the room host or administrator.
   * @param notifyExt notify custom data
   * @param callback result
   */
  fun unbanRoomAudio(
    notifyExt: String?,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Unban room video, can only be called by the room host or administrator.
   * @param notifyExt notify custom data
   * @param callback result
   */
  fun unbanRoomVideo(
    notifyExt: String?,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Enable blacklist, can only be called by room host or administrator.
   * @param enable enable blacklist or not
   * @param callback result
   */
  fun enableRoomBlacklist(
    enable: Boolean,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Enable multi device, can only be called by room host.
   * @param enable enable multi device or not
   * @param callback result
   */
  fun enableMultiDevice(
    enable: Boolean,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Add user to blacklist, can only be called by room host or administrator.
   * @param userUuid user to be added
   * @param notifyExt notify message
   * @param callback result
   */
  fun addToBlacklist(
    userUuid: String,
    notifyExt: String?,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Remove user from blacklist, can only be called by room host or administrator.
   * @param userUuid user to be removed
   * @param notifyExt notify message
   * @param callback result
   */
  fun removeFromBlacklist(
    userUuid: String,
    notifyExt: String?,
    callback: NECallback<Unit>? = null,
  )

  /**
   * Get blacklist. can only be called by room host or administrator.
   */
  fun getBlacklist(
    pageNum: Int,
    pageSize: Int,
    callback: NECallback<List<NERoomBlacklistMember>>,
  )

  /**
   * Start cloud record.
   */
  fun startCloudRecord(callback: NECallback<Unit>)

  /**
   * Start cloud record.
   */
  fun startCloudRecord(
    recordConfig: NERoomRecordConfig,
    callback: NECallback<Unit>,
  )

  /**
   * Stop cloud record.
   */
  fun stopCloudRecord(callback: NECallback<Unit>)
}
