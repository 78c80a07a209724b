/*
 * Holds the live state of one room: its members indexed both by user uuid and by RTC id, mute
 * states, whiteboard, annotation, live and waiting-room state, and flags derived from the room's
 * extra properties. Most properties are delegated to ObservableState, whose callback wraps old and
 * new values in a typed change event and passes it to notifyPropertyChanged for
 * PropertyChangeRegistry listeners. The operator fields are read-once values: an update method
 * stores the operator before (or alongside) the state it explains, and the first read clears it.
 * Changes to propertyHolder recompute the derived flags through updateStates before a filtered
 * property event goes out.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import kotlin.properties.Delegates

/**
 * 房间数据
 */
internal class RoomData(
  val roomArchiveId: String?,
  val roomUuid: String,
  /**
   * 当前房间名称
   */
  roomName: String,
  /**
   * 最大成员数
   */
  roomMaxMembers: Int,
  var password: String?,
  rtcCid: String?,
  /**
   * 房间剩余时长
   */
  remainingSeconds: Long,
  var eventBuffMillis: Long,
  /**
   * 房间属性
   */
  roomProperties: RoomProperties,
  /**
   * 业务扩展字段
   */
  roomExt: String?
) : PropertyChangeRegistry<RoomInfoChangeEvent>(), RoomStatesHolder {

  /**
   * Plain field with no change event, unlike the observable properties below.
   */
  var rtcCid: String? = rtcCid

  /**
   * 云端录制ID
   */
  var cloudRecordId: String? by ObservableState(
      roomProperties.record?.recordId
  ) { old, new -> notifyPropertyChanged(RoomCloudRecordChange(this, old, new)) }

  /**
   * 云端录制操作者，读取后即清空
   */
  var cloudRecordStateOperator: String? = null
    get() {
      // Returns the stored value and then clears it, so after setting "a" the first read gives "a"
      // and every later read gives null until it is set again.
      return field.also {
        field = null
      }
    }

  // 房间名称
  var roomName: String by ObservableState(roomName) { old, new ->
    notifyPropertyChanged(RoomNameChange(this, old, new))
  }

  // 房间最大成员数
  var roomMaxMembers by
      ObservableState(roomMaxMembers) { old, new ->
        notifyPropertyChanged(RoomMaxMembersChange(this, old, new))
      }

  // 业务扩展字段
  var roomExt by ObservableState(roomExt) { old, new -> notifyPropertyChanged(RoomExtChange(this, old, new)) }

  // 房间剩余时长
  var remainingSeconds by ObservableState(remainingSeconds) { old, new ->
    notifyPropertyChanged(RoomRemainingSecondsRenew(this, old, new))
  }

  // 房间内禁言状态，包括音频/视频/聊天室
  var roomChatMute: RoomMuteInfo? by ObservableState(
      covertMuteDetailToRoomMuteInfo(roomProperties.mute?.chat, roomProperties.mute?.notifyExt)
  ) { old, new -> notifyPropertyChanged(RoomChatBanStateChange(this, old, new)) }

  /**
   * The three mute states each come from their own MuteDetail but share the same notifyExt as the
   * extra JSON.
   */
  var roomAudioMute: RoomMuteInfo? by ObservableState(
      covertMuteDetailToRoomMuteInfo(roomProperties.mute?.audio, roomProperties.mute?.notifyExt)
  ) { old, new -> notifyPropertyChanged(RoomAudioBanStateChange(this, old, new)) }

  var roomVideoMute: RoomMuteInfo? by ObservableState(
      covertMuteDetailToRoomMuteInfo(roomProperties.mute?.video, roomProperties.mute?.notifyExt)
  ) { old, new -> notifyPropertyChanged(RoomVideoBanStateChange(this, old, new)) }

  // 麦位状态
  var seatState: RoomSeatProperty? = roomProperties.roomSeat

  // 呼叫管理
  var sip: SipCidProperty? = roomProperties.sip

  /**
   * 房间人员属性
   */
  var roomProfileState: RoomProfileProperty? = roomProperties.roomProfile

  /**
   * 当前房间成员
   */
  var localMember: LocalRoomMemberImpl by Delegates.notNull<LocalRoomMemberImpl>()

  // 当前房间内成员
  val uid2members = LinkedHashMap<String, RoomMemberImpl>()

  // 当前房间内成员 - rtcId
  val rtcId2members = LinkedHashMap<Long, RoomMemberImpl>()

  // 已加入 RTC 但尚无对应成员的 rtcId
  private val pendingJoinedRtcIds = HashSet<Long>()

  // 白板频道ID
  var whiteboardChannelName: String? = roomProperties.whiteboard?.channelName

  // 标注频道ID
  var annotationChannelName: String? = roomProperties.annotation?.channelName

  /** 共享白板用户uuid */
  var whiteboardSharingUuid: String? = null

  /**
   * 共享白板用户
   */
  private var whiteboardSharingMember by
      ObservableState<RoomMemberImpl?>(null) { old, new ->
        notifyPropertyChanged(RoomWhiteboardStateChange(this, old, new))
      }
    /**
     * Assigned only by updateWhiteboardSharingMember, which looks up whiteboardSharingUuid in
     * uid2members; it becomes null when no uuid is set or that member is not in the map yet.
     */
    private set

  /**
   * 共享白板操作者，读取后即清空
   */
  var whiteboardStateOperator: String? = null
    get() {
      return field.also {
        field = null
      }
    }

  /**
   * 标注操作者，读取后即清空
   */
  var annotationStateOperator: String? = null
    get() {
      return field.also {
        field = null
      }
    }

  // 直播数据
  override var liveState by
      ObservableState<RoomLiveInfo?>(roomProperties.live) { old, new ->
        notifyPropertyChanged(RoomLiveStateChange(this, old, new))
      }

  // 聊天室数据
  var chatroomState: ChatroomProperty? = roomProperties.chatroom

  // 候场功能数据
  override var waitingRoomState by ObservableState(roomProperties.waitingRoom ?: WaitingRoomProperty(false)){ old, new ->
    notifyPropertyChanged(RoomWaitingRoomStateChange(this, old, new))
  }

  // 额外自定义属性数据
  override val propertyHolder: PropertyHolder =
      PropertyHolder(roomProperties.extraProperties){ old, new, diff ->
          updateStates()
          // updateStates has already run on the full change, so lock, blacklist and similar flags
          // still react to internal keys; only the diff handed to listeners is stripped of them.
          val inRoomInternalKeys = PropertyKeys.internalUseRoomPropertyKeys
          diff.added.removeWhen { inRoomInternalKeys.contains(it.key) }
          diff.removed.removeWhen { inRoomInternalKeys.contains(it.key) }
          diff.updated.removeWhen { inRoomInternalKeys.contains(it.key) }
          // A change that touches only internal keys leaves the diff empty, and then no
          // RoomPropertyChange is sent.
          if (diff.hasChange) {
              notifyPropertyChanged(RoomPropertyChange(this, old, new, diff))
          }
      }

  /**
   * These flags are declared after propertyHolder because their initial values read
   * propertyHolder.value; Kotlin runs initializers in declaration order, so moving them above it
   * would read an uninitialised field.
   */
  var isLocked by
      ObservableState(computeLockState()) { old, new -> notifyPropertyChanged(RoomLockStateChange(this, old, new)) }

  var isRoomBlacklistEnabled by
      ObservableState(computeBlacklistState()) { old, new ->
          notifyPropertyChanged(RoomBlacklistStateChange(this, old, new))
      }

  var isRoomMultiDeviceEnabled by
      ObservableState(computeMultiDeviceState()) { old, new ->
          notifyPropertyChanged(RoomMultiDeviceEnableChange(this, old, new))
      }

  /**
   * The callback reads annotationStateOperator, which clears it, so updateAnnotationInfo stores
   * the operator before assigning the flag; a change coming from updateStates carries whatever
   * operator is left, usually null.
   */
  var isAnnotationEnabled by
      ObservableState(computeAnnotationState()) { old, new ->
          notifyPropertyChanged(RoomAnnotationStateChange(this, old, new, annotationStateOperator))
      }

  /**
   * Recomputes all four flags once every property above has been initialised.
   */
  init {
    updateStates()
  }

  fun isMySelf(userUuid: String): Boolean {
    return localMember.userUuid == userUuid
  }

  fun updateMemberClientSideRtcState(rtcUid: Long?, joined: Boolean) {
    // A null rtcUid means the local member; reading localMember here throws if it has not been
    // assigned yet, and if the local member has no rtcUid either, the call does nothing.
    val id = rtcUid ?: localMember.rtcUid ?: return
    if (!joined) {
      // A leave always drops a pending join for this id, whether or not a member now owns it.
      pendingJoinedRtcIds.remove(id)
    }
    // Example: a join for 5 arrives before any member with rtcId 5 exists, so 5 is kept as
    // pending; a later leave for 5 removes it again.
    val rtcMember = rtcId2members[id]
    if (rtcMember != null) {
      rtcMember.updateDeviceClientSideRtcState(id, joined)
    } else if (joined) {
      pendingJoinedRtcIds.add(id)
    }
  }

  /**
   * A null id clears every pending join and returns false; otherwise it returns whether that id
   * was pending and removes it.
   */
  fun clearMemberClientSideRtcStateCache(rtcUid: Long?): Boolean {
    return if (rtcUid == null) {
      pendingJoinedRtcIds.clear()
      false
    } else {
      pendingJoinedRtcIds.remove(rtcUid)
    }
  }

  fun getMember(uuid: String): RoomMemberImpl? {
    return uid2members[uuid]
  }

  fun getMember(rtcId: Long): RoomMemberImpl? {
    return rtcId2members[rtcId]
  }

  fun hasMember(uuid: String): Boolean {
    return uid2members.contains(uuid)
  }

  fun hasMember(rtcId: Long): Boolean {
    return rtcId2members.contains(rtcId)
  }

  /**
   * Searches every entry of uid2members in insertion order and returns the first match.
   */
  fun firstRemoteMemberOrNull(predicate: (RoomMemberImpl) -> Boolean): RoomMemberImpl? {
    return uid2members.values.firstOrNull(predicate)
  }

  override fun updateWhiteboardSharingInfo(uuid: String?, operator: String?) {
    whiteboardSharingUuid = uuid
    // Only records the values; call updateWhiteboardSharingMember afterwards to resolve the uuid
    // and fire the change event.
    whiteboardStateOperator = operator
  }

  override fun updateWhiteboardSharingMember() {
    // Resolves against the current member map, so call it again once the sharing member has been
    // added.
    whiteboardSharingMember = whiteboardSharingUuid?.let { uid2members[it] }
  }

  override fun updateAnnotationInfo(enabled: Boolean, operator: String?) {
    annotationStateOperator = operator
    this.isAnnotationEnabled = enabled
  }

  /**
   * 更新房间内禁言状态
   */
  override fun updateRoomBanState(muteProperty: MuteProperty?, isFromServerEvent: Boolean) {
    // Server events are partial: only the details flagged modified replace current state, and a
    // null muteProperty changes nothing.
    if (isFromServerEvent) {
      if (muteProperty?.chat?.modified == true) {
        roomChatMute = covertMuteDetailToRoomMuteInfo(muteProperty.chat, muteProperty.notifyExt)
      }
      if (muteProperty?.audio?.modified == true) {
        roomAudioMute = covertMuteDetailToRoomMuteInfo(muteProperty.audio, muteProperty.notifyExt)
      }
      if (muteProperty?.video?.modified == true) {
        roomVideoMute = covertMuteDetailToRoomMuteInfo(muteProperty.video, muteProperty.notifyExt)
      }
    } else {
      // A full snapshot rebuilds all three, so a missing detail becomes a RoomMuteInfo with null
      // fields rather than keeping the old value.
      roomChatMute = covertMuteDetailToRoomMuteInfo(muteProperty?.chat, muteProperty?.notifyExt)
      roomAudioMute = covertMuteDetailToRoomMuteInfo(muteProperty?.audio, muteProperty?.notifyExt)
      roomVideoMute = covertMuteDetailToRoomMuteInfo(muteProperty?.video, muteProperty?.notifyExt)
    }
  }

  override fun updateRecordId(recordId: String?, operator: String?) {
    cloudRecordStateOperator = operator
    cloudRecordId = recordId
  }

  override fun updateRoomName(roomName: String) {
    this.roomName = roomName
  }

  override fun updateRoomMaxMembers(maxMembers: Int) {
    this.roomMaxMembers = maxMembers
  }

  override fun updateRoomExt(roomExt: String?) {
    this.roomExt = roomExt
  }

  fun updateStates() {
    isLocked = computeLockState()
    isRoomBlacklistEnabled = computeBlacklistState()
    isRoomMultiDeviceEnabled = computeMultiDeviceState()
    isAnnotationEnabled = computeAnnotationState()
  }

  private fun computeLockState(): Boolean {
    // Only the exact value "1" counts; a missing key or any other value means unlocked.
    return propertyHolder.value.get("lock")?.value == "1"
  }

  // 未设置黑名单属性时默认开启
  private fun computeBlacklistState(): Boolean {
    // A missing blacklist entry gives true, while an entry with any value other than "1", such as
    // "0", gives false.
    return propertyHolder.value.get("blacklist")?.value == "1" || propertyHolder.value.get("blacklist") == null
  }

  private fun computeMultiDeviceState(): Boolean {
    return propertyHolder.value.get("_md")?.value == "1"
  }

  private fun computeAnnotationState(): Boolean {
    return propertyHolder.value.get("annotationState")?.value == "1"
  }

  private fun covertMuteDetailToRoomMuteInfo(
      mute: MuteDetail?,
      extraJson: String?
  ): RoomMuteInfo {
    // Always returns a non-null object; a null detail yields mute, operator and time all null.
    return RoomMuteInfo(
        mute?.mute, mute?.operatorUserUuid, mute?.modifyTime, extraJson
    )
  }

  fun editor(): RoomDataEditor {
    // Creates a new editor bound to this instance on every call.
    return RoomDataEditor(this)
  }
}
