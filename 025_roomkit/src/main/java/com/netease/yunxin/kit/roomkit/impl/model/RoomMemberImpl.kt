/*
 * Keeps one room member's observable state and derives member-level flags from the devices that
 * member has connected. Each public flag sits on an ObservableState whose change callback sends a
 * MemberPropertyChangeEvent through the inherited PropertyChangeRegistry. The active rtc uid
 * fields name the device that currently leads audio, video, screen share or system audio. Setting
 * one of them writes per-device flags into every InternalDeviceInfo, rebuilds the connected device
 * list, and recomputes the member flag as "some counted device has it". setConnectedDeviceMap
 * replaces the device map, keeps roomData.rtcId2members in step, and reruns every compute step;
 * init calls it after all state fields exist.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NEConnectedDevice
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberRelayInfo
import com.netease.yunxin.kit.roomkit.impl.utils.MemberUtil
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * 房间成员对象
 */
internal open class RoomMemberImpl(
  private val roomData: RoomData?,
  val userUuid: String,
  override var rtcUid: Long?,
  val isLocalMember: Boolean = false,
  userName: String,
  override var avatar: String? = null,
  role: RoomRole,
  devicesMap: Map<String, InternalDeviceInfo> = mapOf(),
  audioConnectedRtcUid: Long? = null,
  audioActiveRtcUid: Long? = null,
  videoActiveRtcUid: Long? = null,
  isInChatroom: Boolean = false,
  screenShareActiveRtcUid: Long? = null,
  systemAudioShareActiveRtcUid: Long? = null,
  isSharingWhiteboard: Boolean = false,
  chatMute: MemberMuteInfo = MemberMuteInfo(),
  audioMute: MemberMuteInfo = MemberMuteInfo(),
  videoMute: MemberMuteInfo = MemberMuteInfo(),
  open val isInWaitingRoom: Boolean = false,
  properties: Map<String, NERoomPropertyValue>? = null,
  override val clientType: NEClientType = NEClientType.UNKNOWN,
  ext: String?,
  override var nameOperator: String? = null,
  override var isInSIPInviting: Boolean = false,
  override var isInAppInviting: Boolean = false,
  override var inviteState: NERoomMemberInviteState = NERoomMemberInviteState.UNKNOWN,
  override var relayInfo: NERoomMemberRelayInfo? = null,
) : PropertyChangeRegistry<MemberPropertyChangeEvent>(), RoomMemberStatesHolder {
  companion object {
    private const val TAG = "RoomMember"
  }

  /**
   * Same value as userUuid.
   */
  override val uuid: String = userUuid

  /**
   * The callback reads nameOperator when it runs, so set nameOperator before assigning name if the
   * event should carry the right operator.
   */
  private val nameState =
    ObservableState(userName) { old, new ->
      notifyPropertyChanged(UserNameChange(this, old, new, nameOperator))
    }

  /**
   * 成员昵称
   */
  override var name by nameState

  private val roleState =
    ObservableState(role) { old, new ->
      notifyPropertyChanged(RoleChange(this, old, new))
    }

  /**
   * 成员角色 [RoomRole]
   */
  override var role by roleState

  /**
   * Indexed by the new Boolean value; the record for that value goes into the AudioStateChange
   * event.
   */
  override val audioStateOperatorRecord = OperatorRecord()
  private val isAudioOnState =
    ObservableState(false) { old, new ->
      notifyPropertyChanged(
        AudioStateChange(
          this,
          old,
          new,
          operator = audioStateOperatorRecord[new],
        ),
      )
    }

  /**
   * 成员音频流是否开启
   */
  override var isAudioOn by isAudioOnState

  /**
   * 主导音频成员rtcUid
   */
  private val audioActiveRtcUidState =
    ObservableState(audioActiveRtcUid) { old, new ->
      RoomLog.i(toShortString(), "member audio active rtc uid changed: $old -> $new")
      // Only the device whose rtcUid equals the new uid keeps isAudioOn. For example, with devices
      // 101 and 202 and new = 202, 202 becomes true and 101 false. A null uid clears every device.
      // The member-level connected and audio flags are then derived from the updated devices.
      updateDevicesState { isAudioOn = (new != null && rtcUid == new) }
      computeAudioConnectedState()
      computeAudioState()
    }
  override var audioActiveRtcUid: Long? by audioActiveRtcUidState

  override val videoStateOperatorRecord = OperatorRecord()
  private val isVideoOnState =
    ObservableState(false) { old, new ->
      notifyPropertyChanged(
        VideoStateChange(
          this,
          old,
          new,
          videoStateOperatorRecord[new],
        ),
      )
    }

  /**
   * 成员视频流是否开启
   */
  override var isVideoOn by isVideoOnState

  /**
   * 主导视频成员rtcUid
   */
  private val videoActiveRtcUidState =
    ObservableState(videoActiveRtcUid) { old, new ->
      RoomLog.i(toShortString(), "member video active rtc uid changed: $old -> $new")
      // Same pattern as audio: only the leading device keeps isVideoOn, then the member flag is
      // recomputed.
      updateDevicesState { isVideoOn = (new != null && rtcUid == new) }
      computeVideoState()
    }
  override var videoActiveRtcUid: Long? by videoActiveRtcUidState

  private val extState = ObservableState(ext) { old, ext -> notifyPropertyChanged(MemberExtChange(this, old, ext)) }

  /**
   * 成员的扩展字段
   */
  override var ext by extState

  /**
   * Keyed by rtcUid as a string, as the toString lookups below show. setConnectedDeviceMap
   * replaces the whole map, while updateDevicesState changes its entries in place.
   */
  private var _devicesMap: Map<String, InternalDeviceInfo> = mapOf()

  /**
   * An event fires only when the size or the set of devices differs. A reorder such as [A, B] ->
   * [B, A] sends nothing.
   */
  private val connectedDevicesState = ObservableState(listOf<NEConnectedDevice>()) { old, new ->
    if (old.size != new.size || old.toSet() != new.toSet()) notifyPropertyChanged(ConnectedDevicesChange(this, old, new))
  }
  private var _connectedDevices: List<NEConnectedDevice> by connectedDevicesState

  private val isInRtcChannelState =
    ObservableState(false) { old, new ->
      notifyPropertyChanged(RtcInOutStateChange(this, old, new))
    }

  override var isInRtcChannel by isInRtcChannelState
  /**
   * The event carries the old mute flag plus the new flag, duration, notifyExt and operator. A
   * null new info passes nulls for all of them.
   */
  private val chatMuteState = ObservableState<MemberMuteInfo?>(chatMute) { old, info ->
    RoomLog.i(TAG, "chatMute: this:$this,$old -> $info")
    notifyPropertyChanged(ChatBanStateChange(this, old?.mute, info?.mute, info?.duration, info?.notifyExt, info?.operatorUserUuid))
  }
  /**
   * Derived from chatMute through MemberUtil on every read, never cached. The audio and video ban
   * getters below work the same way.
   */
  override val isChatBanned: Boolean
    get() = MemberUtil.getBannedState(chatMute)
  override val chatBanExpireTime: Long
    get() = MemberUtil.getBannedExpireTime(chatMute)
  override val tempChatBannedDuration: Long
    get() = MemberUtil.getBannedDuration(chatMute)
  final override var chatMute by chatMuteState

  private val audioMuteState = ObservableState<MemberMuteInfo?>(audioMute) { old, info ->
    RoomLog.i(TAG, "audioMute: this:$this,$old -> $info")
    notifyPropertyChanged(AudioBanStateChange(this, old?.mute, info?.mute, info?.duration, info?.notifyExt, info?.operatorUserUuid))
  }

  override val isAudioBanned: Boolean
    get() = MemberUtil.getBannedState(audioMute)
  override val audioBanExpireTime: Long
    get() = MemberUtil.getBannedExpireTime(audioMute)
  override val tempAudioBannedDuration: Long
    get() = MemberUtil.getBannedDuration(audioMute)
  final override var audioMute by audioMuteState

  private val videoMuteState = ObservableState<MemberMuteInfo?>(videoMute) { old, info ->
    RoomLog.i(TAG, "videoMute: this:$this,$old -> $info")
    notifyPropertyChanged(VideoBanStateChange(this, old?.mute, info?.mute, info?.duration, info?.notifyExt, info?.operatorUserUuid))
  }
  override val isVideoBanned: Boolean
    get() = MemberUtil.getBannedState(videoMute)
  override val videoBanExpireTime: Long
    get() = MemberUtil.getBannedExpireTime(videoMute)
  override val tempVideoBannedDuration: Long
    get() = MemberUtil.getBannedDuration(videoMute)
  final override var videoMute by videoMuteState

  private val isInChatroomState =
    ObservableState(isInChatroom) { old, new ->
      notifyPropertyChanged(ChatroomInOutStateChange(this, old, new))
    }

  /**
   * 成员是否在im聊天室中
   */
  override var isInChatroom by isInChatroomState
  /**
   * Screen share and system audio share both take their operator record from
   * screenShareStateOperatorRecord.
   */
  private val isSharingScreenState =
    ObservableState(false) { old, new ->
      notifyPropertyChanged(
        ScreenShareStateChange(
          this,
          old,
          new,
          operatorRecord = screenShareStateOperatorRecord[new],
        ),
      )
    }

  /**
   * 成员是否共享屏幕
   */
  override var isSharingScreen by isSharingScreenState

  /**
   * 主导屏幕共享成员rtcUid
   */
  private val screenShareActiveRtcUidState =
    ObservableState(screenShareActiveRtcUid) { old, new ->
      RoomLog.i(toShortString(), "member screen share active rtc uid changed: $old -> $new")
      // Marks only the leading device as sharing, then recomputes the member flag.
      updateDevicesState { isSharingScreen = (new != null && rtcUid == new) }
      computeSharingScreenState()
    }
  override var screenShareActiveRtcUid by screenShareActiveRtcUidState

  private val isSharingSystemAudioState =
    ObservableState(false) { old, new ->
      notifyPropertyChanged(SystemAudioShareStateChange(this, old, new, operator = screenShareStateOperatorRecord[new]))
    }
  override var isSharingSystemAudio by isSharingSystemAudioState

  private val systemAudioShareActiveRtcUidState =
    ObservableState(systemAudioShareActiveRtcUid) { _, new ->
      updateDevicesState { isSharingSystemAudio = (new != null && rtcUid == new) }
      computeSharingSystemAudioState()
    }

  override var systemAudioShareActiveRtcUid by systemAudioShareActiveRtcUidState

  override val screenShareStateOperatorRecord = OperatorRecord()
  private val isSharingWhiteboardState =
    ObservableState(isSharingWhiteboard) { old, new ->
      notifyPropertyChanged(WhiteboardShareStateChange(this, old, new, operator = whiteboardShareStateOperatorRecord[new]))
    }

  /**
   * 成员是否共享白板
   */
  override var isSharingWhiteboard by isSharingWhiteboardState
  override val whiteboardShareStateOperatorRecord = OperatorRecord()
  /**
   * Internal member property keys are removed from added, removed and updated before the check. A
   * change that touches only internal keys sends no event. The old and new maps are passed on as
   * given.
   */
  override val propertyHolder = PropertyHolder(properties) { old, new, changed ->
    changed.added.removeWhen { PropertyKeys.internalUseMemberPropertyKeys.contains(it.key) }
    changed.removed.removeWhen { PropertyKeys.internalUseMemberPropertyKeys.contains(it.key) }
    changed.updated.removeWhen { PropertyKeys.internalUseMemberPropertyKeys.contains(it.key) }
    if (changed.hasChange) notifyPropertyChanged(MemberPropertyChange(this, old, new, changed))
  }

  /**
   * Flattens each property value to its string, rebuilt on every read.
   */
  override val properties: Map<String, String>
    get() = propertyHolder.value.mapValues { it.value.value }

  /**
   * 主导音频入会成员rtcUid
   */
  private val audioConnectedRtcUidState = ObservableState(audioConnectedRtcUid) { old, connectedUid ->
    RoomLog.i(toShortString(), "member audio connected rtc uid changed: $old -> $connectedUid")
    // A device that is not the connected one loses isAudioOn, but the newly connected device does
    // not gain it here. For example, a change 101 -> 202 turns 101 off and leaves 202 as it was.
    // The member-level connected and audio flags are then recomputed in this callback.
    updateDevicesState {
      isAudioOn = isAudioOn && (connectedUid != null && rtcUid == connectedUid)
      isAudioConnected = (connectedUid != null && rtcUid == connectedUid)
    }
    computeAudioConnectedState()
    computeAudioState()
  }
  override var audioConnectedRtcUid by audioConnectedRtcUidState

  private val isAudioConnectedState =
    ObservableState(false) { old, new ->
      notifyPropertyChanged(
        AudioConnectedChange(
          this,
          old,
          new,
        ),
      )
    }
  override var isAudioConnected by isAudioConnectedState
  /**
   * Copies the invite fields onto the member. A null info leaves them unchanged and sends nothing.
   */
  private val stateInfoState: ObservableState<MemberStateInfo?> =
    ObservableState(null) { old, info ->
      val oldIsInSIPInviting = old?.isInSIPInviting ?: false
      val oldIsInAppInviting = old?.isInAppInviting ?: false
      val oldInviteState = old?.inviteState ?: NERoomMemberInviteState.UNKNOWN
      info?.apply {
        this@RoomMemberImpl.isInSIPInviting = isInSIPInviting
        this@RoomMemberImpl.isInAppInviting = isInAppInviting
        this@RoomMemberImpl.inviteState = inviteState
        // Compared with the previous stateInfo, where null counts as UNKNOWN, not with the
        // member's fields. Both the app and the SIP event can fire if both flags are set.
        if (isInAppInviting && oldInviteState != inviteState) {
          notifyPropertyChanged(
            MemberAppInviteStateChange(
              this@RoomMemberImpl,
              oldIsInAppInviting to oldInviteState,
              isInAppInviting to inviteState,
              operator,
            ),
          )
        }
        if (isInSIPInviting && oldInviteState != inviteState) {
          notifyPropertyChanged(
            MemberSIPInviteStateChange(
              this@RoomMemberImpl,
              oldIsInSIPInviting to oldInviteState,
              isInSIPInviting to inviteState,
              operator,
            ),
          )
        }
      }
    }

  override var stateInfo by stateInfoState

  /**
   * A local member counts only its own device; a remote member counts any device. For example,
   * with local rtcUid 101, device 101 off and device 202 on, the result is false for a local
   * member and true for a remote one.
   */
  private fun computeAudioState() {
    isAudioOn = _devicesMap.values.any { it.isAudioOn && (!isLocalMember || it.rtcUid == rtcUid) }
  }

  private fun computeVideoState() {
    isVideoOn = _devicesMap.values.any { it.isVideoOn && (!isLocalMember || it.rtcUid == rtcUid) }
  }

  /**
   * The key is the string form of the rtc uid.
   */
  internal fun isMyDevice(rtcUid: String?) = _devicesMap.containsKey(rtcUid)

  /**
   * Returns a copy, so callers cannot change the internal map.
   */
  final override var connectedDeviceMap: Map<String, InternalDeviceInfo>
    get() = _devicesMap.toMap()
    set(devicesMap) {
    // Without roomData nothing is stored or computed, and the map stays empty.
    roomData ?: return
    // Old devices are unregistered first, so rtc uids that left no longer resolve to this member.
    // Uids still present are registered again below.
    _devicesMap.values.forEach {
      roomData.rtcId2members.remove(it.rtcUid)
    }
    devicesMap.forEach {
      val device = it.value
      roomData.rtcId2members[device.rtcUid] = this
      // 保留已有设备或缓存中的客户端 RTC 连接状态
      device.clientRtcState =
        device.clientRtcState ||
        _devicesMap[it.key].let { previousDevice ->
          // The state stays true if the incoming device, or the previous entry under the same key,
          // already had it. Otherwise the Boolean returned by clearMemberClientSideRtcStateCache
          // for that uid is used. Short-circuiting means that call runs only when the earlier
          // checks are false.
          previousDevice?.clientRtcState == true || roomData.clearMemberClientSideRtcStateCache(device.rtcUid)
        }
      // Incoming flags are overwritten from the current active uids. For example, with
      // audioActiveRtcUid 202, only device 202 gets isAudioOn.
      device.isAudioConnected = audioConnectedRtcUid == device.rtcUid
      device.isAudioOn = audioActiveRtcUid == device.rtcUid
      device.isVideoOn = videoActiveRtcUid == device.rtcUid
      device.isSharingScreen = screenShareActiveRtcUid == device.rtcUid
      device.isSharingSystemAudio = systemAudioShareActiveRtcUid == device.rtcUid
    }
    // The given map is stored by reference, and its device objects are mutated by later updates.
    _devicesMap = devicesMap
    _connectedDevices = devicesMap.values.map { it.toNEConnectedDevice() }
    // Member flags are derived only after the map and per-device flags are in place.
    computeIsInRtcChannelState()
    computeAudioConnectedState()
    computeAudioState()
    computeVideoState()
    computeSharingScreenState()
    computeSharingSystemAudioState()
  }

  /**
   * Runs after every property initializer above, so all states and operator records exist before
   * the first compute.
   */
  init {
    this.connectedDeviceMap = devicesMap
  }

  /**
   * Changes devices in place, then rebuilds the list so the connected devices callback can compare
   * old and new.
   */
  private fun updateDevicesState(action: InternalDeviceInfo.() -> Unit) {
    _devicesMap.values.forEach {
      action(it)
    }
    _connectedDevices = _devicesMap.values.map { it.toNEConnectedDevice() }
  }

  override val connectedDeviceList: List<NEConnectedDevice>
    get() = _connectedDevices.toList()

  /**
   * An unknown rtcUid changes no device, but the channel state is still recomputed.
   */
  fun updateDeviceServerSideRtcState(
    rtcUid: Long,
    isJoined: Boolean,
  ) {
    RoomLog.i(toShortString(), "member rtc channel state changed on server side: $rtcUid $isJoined")
    _devicesMap[rtcUid.toString()]?.apply {
      this.serverRtcState = isJoined
    }
    computeIsInRtcChannelState()
  }

  fun updateDeviceClientSideRtcState(
    rtcUid: Long,
    isJoined: Boolean,
  ) {
    RoomLog.i(toShortString(), "member rtc channel state changed on client side: $rtcUid $isJoined")
    _devicesMap[rtcUid.toString()]?.apply {
      this.clientRtcState = isJoined
    }
    computeIsInRtcChannelState()
  }

  private fun computeIsInRtcChannelState() {
    // 本地成员只看本端设备的连接状态
    isInRtcChannel =
      if (isLocalMember) {
        // If rtcUid is null, the key is the string "null", and the result is false unless such a
        // key exists.
        _devicesMap[rtcUid.toString()]?.isConnected ?: false
      } else {
        _devicesMap.values.any { it.isConnected }
      }
  }

  private fun computeSharingScreenState() {
    isSharingScreen = _devicesMap.values.any { it.isSharingScreen && (!isLocalMember || it.rtcUid == rtcUid) }
  }

  private fun computeSharingSystemAudioState() {
    isSharingSystemAudio = _devicesMap.values.any { it.isSharingSystemAudio && (!isLocalMember || it.rtcUid == rtcUid) }
  }

  private fun computeAudioConnectedState() {
    isAudioConnected = _devicesMap.values.any { it.isAudioConnected && (!isLocalMember || it.rtcUid == rtcUid) }
  }

  /**
   * Wraps this member in a RoomMemberStatesEditor.
   */
  fun editor() = RoomMemberStatesEditor(this)

  override fun toString(): String {
    return "RoomMember($uuid, $name)"
  }

  /**
   * Same text as toString; used as the log tag above.
   */
  fun toShortString(): String {
    return "RoomMember($uuid, $name)"
  }
}
