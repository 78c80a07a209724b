/*
 * Builds the in-room state from a join result: room data from the joined room record, the local
 * member, one room-connected flag derived from the IM and RTC flags, and counters for snapshot
 * fetching and event sequencing. Repositories, listeners, dispatchers and controllers are created
 * lazily by provider functions that receive this context, so none exists until it is first used.
 * Property initializers run in source order, so roomData and localMember are built before the init
 * block calls startup with the optional first snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import com.google.gson.Gson
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.common.utils.gzipDecompress
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomAnnotationController
import com.netease.yunxin.kit.roomkit.api.NERoomAppInviteController
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.NERoomSIPController
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NERoomBlacklistMember
import com.netease.yunxin.kit.roomkit.api.model.NERoomConnectType
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteType
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberRelayInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecordConfig
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.live.LiveControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.InternalDeviceInfo
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalMember
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberAddToBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberDeviceJoinEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberDeviceLeaveEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberExtChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberNameChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRemoveFromBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRoleChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberSIPInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStateInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamResetEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MultiDeviceInfo
import com.netease.yunxin.kit.roomkit.impl.model.MuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NERoomTemplate
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDetail
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveChangeMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberState
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenewEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRole
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.Snapshot
import com.netease.yunxin.kit.roomkit.impl.model.castUnit
import com.netease.yunxin.kit.roomkit.impl.model.getSimpleName
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.LiveRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.WhiteboardRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcControllerImpl
import com.netease.yunxin.kit.roomkit.impl.seat.SeatControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper
import com.netease.yunxin.kit.roomkit.impl.waitingroom.WaitingRoomControllerImpl
import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private const val LOG_PREFIX = "[ROOM_CONTEXT]"

/**
 * Context of a joined room: holds the room data, the local member, the connection
 * states and the lazily created repositories, listeners and controllers.
 */
internal class RoomContextImpl(
  internal val agentUser: String?,
  internal val authorizationProvider: AuthorizationProvider,
  internal val params: NEJoinRoomParams,
  internal val options: NEJoinRoomOptions,
  internal val serverConfig: NEServerConfig?,
  internal var templateResult: RoomTemplateResult,
  firstSnapshotResult: RoomSnapshotResult? = null,
  internal var joinResult: JoinRoomResult,
  session: String?,
  private val onCloseCallback: (NERoomContext) -> Unit,
) :
  CoroutineRunner(), NERoomContext {
  /**
   * Keyed by the joined room's uuid and archive id; the private setter means only this class can
   * replace the reporter.
   */
  var roomApiReporter: InRoomReporter = InRoomReporter(
    joinResult.room.roomUuid,
    joinResult.room.roomArchiveId
  )
    private set

  /**
   * elapsedRealtime counts from device boot and ignores wall-clock changes, so durations measured
   * against this value stay consistent.
   */
  val roomStartTime = SystemClock.elapsedRealtime()

  var roomEndEvent: IntervalEvent? = null

  /**
   * Starts true, and its own callback does nothing; it changes only when one of the two flags
   * below recomputes it.
   */
  private var isRoomConnected by ObservableState(true) { _, _ -> }

  // The room counts as connected only while both IM and RTC are connected
  internal var isIMConnected: Boolean by ObservableState(true) { _, _ ->
    isRoomConnected = isIMConnected && isRtcConnected
  }
  /**
   * Both flags start true, so the room counts as connected from creation. If IM goes false, the
   * room goes false, and an RTC change alone cannot bring it back while IM stays false.
   */
  internal var isRtcConnected: Boolean by ObservableState(true) { _, _ ->
    isRoomConnected = isIMConnected && isRtcConnected
  }

  /**
   * Decided only by whether an agent user was passed in, so an empty string still enables agent
   * mode.
   */
  internal val isAgentMode = agentUser != null

  val roomRepository by lazy { RoomRepositoryProvider(this)() }
  internal val whiteboardRepository by lazy { WhiteboardRepositoryProvider(this)() }
  internal val roomEventsFlow by lazy { RoomEventsFlowProvider(this)() }
  internal val imRepository by lazy { ImRepositoryProvider() }
  private val template by lazy { RoomTemplateProvider(this)() }

  /**
   * Atomic, so a compare-and-set on it is a single step even when threads race.
   */
  private val isFetchingSnapshot = AtomicBoolean(false)
  private val fetchSnapshotCounts = HashMap<String, Int>()
  private var totalEventCounts = 0
  private var discontinueEventCounts = 0
  private var successfulPendingCounts = 0
  private var successfulReplayCounts = 0
  private var maxPendingEventsSize = 0
  private var maxReplayEventsSize = 0
  private var closed = false

  var screenShareUserUuid: String? = null
  private var rtcStatsHelper: RtcStatsHelper? = null

  private val roomInfoPropertyChangeListener by
    lazy { RoomInfoPropertyChangeListenerProvider(this)() }
  private val memberPropertyChangeListener by lazy { MemberPropertyChangeListenerFactory(this)() }
  private val authEventListener by lazy { AuthEventListenerFactory(this)() }

  private val imEventListener by lazy { ImEventListener(this) }

  /**
   * Copies livePassword into the live properties first, which changes joinResult.room.properties
   * itself. Missing maxMembers and remainingSeconds become -1, and a missing eventBuffMillis
   * becomes 0.
   */
  internal val roomData: RoomData =
    joinResult.room.let {
      it.properties.live?.password = it.livePassword
      RoomData(
        it.roomArchiveId,
        it.roomUuid,
        it.roomName,
        it.maxMembers ?: -1,
        it.password,
        it.rtcCid,
        it.remainingSeconds ?: -1L,
        it.eventBuffMillis ?: 0L,
        it.properties,
        it.ext
      )
    }.apply {
      // Reading the listener here forces its lazy creation during construction, so its provider
      // receives this context before construction has finished.
      addPropertyChangeListener(roomInfoPropertyChangeListener)
    }

  private val eventsDispatcherFactory by lazy {
    EventsDispatcherFactoryProvider(this)()
  }

  /**
   * roomName, roomExt and maxMembers are copied from roomData once at construction and can be
   * changed only from inside this class.
   */
  override var roomName: String = roomData.roomName
    internal set
  override var roomExt: String? = roomData.roomExt
    internal set
  override var maxMembers: Int = roomData.roomMaxMembers
    internal set
  override val remainingSeconds: Long = roomData.remainingSeconds
  override val roomUuid: String = roomData.roomUuid

  private var _session: String? = session

  /**
   * Both accessors synchronize on this instance, so a read from one thread sees a write made on
   * another.
   */
  override var session: String?
    @Synchronized
    get() {
      return _session
    }
    @Synchronized
    private set(value) {
      _session = value
    }

  /**
   * Falls back to 0 when the RTC properties or their start time are absent.
   */
  override var rtcStartTime = joinResult.room.properties.rtc?.startTime ?: 0L
    private set

  val destroyables = ArrayList<IDestroyable>()

  // 序列
  var curSequence: Int = -1
    private set
  var latestSequence: Int = -1
    private set

  val roomListenerRegistry = ListenerRegistry<NERoomListener>()

  /**
   * The member is built from the join result's member record, using role lookup, device map
   * parsing and mute info conversion. It is then stored on roomData and passed to addMembers
   * before the init block runs.
   */
  override val localMember: LocalRoomMemberImpl =
    joinResult.member.let {
      LocalRoomMemberImpl(
        roomData,
        it.userUuid,
        it.userName,
        it.userIcon,
        findRoleByName(it.role),
        parseDevicesMap(it.properties.multiDevices),
        it.properties.audioDisconnected?.activeRtcUid,
        it.streams.audio?.activeRtcUid,
        it.streams.video?.activeRtcUid,
        it.properties.states?.isInChatroom ?: false,
        it.streams.subVideo?.activeRtcUid,
        it.streams.subAudio?.activeRtcUid,
        isMemberWhiteboardSharing(it.userUuid),
        it.rtcUid,
        it.rtcKey,
        it.rtcToken,
        it.wbAuth,
        it.annotationAuth,
        covertMuteInfoToMemberMuteInfo(it.properties.mute?.chat),
        covertMuteInfoToMemberMuteInfo(it.properties.mute?.audio),
        covertMuteInfoToMemberMuteInfo(it.properties.mute?.video),
        it.properties.extraProperties,
        NEClientType.fromValue(it.clientType),
        it.ext,
        it.inWaitingRoom,
        it.streams.audio?.opNum,
        it.streams.video?.opNum
      )
    }.also {
      roomData.localMember = it
      addMembers(listOf(it), false)
    }

  val localUserUuid: String = localMember.uuid

  private var isChangingObserver = false

  override val sipController by lazy { SipControllerProvider(this)() }

  override val appInviteController by lazy { AppInviteControllerFactory(this)() }

  // 会中聊天控制器
  override val chatController by lazy { ChatControllerFactory(this)() }

  // 白板控制器
  override val whiteboardController by lazy { WhiteboardControllerProvider(this)() }

  // 标注控制器
  override val annotationController by lazy { AnnotationControllerFactory(this)() }

  // rtc 控制器
  override val rtcController by lazy { RtcControllerProvider(this)() }

  // 直播控制器
  override val liveController by lazy {
    LiveControllerImpl(roomData, RepositoryCenter.ofRepo(LiveRepository::class.java, authorizationProvider))
      .also { destroyables.add(it) }
  }

  override val seatController by lazy { SeatControllerProvider(this)() }

  override val waitingRoomController by lazy { WaitingRoomControllerProvider(this)() }

  private var lastFetchSnapshotTime = 0L

  /**
   * startup runs at this point in construction, so pendingEvents, checkPendingEventsJob,
   * networkEventIndex and the seat heartbeat fields declared below are still uninitialized while
   * it executes.
   */
  init {
    startup(firstSnapshotResult)
  }

  /**
   * Events are held under integer keys; SparseArray avoids boxing those keys.
   */
  private val pendingEvents = SparseArray<RoomEvent>()

  private var checkPendingEventsJob: Job? = null

  /**
   * Starts at 1 and is kept per context instance.
   */
  internal var networkEventIndex = 1

  internal var seatHeartBeatJob: Job? = null

  internal var syncSeatHeartBeatRequestId = 0L

  /**
   * Starts at 5 unless it is changed later.
   */
  internal var currentSeatHeartBeatInterval = 5

  companion object {
    private const val TAG = "RoomContext"
    const val COMPONENT_TAG = "[ROOM_CONTEXT]"
    private const val INITIAL = "initial"
    private const val LOGIN = "login"
    private const val SEQUENCE_DISCONTINUE = "sequence_discontinue"
    private const val NETWORK_ERROR = "network_error"
    /**
     * The two trigger constants are negative and distinct from each other.
     */
    private const val TRIGGER_BY_NETWORK_ERROR = -1
    private const val TRIGGER_BY_IM_LOGIN = -2
    const val DEFAULT_SEQUENCE = -1
  }

  /*
   * RoomContextImpl keeps the state of one joined room in RoomData and exposes it through
   * NERoomContext, mostly by reading RoomData on each access. Repositories, listeners and the
   * template are built lazily on first use. Media-ban events go through
   * handleMediaBanStateChangedEvent, which first mutes the local member through rtcController when
   * needed and then clears the matching members' stream flags. startup launches a StartupBlock with
   * the first snapshot, and shutdown tears everything down once, guarded by closed. A room-end
   * IntervalEvent is created on demand and reported at most once.
   */

  /**
   * The duration is fixed when the event is first created, not when it is reported. For example, a
   * start at 1000 ms elapsed and creation at 61000 ms gives a roomDuration of 60000.
   */
  private fun ensureRoomEndEvent(): IntervalEvent {
    if (roomEndEvent == null) {
      roomEndEvent =
        IntervalEvent("RoomKit_room_end").apply {
          addCommonParams(joinResult)
          addParam(
            "roomDuration", SystemClock.elapsedRealtime() - roomStartTime
          )
        }
    }
    // Never null here, because the branch above assigns it when it was empty.
    return roomEndEvent!!
  }

  /**
   * Does nothing if no end event exists yet. The field is cleared before reporting, so a second
   * call cannot report the same event again.
   */
  private fun reportRoomEnd(reason: NERoomEndReason, code: Int = 0) {
    roomEndEvent?.also { event ->
      roomEndEvent = null
      event.also {
        it.setResult(code)
        it.addParam("reason", reason.camelCaseName)
        RoomReporter.reportEvent(it)
      }
    }
  }

  /**
   * Scope on the Main dispatcher with its own Job. shutdown cancels it, which stops every
   * coroutine started in it.
   */
  internal val lifeCycleScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + Job()) }

  /**
   * The reified type lets T::class.java pick the repository class to look up.
   */
  private inline fun <reified T : RetrofitRepository<*>> ofRepo(): T {
    return RepositoryCenter.ofRepo(T::class.java, authorizationProvider)
  }

  /**
   * Builds a new map from the property holder on every read, so edits to the returned map do not
   * change roomData.
   */
  override val roomProperties: MutableMap<String, String>
    get() = roomData.propertyHolder.value.mapValues { it.value.value }.toMutableMap()

  /// region: Events Log

  internal fun eventLog(eventName: String, data: String = "") {
    RoomLog.event("RoomContext", "[ROOM_CONTEXT]", eventName, data)
  }

  /// endregion

  /// region: Dispatchers and options

  /**
   * Only ban events act. An unban (banState false) returns at once and leaves all members
   * unchanged. A null operated means the ban applies to the whole room. In that case the local
   * mute passes false for remote sync, while a ban aimed at the local user passes true.
   */
  internal fun handleMediaBanStateChangedEvent(
    isAudioBanEvent: Boolean,
    banState: Boolean,
    operated: NERoomMember?,
    operator: NERoomMember?
  ) {
    if (!banState) {
      // cancel ban state
      return
    }
    if (isAudioBanEvent) {
      // muted all
      if (operated == null) {
        if (localMember.isInRtcChannel && localMember.isAudioOn) {
          muteMyAudio(false)
        }
      } else {
        // muted me
        if (operated.uuid == localUserUuid) {
          if (localMember.isInRtcChannel && localMember.isAudioOn) {
            muteMyAudio(true)
          }
        }
      }
    } else {
      if (operated == null) {
        if (localMember.isInRtcChannel && localMember.isVideoOn) {
          muteMyVideo(false)
        }
      } else {
        // muted me
        if (operated.uuid == localUserUuid) {
          if (localMember.isInRtcChannel && localMember.isVideoOn) {
            muteMyVideo(true)
          }
        }
      }
    }

    // Runs after the local mute, so the local member's flags are also cleared if it matches.
    updateMemberStreamState(isAudioBanEvent, operated, operator)
  }

  /**
   * For each member whose audio (or video) is on, clears the flag when operated is null or its
   * uuid matches. It records the operator's uuid, or an empty string when there is no operator.
   * Members whose stream is already off are skipped, so their records stay as they were.
   */
  private fun updateMemberStreamState(
    isAudioBanEvent: Boolean,
    operated: NERoomMember?,
    operator: NERoomMember?
  ) {
    // update stream state for audio & video
    val audioStateChangedMembers = arrayListOf<RoomMemberImpl>()
    val videoStateChangedMembers = arrayListOf<RoomMemberImpl>()
    for ((userUuid, member) in roomData.uid2members) {
      if (isAudioBanEvent) {
        if (!member.isAudioOn) {
          continue
        }
        when {
          (operated == null) -> {
            audioStateChangedMembers.add(member)
          }
          (operated.uuid == userUuid) -> {
            audioStateChangedMembers.add(member)
          }
        }

        operated.also {
          when {
            (operated == null) -> {
              // muted from remote
              member.audioStateOperatorRecord.set(false, operator?.uuid ?: "")
              member.isAudioOn = false
            }
            (operated.uuid == userUuid) -> {
              // muted from remote
              member.audioStateOperatorRecord.set(false, operator?.uuid ?: "")
              member.isAudioOn = false
            }
          }
        }
      } else {
        if (!member.isVideoOn) {
          continue
        }
        when {
          (operated == null) -> {
            videoStateChangedMembers.add(member)
          }
          (operated.uuid == userUuid) -> {
            videoStateChangedMembers.add(member)
          }
        }

        when {
          (operated == null) -> {
            // muted from remote
            member.videoStateOperatorRecord.set(false, operator?.uuid ?: "")
            member.isVideoOn = false
          }
          (operated.uuid == userUuid) -> {
            // muted from remote
            member.videoStateOperatorRecord.set(false, operator?.uuid ?: "")
            member.isVideoOn = false
          }
        }
      }
    }
  }

  private fun muteMyVideo(needSyncToRemote: Boolean) {
    // The null is passed through as the last argument of invokeMuteMyVideoInner.
    rtcController.invokeMuteMyVideoInner(needSyncToRemote, null)
  }

  private fun muteMyAudio(needSyncToRemote: Boolean) {
    // The first argument is always false here, and only the sync flag changes between callers.
    rtcController.invokeMuteMyAudioInner(
      false, needSyncToRemote, null
    )
  }

  /// endregion

  /// region: Active reported events

  internal fun reportAVStateChanged(type: String, mute: Boolean) {
    IntervalEvent("RoomKit_av_state_changed")
      .apply {
        addCommonParams(joinResult)
        addParam("type", type)
        addParam("mute", mute)
      }
      .also {
        RoomReporter.reportEvent(it)
      }
  }

  /// endregion

  /// region: RTC Event dispatchers

  internal fun handleLocalMemberPermissions(member: NERoomMember) {
    rtcController.onMemberRoleChanged(member)
  }

  /// endregion

  override fun getMember(uuid: String): NERoomMember? {
    return roomData.getMember(uuid)
  }

  /**
   * Builds a new list on each read. It leaves out the local user and members still being invited
   * through SIP or the app.
   */
  override val remoteMembers: MutableList<NERoomMember>
    get() = roomData.uid2members
      .filterValues { !it.isInSIPInviting && !it.isInAppInviting && it.userUuid != localUserUuid }
      .filterNot { it.value.userUuid == localUserUuid }.values.toMutableList()
  override val sipCid: String?
    get() = roomData.sip?.sipCid
  /**
   * True exactly when cloudRecordId is non-null and non-empty.
   */
  override val isCloudRecording: Boolean
    get() = !TextUtils.isEmpty(roomData.cloudRecordId)

  override val isRoomBlackListEnabled: Boolean
    get() = roomData.isRoomBlacklistEnabled

  override val isRoomMultiDeviceEnabled: Boolean
    get() = roomData.isRoomMultiDeviceEnabled

  override val isAnnotationEnabled: Boolean
    get() = roomData.isAnnotationEnabled

  override val password: String?
    get() = roomData.password

  /**
   * Moves only forward. With curSequence 5, a seq of 3 or 5 is ignored, while 7 sets both counters
   * to 7.
   */
  private fun updateSequence(seq: Int) {
    if (seq > curSequence) {
      curSequence = seq
      latestSequence = seq
    }
  }

  /**
   * Returns both counters to the "nothing seen" state, so the next updateSequence accepts any
   * non-negative seq.
   */
  private fun resetSequence() {
    curSequence = -1
    latestSequence = -1
  }

  /// region: Room Listener

  /**
   * The call is logged before and after registration.
   */
  override fun addRoomListener(listener: NERoomListener) {
    apiLog("addRoomListener: listener=$listener")
    roomListenerRegistry.addListener(listener)
    resultLog("addRoomListener")
  }

  override fun removeRoomListener(listener: NERoomListener) {
    apiLog("removeRoomListener: listener=$listener")
    roomListenerRegistry.removeListener(listener)
    resultLog("removeRoomListener")
  }

  private fun startup(firstSnapshotResult: RoomSnapshotResult?) {
    // launch comes from CoroutineRunner. The StartupBlock gets this context and the first
    // snapshot.
    launch { RoomContextStartup(firstSnapshotResult, this@RoomContextImpl)() }
  }

  /**
   * Order matters. onCloseCallback runs first, then stats, auth/IM/network handlers and
   * destroyables are stopped and the scope is cancelled. Only after that is the event reported and
   * listeners notified, so onRoomEnded arrives once teardown is done.
   */
  internal fun shutdown(
    reason: NERoomEndReason, extra: String? = null, doReportEvent: Boolean = true
  ) {
    if (!closed) {
      closed = true
      RoomLog.i("RoomContext", "close room: reason=$reason, extra=$extra")
      // Creates the end event if none exists, so roomDuration is measured at the start of cleanup.
      ensureRoomEndEvent().beginStep("cleanup")
      outputStatistics()
      // other actions.
      onCloseCallback(this)
      // stop receiving stats event
      rtcStatsHelper?.stopListeningRtcStatsEvent()
      rtcStatsHelper = null
      // stop listeners
      handleAuthEvents(false)
      handleImEvents(false)
      handleNetworkStatusEvents(false)
      // destroy components
      destroyables.forEach { it.destroy() }
      // Clearing the list means nothing is destroyed twice.
      destroyables.clear()
      // cancel all running coroutines
      lifeCycleScope.cancel()
      // report room end
      ensureRoomEndEvent().currentStep()?.setResult(0)
      // When doReportEvent is false, the event is left in roomEndEvent unreported.
      if (doReportEvent) {
        reportRoomEnd(reason)
      }
      // notify room listeners room is closed with specified reason
      roomListenerRegistry.notifyListeners { it.onRoomEnded(reason) }
      // clear room listeners
      roomListenerRegistry.clear()
    }
  }

  private val localUserRole: String
    get() = localMember.role.name

  /*
   * Implements a room context that keeps the join parameters, the latest join result and the room
   * data, and hands itself to every feature controller. Each controller is built lazily on first
   * access and then reused. Lists of members being invited by SIP or in-app are recomputed from the
   * room data on every read. Each property and rejoin call is logged, then run through
   * launchWithReportAndLog with an ApiEvent carrying its arguments. The repository result is
   * delivered to the caller's callback.
   */

    /**
     * A new filtered list is built from roomData.uid2members on every read, so it is empty when no
     * member is inviting and never goes stale.
     */
    override val inSIPInvitingMembers: List<NERoomMember>
        get() = roomData.uid2members.values.filter { it.isInSIPInviting }

    override val inAppInvitingMembers: List<NERoomMember>
        get() = roomData.uid2members.values.filter { it.isInAppInviting }

    /**
     * This value is read from localMember each time rather than cached, so it reflects the local
     * member's current state.
     */
    override val isInWaitingRoom: Boolean
        get() = localMember.isInWaitingRoom

    override fun rejoinAfterAdmittedToRoom(callback: NECallback<Unit>) {
        apiLog("rejoinAfterAdmittedToRoom")
        launchWithReportAndLog(ApiEvent("rejoinAfterAdmittedToRoom"), callback) {
            // The sequence is reset before the join request, ahead of the snapshot carrying
            // data.sequence that is applied below.
            resetSequence()
            val rejoinResult = roomRepository.joinRoomV2(params, options)
            val data = rejoinResult.data
            // On success refresh the session, local member and room snapshot, then leave the waiting room chatroom
            if (rejoinResult.isSuccess && data != null) {
                session = data.session
                joinResult = JoinRoomResult(data.member, data.room)
                updateLocalMemberInfo(joinResult.member)
                // The snapshot is assembled from the sequence, room and member list of the same
                // rejoin response, so all three stay consistent.
                updateRoomData(RoomSnapshotResult(data.sequence, Snapshot(data.room, data.members)), true)
                // The callback is null, so the outcome of leaving the waiting room chatroom never
                // reaches the caller's callback.
                chatController.leaveChatroom(NEChatroomType.WAITING_ROOM, null)
            }
            // The repository result goes to the callback converted to Unit in both branches, so a
            // failed rejoin is reported without touching the session or the room data.
            rejoinResult.castUnit()
        }
    }

    override fun updateRoomProperty(
        key: String,
        value: String,
        associatedUserUuid: String?,
        callback: NECallback<Unit>
    ) {
        apiLog("updateRoomProperty: key=$key, value=$value, associatedUserUuid=$associatedUserUuid")
        // The key, value and associated user are attached to the reported event as well as logged.
        launchWithReportAndLog(ApiEvent("updateRoomProperty").apply {
            addParam("key", key)
            addParam("value", value)
            addParam("associatedUserUuid", associatedUserUuid)
        }, callback) {
            // The string value is sent wrapped in a map under the key "value", and a null
            // associatedUserUuid is passed through as is.
            roomRepository.updateRoomProperty(
                roomUuid,
                key,
                mapOf("value" to value),
                associatedUserUuid
            )
        }
    }

    override fun deleteRoomProperty(
        key: String,
        callback: NECallback<Unit>
    ) {
        apiLog("deleteRoomProperty: $key")
        launchWithReportAndLog(ApiEvent("deleteRoomProperty").apply {
            addParam("key", key)
        }, callback) {
            // Only the room uuid and key are sent, so there is no value to report.
            roomRepository.deleteRoomProperty(roomUuid, key)
        }
    }

    override fun updateMemberProperty(
        userUuid: String,
        key: String,
        value: String,
        callback: NECallback<Unit>
    ) {
        apiLog("updateMemberProperty: userUuid=$userUuid, key=$key, value=$value")
        launchWithReportAndLog(ApiEvent("updateMemberProperty").apply {
            addParam("userUuid", userUuid)
            addParam("key", key)
            addParam("value", value)
        }, callback) {
            // Member properties use the same one-entry map shape as room properties, addressed by
            // both the room uuid and the user uuid.
            roomRepository.updateMemberProperty(
                roomUuid,
                userUuid,
                key,
                mapOf("value" to value)
            )
        }
    }

    override fun deleteMemberProperty(
        userUuid: String,
        key: String,
        callback: NECallback<Unit>
    ) {
        apiLog("deleteMemberProperty: userUuid=$userUuid, key=$key")
        launchWithReportAndLog(ApiEvent("deleteMemberProperty").apply {
            addParam("userUuid", userUuid)
            addParam("key", key)
        }, callback) {
            // Deletion takes no map, only the room uuid, user uuid and key.
            roomRepository.deleteMemberProperty(
                roomUuid,
                userUuid,
                key
            )
        }
    }

  /*
   * Exposes member-management operations for one room, and nearly every call takes the same route:
   * log it, record its arguments on an ApiEvent, then run a repository call in a coroutine whose
   * result reaches the caller's callback. The room comes from roomUuid and the acting user is
   * fixed by localUserUuid. Methods named "My" always target localUserUuid, while the others target
   * the userUuid passed in. changeMemberRole is the only method that checks its input and the only
   * one that can bypass the repository path.
   */

  /*
   * Member-management API of the room context: changing member roles, names and
   * extensions, handing over the own role, and kicking a member out. Each call logs
   * itself, builds an ApiEvent and runs the matching repository call in a coroutine.
   */

  override fun changeMemberRole(userUuid: String, role: String, callback: NECallback<in Unit>) {
    apiLog("changeMemberRole: userUuid=$userUuid, role=$role")
    val apiEvent = ApiEvent("changeMemberRole").apply {
      addParam("userUuid", userUuid)
      addParam("role", role)
    }
    // The chain is built by hand here because the same eventCallback also serves the early
    // validation failure and the changeMyObserverRole branch. The caller's callback is wrapped in
    // LogEventCallback, and that is wrapped in ApiEventCallback together with the reporter and the
    // event.
    val eventCallback =
      ApiEventCallback(
        roomApiReporter,
        apiEvent,
        LogEventCallback(callback, TAG, "[ROOM_CONTEXT]", apiEvent.methodName)
      )
    // An empty room uuid, target or role fails at once with code -1 and makes no repository call.
    // The return below keeps the launch from running as well.
    if (roomUuid.isEmpty() || userUuid.isEmpty() || role.isEmpty()) {
      RoomLog.e(TAG, "change member role params invalid")
      eventCallback.onResult(
        -1,
        "params invalid",
        null
      )
      return
    }
    // Role changes of the local user into or out of this role take a separate path
    if (TextUtils.equals(userUuid, localUserUuid)
      && (TextUtils.equals(localUserRole, "2E57BC78A5854B26AD3C")
              || TextUtils.equals(role, "2E57BC78A5854B26AD3C"))
    ) {
      // This branch is taken only when the target is the local user and either the current or the
      // requested role equals that constant. A remote user given the same role still goes through
      // changeMemberInfo below.
      changeMyObserverRole(role, eventCallback)
    } else {
      launch(eventCallback) {
        // Only the role argument is passed by name, so this call gives changeMemberInfo no name or
        // ext.
        roomRepository.changeMemberInfo(roomUuid, userUuid, role = role)
      }
    }
  }

  override fun changeMembersRole(
    userRoleMap: Map<String, String>,
    callback: NECallback<in Unit>
  ) {
    apiLog("changeMembersRole: userRoleMap=$userRoleMap")
    val apiEvent = ApiEvent("changeMembersRole").apply {
      // The map is serialized to one JSON string, so the event holds a single parameter. An empty
      // map is not rejected here and still reaches the repository.
      addParam("userRoleMap",Gson().toJson(userRoleMap))
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.changeMembersRole(roomUuid, userRoleMap)
    }
  }

  override fun changeMyName(name: String, callback: NECallback<in Unit>) {
    apiLog("changeMyName: name=$name")
    val apiEvent = ApiEvent("changeMyName").apply {
      addParam("name",name)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.changeMemberInfo(roomUuid, localUserUuid, name = name)
    }
  }

  override fun changeMemberName(userUuid: String, name: String, callback: NECallback<in Unit>) {
    apiLog("changeMemberName: uuid=$userUuid, name=$name")
    val apiEvent = ApiEvent("changeMemberName").apply {
      addParam("userUuid", userUuid)
      addParam("name", name)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.changeMemberInfo(roomUuid, userUuid, name = name)
    }
  }

  override fun changeMyExt(ext: String?, callback: NECallback<in Unit>) {
    apiLog("changeMyExt: ext=$ext")
    val apiEvent = ApiEvent("changeMyExt").apply {
      addParam("ext", ext)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.changeMemberInfo(roomUuid, localUserUuid, ext = ext)
    }
  }

  override fun handOverMyRole(userUuid: String, callback: NECallback<in Unit>) {
    apiLog("handOverMyRole: userUuid=$userUuid")
    // This form delegates with resign set to false, so the call is logged twice: once here and
    // once in the overload.
    handOverMyRole(userUuid, false, callback)
  }

  override fun handOverMyRole(
    userUuid: String,
    resign: Boolean,
    callback: NECallback<in Unit>
  ) {
    apiLog("handOverMyRole: userUuid=$userUuid, resign=$resign")
    val apiEvent = ApiEvent("handOverMyRole").apply {
      addParam("userUuid", userUuid)
      addParam("resign", resign)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.handOverMyRole(roomUuid, userUuid, resign)
    }
  }

  override fun kickMemberOut(
    userUuid: String,
    toBlacklist: Boolean,
    callback: NECallback<in Unit>
  ) {
    apiLog("kickMemberOut: userUuid=$userUuid, toBlacklist=$toBlacklist")
    val apiEvent = ApiEvent("kickMemberOut").apply {
      addParam("userUuid", userUuid)
      addParam("toBlacklist", toBlacklist)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      // The final false argument is the same for every kick; only toBlacklist comes from the
      // caller.
      roomRepository.deleteMember(roomUuid, userUuid, toBlacklist, false)
    }
  }

  /*
   * Runs room-level actions for the local user: kicking one of their own devices, leaving, ending,
   * locking, unlocking and renaming the room, plus read-only lock and ban checks answered from the
   * shared RoomData. Each action logs itself, then runs its repository request inside
   * launchWithReportAndLog with an ApiEvent holding its parameters, and the block's returned result
   * is what the call hands back. Leaving and force-ending call shutdown with notify = false before
   * the server request, then record that request as a step on the room-end event and report the end.
   */

    override fun kickMyDeviceOut(deviceId: String, callback: NECallback<in Unit>) {
        apiLog("kickMyDeviceOut: deviceId=$deviceId")
        val device = localMember.connectedDeviceList.find { it.deviceId == deviceId }
        // If none of the local member's connected devices has this deviceId, rtcUid falls back to
        // 0 and the request is still sent.
        val rtcUid = device?.rtcUid ?: 0L
        launchWithReportAndLog(
            ApiEvent("kickMyDeviceOut").apply {
                addParam("deviceId", deviceId)
                addParam("rtcUid", rtcUid)
            },
            callback
        ) {
            roomRepository.deleteMember(roomUuid, localUserUuid, false, false, rtcUid)
        }
    }

    override fun leaveRoom(leaveRoomType: Int, callback: NECallback<in Unit>) {
        apiLog("leaveRoom: $leaveRoomType")
        launchWithReportAndLog(ApiEvent("leaveRoom").apply {
            addParam("leaveRoomType", leaveRoomType)
        }, callback) {
            // The room-end event is fetched before shutdown so the server step can still be
            // recorded on it afterwards.
            val roomEndEvent = ensureRoomEndEvent()
            shutdown(NERoomEndReason.LEAVE_BY_SELF, doReportEvent = false)
            roomEndEvent.beginStep("server_leave")
            val ret = roomRepository.deleteMember(
                roomUuid, agentUser ?: localUserUuid, false, leaveRoomType == 0
            )
            roomEndEvent.currentStep()?.also { it.setResult(ret) }
            reportRoomEnd(NERoomEndReason.LEAVE_BY_SELF, ret.code)
            ret
        }
    }

    @Deprecated("Use leaveRoom(Int,callback) instead")
    override fun leaveRoom(callback: NECallback<in Unit>) {
        // Always passes leaveRoomType 1, so the last flag of deleteMember is false.
        leaveRoom(1, callback)
    }

    override fun endRoom(isForce: Boolean, callback: NECallback<in Unit>) {
        apiLog("endRoom")
        launchWithReportAndLog(ApiEvent("endRoom").apply {
            addParam("isForce", isForce)
        }, callback) {
            val roomEndEvent = ensureRoomEndEvent()
            if (isForce) {
                shutdown(NERoomEndReason.LEAVE_BY_SELF, doReportEvent = false)
            }
            roomEndEvent.beginStep("server_end")
            val ret = roomRepository.endRoom(roomUuid)
            roomEndEvent.currentStep()?.also { it.setResult(ret) }
            // A successful non-forced end is not reported here; a failed non-forced end is
            // reported as CLOSE_BY_MEMBER with the failure code.
            if (isForce || !ret.isSuccess) {
                reportRoomEnd(
                    if (isForce) NERoomEndReason.LEAVE_BY_SELF else NERoomEndReason.CLOSE_BY_MEMBER,
                    ret.code
                )
            }
            ret
        }
    }

    override fun isRoomLocked(): Boolean {
        return roomData.isLocked
    }

    override fun isRoomChatBanned(): Boolean {
        // A null mute state counts as not banned, as in the audio and video checks.
        return roomData.roomChatMute?.mute == true
    }

    override fun isRoomAudioBanned(): Boolean {
        return roomData.roomAudioMute?.mute == true
    }

    override fun isRoomVideoBanned(): Boolean {
        return roomData.roomVideoMute?.mute == true
    }

    override fun lockRoom(callback: NECallback<in Unit>) {
        apiLog("lockRoom")
        launchWithReportAndLog(ApiEvent("lockRoom"), callback) {
            // Locking writes the "lock" property with value 1, while unlocking deletes the
            // property instead of writing 0.
            roomRepository.updateRoomProperty(roomUuid, "lock",
                mapOf("value" to 1))
        }
    }

    override fun unlockRoom(callback: NECallback<in Unit>) {
        apiLog("unlockRoom")
        launchWithReportAndLog(ApiEvent("unlockRoom"), callback) {
            roomRepository.deleteRoomProperty(roomUuid, "lock")
        }
    }

    override fun changeRoomName(roomName: String?, callback: NECallback<in Unit>) {
        apiLog("changeRoomName: roomName=$roomName")
        launchWithReportAndLog(ApiEvent("changeRoomName").apply {
            addParam("roomName", roomName)
        }, callback) {
            roomRepository.changeRoomName(roomUuid, roomName)
        }
    }

  /*
   * Manages a joined room: it changes the room extension, switches the local member's role by
   * rejoining with a copy of the join parameters, and resynchronizes room state by fetching a
   * snapshot or replay events. fetchSnapshotThrottled lets a fetch through at most once per second.
   * fetchSnapshot then runs a retry loop on the lifecycle scope, and an atomic flag makes later
   * requests return while a loop holds it. A successful fetch applies the snapshot or the replayed
   * events and then drains pending events; certain result codes shut the room down instead. The
   * counters feed outputStatistics for logging.
   */

  override fun changeRoomExt(roomExt: String?, callback: NECallback<Unit>) {
    apiLog("changeRoomExt: roomExt=$roomExt")
    val apiEvent = ApiEvent("changeRoomExt").apply { addParam("roomExt", roomExt) }
    launchWithReportAndLog(apiEvent, callback) { roomRepository.changeRoomExt(roomUuid, roomExt) }
  }

  /**
   * Switches role by rejoining with params copied with the target role; the NEResult produced by
   * the launched block is reported through ApiEventCallback.
   */
  private fun changeMyObserverRole(targetRole: String, callback: NECallback<Unit>?) {
    val apiEvent = ApiEvent("changeMyObserverRole")
    val eventCallback = ApiEventCallback(roomApiReporter, apiEvent, callback)
    // rejoin
    launch(eventCallback) {
      val realJoinParam = params.copy(role = targetRole)
      // This fixed role string selects the observer rejoin path; any other role goes through a
      // normal joinRoom, which also replaces joinResult.
      if (TextUtils.equals(targetRole, "2E57BC78A5854B26AD3C")) {
        isChangingObserver = true
        val ret = roomRepository.joinRoomAsObserver(realJoinParam, options)
        RoomLog.i(TAG, "changeMyRole joinRoomAsObserver code = ${ret.code} msg = ${ret.msg}")

        // Cleared before the result check, so the flag resets on both success and failure codes.
        isChangingObserver = false

        if (ret.code == 0) {
          // 角色切换成功
          roomData.localMember.role = findRoleByName(targetRole)
          chatController.updateChatroomTags(
              RoomUtils.getChatroomTags(targetRole), RoomUtils.getChatroomNotifyTags(), null)
          // leave rtc channel
          if (localMember.isInRtcChannel) {
            rtcController.leaveLocalRtcChannel()
            // 通知离开频道
            notifyListenersDelay { it.onMemberLeaveRtcChannel(listOf(localMember)) }
          }
        }

        NEResult(ret.code, ret.requestId, ret.msg)
      } else {
        val ret = roomRepository.joinRoom(realJoinParam, options)
        RoomLog.i(TAG, "changeMyRole joinRoom code = ${ret.code} msg = ${ret.msg}")
        if (ret.code == 0) {
          // 角色切换成功
          this@RoomContextImpl.joinResult = ret.data!!
          roomData.localMember.role = findRoleByName(targetRole)
          chatController.updateChatroomTags(
              RoomUtils.getChatroomTags(targetRole), RoomUtils.getChatroomNotifyTags(), null)
        }

        NEResult(ret.code, ret.requestId, ret.msg)
      }
    }
  }

  private fun incrementFetchCount(reason: String) {
    // A reason seen for the first time starts at 0, so its first fetch records 1.
    val count = fetchSnapshotCounts[reason] ?: 0
    fetchSnapshotCounts[reason] = count + 1
  }

  private fun outputStatistics() {
    RoomLog.i(
        TAG,
        "fetch snapshot counts: ${fetchSnapshotCounts.entries.joinToString {
                     "[${it.key}]=${it.value}"
                 }}")
    RoomLog.i(
        TAG,
        "eventBuffMillis=${roomData.eventBuffMillis}, total=${totalEventCounts}, discontinues=$discontinueEventCounts, " +
            "successfulPending=${successfulPendingCounts}, successReplay=${successfulReplayCounts}, " +
            "maxPending=${maxPendingEventsSize}, maxReplaySize=${maxReplayEventsSize}")
  }

  internal fun fetchSnapshotThrottled(reason: String, trigger: Int? = null) {
    val now = SystemClock.elapsedRealtime()

    // Example: calls at 5000 ms and 5600 ms elapsed; the second is dropped because 600 is below
    // 1000, and a call at 6000 ms passes.
    if (now - lastFetchSnapshotTime >= 1000) {
      lastFetchSnapshotTime = now

      fetchSnapshot(reason, trigger)
    }
  }

  internal fun fetchSnapshot(reason: String, trigger: Int? = null) {
    RoomLog.i(TAG, "fetch room snapshot: $reason")

    lifeCycleScope.launch {
      // The audio and video sync jobs finish before the flag check and before any snapshot is
      // applied.
      rtcController.waitUntilAudioAndVideoSyncJobsFinished()
      if (!isFetchingSnapshot.compareAndSet(false, true)) {
        return@launch
      }

      // Pending-event checking is stopped for the whole loop; tryHandlePendingEvents runs after a
      // successful fetch.
      unscheduleCheckPendingEventsJob()

      var n = 0
      val startTs = SystemClock.elapsedRealtime()
      // The loop ends on success, on code 1004 or 1021, on coroutine cancellation or once the
      // context is closed; all other failures retry.
      while (isActive && !closed) {
        n += 1
        incrementFetchCount(reason)
        // 获取快照
        val result = executeCatching { fetchSnapshotOrEvents(this@RoomContextImpl, trigger) }

        RoomLog.e(
            TAG,
            "Fetch room snapshot result: index=$n code=${result.code} msg=${result.msg}, elapsed=${SystemClock.elapsedRealtime() - startTs}ms, requestId=${result.requestId}")

        if (result.isSuccess) {
          val resultData = result.data!!
          isFetchingSnapshot.compareAndSet(true, false)

          // A snapshot takes precedence, and replay events are used only when no snapshot came
          // back.
          if (resultData.hasSnapshot) {
            updateRoomData(resultData.snapshot)
          } else if (resultData.hasReplayEvents) {
            replayRoomEvents(resultData.replayEvents, result.ts)
          }

          tryHandlePendingEvents()
          break
        } else if (result.code == 1004) {
          shutdown(NERoomEndReason.CLOSE_BY_MEMBER)
          break
        } else if (result.code == 1021) {
          // Code 1021 shuts the room down with KICK_OUT unless the local member is an observer or
          // an observer rejoin is in progress; either way the loop stops.
          if (!isSelfObserver() && !isChangingObserver) {
            shutdown(NERoomEndReason.KICK_OUT)
          }
          isFetchingSnapshot.compareAndSet(true, false)
          break
        } else {
          // retry with delay
          val delayMillis = (Random.nextLong(1000) + 2.0.pow(n - 1).toLong() * 1000).coerceAtMost(16000)
          delay(delayMillis)
        }
      }
    }
  }

  /*
   * Keeps a local room model in step with the server, both from full snapshots and from streamed
   * room events. updateRoomData overwrites room properties from a snapshot and reconciles the member
   * map against it. handleRoomEvents orders live events by sequence number, using curSequence as the
   * last applied sequence: the next number is dispatched at once, while a gap is handed to
   * handleDiscontinueRoomEvent. In observer mode an event carries a whole snapshot, which is decoded
   * and applied. startListeningRoomEvents has to run before any streamed event is processed.
   */

  /**
   * Event handling and snapshot updates share curSequence, latestSequence and screenShareUserUuid,
   * so changing one path can change how the other accepts input.
   */

  @Suppress("MagicNumber")
  private fun replayRoomEvents(events: List<RoomEvent>, ts: Long? = null) {
    if (events.isNotEmpty()) {
      RoomLog.i(
        "RoomContext",
        "start replay room events: size=${events.size}, " +
            "events=${events.joinToString(" -> ") { "${it.getSimpleName()}-${it.cmd}" }}"
      )
      val startTs = SystemClock.elapsedRealtime()
      // 重播事件不做乱序下的sequence处理
      eventsDispatcherFactory.beginReplay { dispatcher ->
        events.forEach { handleSingleRoomEvent(dispatcher, it) }
      }
      // A non-empty list must contain at least one SequenceRoomEvent, because last with a
      // predicate throws NoSuchElementException when nothing matches.
      val last = events.last { it is SequenceRoomEvent } as SequenceRoomEvent
      updateSequence(last.sequence)
      RoomLog.i(
        "RoomContext",
        "Finish replay room events: curSeq=$curSequence, latestSeq=$latestSequence, " +
            "elapsed=${SystemClock.elapsedRealtime() - startTs}ms"
      )
    }
  }

  @Suppress("NestedBlockDepth")
  internal fun updateRoomData(snapshot: RoomSnapshotResult, needNotify: Boolean = true) {
    // Snapshots older than latestSequence are dropped and equal ones are applied, so with
    // latest=10 a snapshot at 9 is ignored and one at 10 is used.
    if (snapshot.sequence < latestSequence) {
      RoomLog.w(
        "RoomContext",
        "illegal sequence, cur=$curSequence, latest=$latestSequence, actual=${snapshot.sequence}"
      )
      return
    }
    RoomLog.i(
      "RoomContext",
      "update room data"
    )

    // The sequence is advanced before any data is applied, so later events are compared against
    // the snapshot's number.
    updateSequence(snapshot.sequence)

    updateRoomInfo(snapshot.snapshot.room)

    val added = arrayListOf<RoomMemberImpl>()
    val updatedMemberList = snapshot.snapshot.members
    // existing members: update, others: add
    updatedMemberList.forEach {
      // Members already in the map are updated in place, which keeps the existing objects; unknown
      // uuids are collected so they can be added in one batch.
      val existMember = roomData.uid2members[it.userUuid]
      val newMember = createMember(it)
      if (existMember != null) {
        updateMemberInfo(existMember, newMember)
      } else {
        added.add(newMember)
      }
      // This only sets the uuid when a member is sharing; it doesn't reset it when nobody is.
      if (newMember.isSharingScreen) {
        screenShareUserUuid = newMember.userUuid
      }
    }
    // Members absent from the snapshot are removed, but the local member never is. For example,
    // with a map of {a, b, local} and a snapshot listing [a], the removed list is [b].
    val removed = roomData.uid2members
        .minus(updatedMemberList.map { it.userUuid })
        .minus(listOf(localUserUuid))
        .values
        .toList()
    addMembers(added, needNotify)
    removeMembers(removed)
    roomData.updateWhiteboardSharingMember()
    handleLocalMemberPermissions(localMember)
  }

  /**
   * 更新房间信息
   */
  @Suppress("ComplexMethod")
  private fun updateRoomInfo(roomDetail: RoomDetail) {
    roomData.roomName = roomDetail.roomName
    roomData.password = roomDetail.password
    // The new live password is written onto the current live state first, and the next assignment
    // copies it onto the replacement object. Swapping these two steps would lose the password.
    roomData.liveState?.password = roomDetail.livePassword
    roomData.updateRoomExt(roomDetail.ext)
    // Missing values become -1 here and for maxMembers, and 0 for eventBuffMillis.
    roomData.remainingSeconds = roomDetail.remainingSeconds ?: -1L

    roomData.liveState = roomDetail.properties.live.apply {
      this?.password = roomData.liveState?.password
    }
    roomData.rtcCid = roomDetail.rtcCid

    maxMembers = roomDetail.maxMembers ?: -1
    roomData.eventBuffMillis = roomDetail.eventBuffMillis ?: 0
    roomData.updateWhiteboardSharingInfo(
      roomDetail.properties.wbSharingUuid?.value,
      null
    )
    roomData.updateRoomBanState(roomDetail.properties.mute, false)
    roomData.propertyHolder.reset(roomDetail.properties.extraProperties)
    roomData.updateRecordId(roomDetail.properties.record?.recordId, null)
    roomDetail.properties.rtc?.let { rtcStartTime = it.startTime }
    roomDetail.properties.waitingRoom?.let {
      roomData.waitingRoomState = it
    }
    roomDetail.properties.whiteboard?.let {
      roomData.whiteboardChannelName = it.channelName
    }
    roomDetail.properties.annotation?.let {
      roomData.annotationChannelName = it.channelName
    }
    roomDetail.properties.roomSeat?.let {
      roomData.seatState = it
    }
    roomDetail.properties.roomProfile?.let {
      roomData.roomProfileState = it
    }
    roomDetail.properties.chatroom?.let {
      roomData.chatroomState = it
    }
  }

  private fun updateLocalMemberInfo(updated: LocalMember) {
    // updateMemberInfo doesn't copy credentials, so the RTC key, token and whiteboard/annotation
    // auth are set directly on the local member afterwards.
    updateMemberInfo(localMember, createMember(updated))
    localMember.also {
      it.rtcKey = updated.rtcKey
      it.rtcToken = updated.rtcToken
      it.wbAuth = updated.wbAuth
      it.annotationAuth = updated.annotationAuth
    }
  }

  /**
   * 更新成员信息
   */
  private fun updateMemberInfo(member: RoomMemberImpl, updated: RoomMemberImpl) {
    // The local member keeps its own rtcUid; only remote members take the rtcUid from the update.
    if (!member.isLocalMember) {
      // the rtcUid of the local member is not overwritten here
      member.rtcUid = updated.rtcUid
    }
    member.name = updated.name
    member.avatar = updated.avatar
    member.role = updated.role
    member.isInChatroom = updated.isInChatroom
    member.audioConnectedRtcUid = updated.audioConnectedRtcUid
    member.audioActiveRtcUid = updated.audioActiveRtcUid
    member.videoActiveRtcUid = updated.videoActiveRtcUid
    member.screenShareActiveRtcUid = updated.screenShareActiveRtcUid
    member.systemAudioShareActiveRtcUid = updated.systemAudioShareActiveRtcUid
    member.isSharingWhiteboard = updated.isSharingWhiteboard
    member.chatMute = updated.chatMute
    member.audioMute = updated.audioMute
    member.videoMute = updated.videoMute
    member.ext = updated.ext
    member.propertyHolder.updateFrom(updated.propertyHolder)
    // The state info is rebuilt from the update each time, with null as its fourth argument.
    member.stateInfo = MemberStateInfo(
      updated.isInSIPInviting,
      updated.isInAppInviting,
      updated.inviteState,
      null
    )
    member.relayInfo = updated.relayInfo
    member.connectedDeviceMap = updated.connectedDeviceMap
    // The waiting-room handler runs only when the local member goes from not being in the waiting
    // room to being in it according to the update.
    if (member is LocalRoomMemberImpl && !member.isInWaitingRoom && updated.isInWaitingRoom) {
      handleSelfPuttedInWaitingRoom()
    }
  }

  /**
   * A null muteInfo yields a MemberMuteInfo whose fields are all null.
   */
  private fun covertMuteInfoToMemberMuteInfo(muteInfo: MuteInfo?): MemberMuteInfo {
    return MemberMuteInfo(
      muteInfo?.mute,
      muteInfo?.expireTime,
      muteInfo?.duration,
      muteInfo?.operatorUserUuid,
      muteInfo?.modifyTime,
      muteInfo?.notifyExt
    )
  }

  internal fun startListeningRoomEvents() {
    // Collection runs in lifeCycleScope, and onEach with collect handles one event at a time in
    // the order the flow emits them.
    lifeCycleScope.launch {
      roomEventsFlow
        .onEach { handleRoomEvents(it) }
        .collect()
    }
  }

  @Suppress("LongMethod")
  internal fun handleRoomEvents(event: RoomEvent) {
    if (event is SequenceRoomEvent) { // 有序事件
      RoomLog.i(
        "RoomContext",
        "Handle sequential room event: cur=${curSequence}, event=${event.getSimpleName()}-${event.sequence}"
      )
    }
    if (event is RoomClosedEvent) {
      // 结束事件
      handleCloseEvent(event)
    } else if (isSelfObserver() && event is SequenceRoomEvent && !event.snapshot.isNullOrEmpty()) {
      // 观察者更新
      val snapshotStr = Base64.decode(event.snapshot, Base64.DEFAULT).gzipDecompress()
      val snapshotResult: RoomSnapshotResult = Gson().fromJson(snapshotStr, RoomSnapshotResult::class.java)
      updateRoomData(snapshotResult)
    } else if (!isSelfObserver() && event is SequenceRoomEvent && (
        event.sequence == curSequence + 1 ||
            event.sequence == -1
        )) { // 下一个事件
      if (event.sequence != -1) {
        updateSequence(event.sequence)
      }
      eventsDispatcherFactory.beginSequential { dispatcher ->
        handleSingleRoomEvent(dispatcher, event)
      }
      // Advancing curSequence can make buffered events contiguous, so the pending queue is retried
      // after every applied event.
      tryHandlePendingEvents()
    } else if (!isSelfObserver() && event is SequenceRoomEvent && event.sequence > curSequence + 1) {
      handleDiscontinueRoomEvent(event)
    }
  }

  /*
   * Applies server-pushed room events to local room and member state, routing each event by its
   * concrete type. A caller passes each event to handleSingleRoomEvent along with an
   * EventsDispatcher. Room-level changes go through dispatcher.roomStatesEditor. Member-level
   * changes go through the editor found for a member's user id and RTC uid. Closing and the local
   * user's own leave take separate handlers. Blacklist changes do not touch state and are handed as
   * actions to notifyListenersDelay. The closed flag gates every event, so nothing is applied once
   * it is set.
   */

  // Routes a single room event to its handler; events are ignored once the room is closed.
  internal fun handleSingleRoomEvent(dispatcher: EventsDispatcher, event: RoomEvent) {
    // This check runs before the counter, so rejected events never raise totalEventCounts.
    if (closed) {
      RoomLog.w("RoomContext", "ignore room event due to closed: $event")
      return
    }
    totalEventCounts++
    if (event is RoomClosedEvent) {
      handleCloseEvent(event)
    } else if (event is SequenceRoomEvent) {
      // Event types not listed in this when fall through with no effect.
      when (event) {
        is RoomPropertyUpdateEvent -> {
          handleRoomPropertyUpdateEvent(dispatcher.roomStatesEditor, event)
        }
        is RoomPropertyDeleteEvent -> {
          handleRoomPropertyDeleteEvent(dispatcher.roomStatesEditor, event)
        }
        is RoomNameUpdateEvent -> {
          handleRoomNameUpdateEvent(dispatcher.roomStatesEditor, event)
        }
        is RoomMaxMembersChangeEvent -> {
          handleRoomMaxMembersChangeEvent(dispatcher.roomStatesEditor, event)
        }
        is RoomExtUpdateEvent -> {
          handleRoomExtUpdateEvent(dispatcher.roomStatesEditor, event)
        }
        is MemberPropertyUpdateEvent -> {
          handleMemberPropertyUpdateEvent(dispatcher, event)
        }
        is MemberPropertyDeleteEvent -> {
          handleMemberPropertyDeleteEvent(dispatcher, event)
        }
        is MemberJoinRoomEvent -> {
          // Members are built and added in one batch; a join with an empty member list adds
          // nothing.
          val createdMembers = event.detail.members.map { createMember(it) }
          dispatcher.addMembers(createdMembers)
        }
        is MemberLeaveRoomEvent -> {
          // If the local user is among the leaving members, only the self-leave path runs, and no
          // member of that event is passed to removeMembers.
          val selfLeaveInfo =
              event.detail.members.find { member -> member.userUuid == localUserUuid }
          if (selfLeaveInfo != null) {
            handleSelfLeaveEvent(selfLeaveInfo, event.detail.operator?.userUuid)
          } else {
            // Members are keyed by the pair of userUuid and rtcUid, the same pair used with
            // getMemberStatesEditor.
            val removedKeys = event.detail.members.map { Pair(it.userUuid, it.rtcUid) }
            dispatcher.removeMembers(removedKeys)
          }
        }
        is MemberJoinChatroomEvent -> {
          // getMemberStatesEditor can return null for a member not known locally; the safe call
          // then skips that member without error.
          event.detail.members.forEach { memberInfo ->
            val statesEditor =
                dispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            statesEditor?.isInChatroom = true
          }
        }
        is MemberLeaveChatroomEvent -> {
          event.detail.members.forEach { memberInfo ->
            val statesEditor =
                dispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            statesEditor?.isInChatroom = false
          }
        }
        is MemberJoinRtcChannelEvent -> {
          RoomLog.i("RoomContext", "Member join rtc channel: $event")
          event.detail.members.forEach { memberInfo ->
            val statesEditor =
                dispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            // The device map is replaced as a whole from the member's multiDevices property rather
            // than merged, so devices missing from it drop out.
            statesEditor?.connectedDeviceMap =
                parseDevicesMap(memberInfo.properties.multiDevices)
          }
        }
        is MemberLeaveRtcChannelEvent -> {
          RoomLog.i("RoomContext", "Member join rtc channel: $event")
          event.detail.members.forEach { memberInfo ->
            val statesEditor =
                dispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            statesEditor?.connectedDeviceMap =
                parseDevicesMap(memberInfo.properties.multiDevices)
          }
        }
        is MemberDeviceJoinEvent -> {
          handleMemberDeviceJoinEvent(dispatcher, event)
        }
        is MemberDeviceLeaveEvent -> {
          handleMemberDeviceLeaveEvent(dispatcher, event)
        }
        is MemberStreamUpdateEvent -> {
          handleMemberStreamUpdateEvent(dispatcher, event)
        }
        is MemberStreamDeleteEvent -> {
          handleMemberStreamDeleteEvent(dispatcher, event)
        }
        is MemberStreamResetEvent -> {
          handleMemberStreamResetEvent(dispatcher, event)
        }
        is MemberRoleChangeEvent -> {
          val info = event.detail.member
          val statesEditor = dispatcher.getMemberStatesEditor(info.userUuid, info.rtcUid)
          // The role name carried by the event is resolved through findRoleByName before it is
          // stored on the member.
          statesEditor?.role = this.findRoleByName(event.detail.role)
        }
        is MemberNameChangeEvent -> {
          val info = event.detail.member
          val statesEditor = dispatcher.getMemberStatesEditor(info.userUuid, info.rtcUid)
          // The operator is written before the name; a null operatorMember stores a null operator.
          statesEditor?.nameOperator = event.detail.operatorMember?.userUuid
          dispatcher.getMemberStatesEditor(info.userUuid, info.rtcUid)?.name =
              event.detail.userName
        }
        is MemberExtChangeEvent -> {
          val info = event.detail.member
          val statesEditor = dispatcher.getMemberStatesEditor(info.userUuid, info.rtcUid)
          statesEditor?.ext = event.detail.member.ext
        }
        is RoomLiveChangeMessageEvent -> {
          // The live state is taken from the event data as is, without checks.
          dispatcher.roomStatesEditor.liveState = event.data
        }
        is RoomRemainingSecondsRenewEvent -> {
          handleRoomRemainingSecondsRenewEvent(dispatcher, event)
        }
        is MemberAddToBlacklistEvent -> {
          handleMemberAddToBlacklistEvent(event)
        }
        is MemberRemoveFromBlacklistEvent -> {
          handleMemberRemoveFromBlacklistEvent(event)
        }
        is MemberSIPInviteStateChangeEvent -> {
          handleMemberSIPInviteStateChangeEvent(dispatcher, event)
        }
        is MemberAppInviteStateChangeEvent -> {
          handleMemberAppInviteStateChangeEvent(dispatcher, event)
        }
      }
    }
  }

  private fun handleMemberAddToBlacklistEvent(event: MemberAddToBlacklistEvent) {
    // TextUtils.isEmpty is true for both null and empty strings, so only a non-empty userUuid
    // leads to a listener notification.
    if (TextUtils.isEmpty(event.detail.userUuid)) {
      return
    }
    // The action carries the event and this context and is handed to notifyListenersDelay instead
    // of calling listeners inline.
    notifyListenersDelay(MemberAddToBlacklistNotifier(event, this))
  }

  private fun handleMemberRemoveFromBlacklistEvent(event: MemberRemoveFromBlacklistEvent) {
    if (TextUtils.isEmpty(event.detail.userUuid)) {
      return
    }
    notifyListenersDelay(MemberRemoveFromBlacklistNotifier(event, this))
  }

  /**
   * Replaces each affected user's connected device map with the devices listed in this event. For
   * example, entries (u1, rtcUid 11, state 2), (u1, 12, state 0) and (u2, 21, state 2) give u1 the
   * map {"11": serverRtcState true, "12": false} and give u2 the map {"21": true}.
   */
  private fun handleMemberDeviceJoinEvent(
      dispatcher: EventsDispatcher,
      event: MemberDeviceJoinEvent
  ) {
    // Group the joined devices by user; a device state of 2 marks it as connected to RTC on the server.
    val devicesByUser =
        event.detail.members.groupBy { it.userUuid }.mapValues { entry ->
          entry.value.map { memberInfo ->
            InternalDeviceInfo(
                    memberInfo.rtcUid, NEClientType.fromValue(memberInfo.clientType), memberInfo.deviceId)
                .apply { serverRtcState = memberInfo.state == 2 }
          }
        }

    devicesByUser.forEach { (userUuid, allDevices) ->
      val op = "Member devices updated: userUuid=$userUuid, devices=$allDevices"
      RoomLog.i("RoomContext", op)
      // The lookup passes null for rtcUid because the event groups several rtc uids under one
      // user, so the editor is found by userUuid alone.
      val statesEditor = dispatcher.getMemberStatesEditor(userUuid, null)
      // Keys are rtcUid strings; if two devices share an rtcUid, associateBy keeps the later one,
      // and any device of this user absent from the event is dropped because the whole map is
      // replaced.
      statesEditor?.connectedDeviceMap = allDevices.associateBy { it.rtcUid.toString() }
    }
  }

  /*
   * Keeps a room's event handling in order and keeps member state up to date. Device-leave events
   * and invite-state events update member records and each member's state editor. Sequenced events
   * that arrive with a gap are buffered in a SparseArray keyed by sequence number, and curSequence
   * and latestSequence track progress. A gap either buffers the event and starts a delayed check, or
   * fetches a snapshot at once. tryHandlePendingEvents replays the run of events that follows
   * curSequence without a break, and if the gap stays open until the timer fires, a snapshot is
   * fetched instead.
   */

    private fun handleMemberDeviceLeaveEvent(
        eventsDispatcher: EventsDispatcher,
        event: MemberDeviceLeaveEvent
    ) {
        // The local member is matched by rtcUid, not userUuid, so another device of the same user
        // leaving is handled as a remote device leave.
        val localMemberInfo =
            event.detail.members.find { m -> m.rtcUid == localMember.rtcUid }
        if (localMemberInfo == null) {
            // Groups the departing devices by user so that each user's editor gets one set of
            // rtcUid strings. For example, (u1,101), (u1,102) and (u2,7) become u1 ->
            // {"101","102"} and u2 -> {"7"}.
            event.detail.members.groupBy { it.userUuid }.mapValues { (_, members) ->
                members.map { it.rtcUid.toString() }.toSet()
            }.forEach { (userUuid, disconnectedDevices) ->
                RoomLog.i(
                    "RoomContext",
                    "Member device leave: userUuid=$userUuid, rtcUid=$disconnectedDevices"
                )
                // No rtcUid is passed here. The safe call skips users for whom no editor is
                // returned.
                eventsDispatcher.getMemberStatesEditor(userUuid, null)
                    ?.removeConnectedDevices(disconnectedDevices)
            }
        } else {
            // A null reason, or any type other than the two listed, maps to KICK_OUT.
            val endReason = when (localMemberInfo.reason?.type) {
                "NORMAL" -> NERoomEndReason.LEAVE_BY_SELF
                "DEVICE_KICK" -> NERoomEndReason.KICK_BY_OTHER_DEVICE
                else -> NERoomEndReason.KICK_OUT
            }
            // Both the mapped end reason and the raw reason type string are passed on.
            shutdown(endReason, localMemberInfo.reason?.type)
        }
    }

    private fun handleMemberSIPInviteStateChangeEvent(
        eventsDispatcher: EventsDispatcher,
        event: MemberSIPInviteStateChangeEvent
    ) {
        RoomLog.i(
            "RoomContext",
            "MemberSIPInviteStateChangeEvent: member=${event.detail.member}"
        )
        // The SIP and App variants differ only in their log line; both go through the same
        // handler.
        handleMemberInviteStateChangeEvent(
            eventsDispatcher,
            event.detail.member,
            event.detail.operatorMember
        )
    }

    private fun handleMemberAppInviteStateChangeEvent(
        eventsDispatcher: EventsDispatcher,
        event: MemberAppInviteStateChangeEvent
    ) {
        RoomLog.i(
            "RoomContext",
            "MemberAppInviteStateChangeEvent: member=${event.detail.member}"
        )
        handleMemberInviteStateChangeEvent(
            eventsDispatcher,
            event.detail.member,
            event.detail.operatorMember
        )
    }

    private fun handleMemberInviteStateChangeEvent(
        eventsDispatcher: EventsDispatcher,
        memberInfo: MemberInfo,
        operatorMemberInfo: MemberInfo?
    ) {

        // A user not yet in uid2members is built from the event data and added through addMembers
        // with false.
        if (roomData.uid2members[memberInfo.userUuid] == null) {
            RoomLog.i(
                "RoomContext",
                "MemberInviteStateChangeEvent: member not in room, member=$memberInfo"
            )
            addMembers(
                listOf(
                    RoomMemberImpl(
                        roomData = roomData,
                        userUuid = memberInfo.userUuid,
                        rtcUid = memberInfo.rtcUid,
                        userName = memberInfo.userName,
                        avatar = memberInfo.userIcon,
                        role = findRoleByName(memberInfo.role),
                        isInAppInviting = memberInfo.state == RoomMemberState.INVITING && memberInfo.inviteType == NERoomMemberInviteType.APP,
                        isInSIPInviting = memberInfo.state == RoomMemberState.INVITING && memberInfo.inviteType == NERoomMemberInviteType.SIP,
                        inviteState = memberInfo.inviteState,
                        clientType = NEClientType.fromValue(memberInfo.clientType),
                        ext = memberInfo.ext
                    )
                ),
                false
            )
        } else {
            // For a known member, only name and rtcUid are refreshed; avatar, role and the other
            // fields keep their values.
            roomData.uid2members[memberInfo.userUuid]?.let {
                it.name = memberInfo.userName
            }
            roomData.uid2members[memberInfo.userUuid]?.let {
                it.rtcUid = memberInfo.rtcUid
            }
        }

        // Runs in both branches. The invite flags are computed the same way as above, and
        // operator is null when the event carries no operator.
        eventsDispatcher.getMemberStatesEditor(memberInfo.userUuid, memberInfo.rtcUid)
            ?.stateInfo = (
                MemberStateInfo(
                    isInSIPInviting = memberInfo.state == RoomMemberState.INVITING && memberInfo.inviteType == NERoomMemberInviteType.SIP,
                    isInAppInviting = memberInfo.state == RoomMemberState.INVITING && memberInfo.inviteType == NERoomMemberInviteType.APP,
                    inviteState = memberInfo.inviteState,
                    operator = operatorMemberInfo?.userUuid
                )
            )
    }

    private fun handleDiscontinueRoomEvent(event: SequenceRoomEvent) {
        RoomLog.w(
            "RoomContext",
            "Handle discontinue event: cur=$curSequence, latest=$latestSequence, " +
                    "event=${event.sequence}"
        )
        // Before the first sequence is set, there is no gap to measure, so the event is dropped.
        if (curSequence == DEFAULT_SEQUENCE) {
            return
        }
        discontinueEventCounts += 1
        // Buffered mode stores the event and starts the timer. If the buffer is not emptied within
        // eventBuffMillis, the timer falls back to fetchSnapshot.
        if (roomData.eventBuffMillis > 0) {
            latestSequence = latestSequence.coerceAtLeast(event.sequence)
            pendingEvents.put(event.sequence, event)
            maxPendingEventsSize = maxPendingEventsSize.coerceAtLeast(pendingEvents.size())
            RoomLog.w(
                "RoomContext",
                "Add pending events: event=${event.getSimpleName()}-${event.sequence}, " +
                        "size=${pendingEvents.size()}, fetching=${isFetchingSnapshot.get()}"
            )
            scheduleCheckPendingEventsJob("PendingEventAdded")
        } else if (event.sequence > latestSequence) {
            latestSequence = event.sequence
            fetchSnapshot("sequence_discontinue")
        }
    }

    private fun unscheduleCheckPendingEventsJob() {
        checkPendingEventsJob?.cancel()
        checkPendingEventsJob = null
    }

    private fun scheduleCheckPendingEventsJob(reason: String) {
        // Scheduling needs no fetch in progress and no job still running (null or completed). A
        // running timer is not restarted, so the deadline counts from the event that started it.
        val canSchedule = !isFetchingSnapshot.get() && checkPendingEventsJob?.isCompleted ?: true
        RoomLog.w(
            "RoomContext",
            "Schedule check pending events: reason=$reason, canSchedule=$canSchedule"
        )
        if (canSchedule) {
            checkPendingEventsJob = lifeCycleScope.launch {
                // Waits for the buffer window before checking; cancelling the job ends this wait.
                delay(roomData.eventBuffMillis)
                // An empty buffer at this point means the gap closed in time, which is counted as
                // a success.
                if (pendingEvents.size() == 0) {
                    successfulPendingCounts += 1
                    RoomLog.w(
                        "RoomContext",
                        "Timeout to check pending events and no pending events"
                    )
                } else {
                    RoomLog.w(
                        "RoomContext",
                        "Timeout to check pending events: cur=$curSequence, latest=$latestSequence, " +
                                "size=${pendingEvents.size()}"
                    )
                    fetchSnapshot("sequence_discontinue")
                }
            }
        }
    }

    /**
     * Drains the buffer in ascending order, starting at curSequence + 1.
     */
    private fun tryHandlePendingEvents() {
        if (pendingEvents.size() != 0) {
            val eventsToReplay = mutableListOf<RoomEvent>()
            // For example, with cur=10 and keys {9,11,12,14}: 9 is removed as already handled, 11
            // and 12 are queued, and the loop stops at 14 because 13 is expected. 14 stays
            // buffered.
            val expectedSequence = curSequence + 1
            var lastProcessedSequence = expectedSequence
            do {
                // Always index 0, because removing the smallest key moves the next-smallest into
                // its place.
                val nextEventIndex = 0
                val nextEventSequence = pendingEvents.keyAt(nextEventIndex)
                val nextEvent = pendingEvents.valueAt(nextEventIndex)
                when {
                    // This key is below the next expected sequence, so it has already been
                    // handled. It is removed so it never runs twice.
                    nextEventSequence < lastProcessedSequence -> {
                        // 事件序列小于上一个处理的事件序列，忽略该事件 (缓存中有序列号重复的事件，不应该执行多次。)
                        pendingEvents.remove(nextEventSequence)
                    }

                    nextEventSequence == lastProcessedSequence -> {
                        pendingEvents.remove(nextEventSequence)
                        eventsToReplay.add(nextEvent)
                        lastProcessedSequence += 1
                    }

                    else -> {
                        // 事件序列不连贯，退出循环
                        break
                    }
                }
            } while (pendingEvents.size() != 0)

            // Events left over mean the gap is still open, so the timer keeps running, or a new
            // one is started.
            val pendingSize = pendingEvents.size()
            if (pendingSize > 0) {
                scheduleCheckPendingEventsJob("PendingEventsNotEmpty($pendingSize)")
            } else {
                // Everything was drained, so the pending timer is cancelled and the drain is
                // counted as a success.
                unscheduleCheckPendingEventsJob()
                successfulPendingCounts += 1
            }

            // Replay happens only after the scheduling decision and outside the loop, as one batch
            // in order.
            if (eventsToReplay.isNotEmpty()) {
                maxReplayEventsSize = maxReplayEventsSize.coerceAtLeast(eventsToReplay.size)
                successfulReplayCounts += 1
                replayRoomEvents(eventsToReplay)
            }
        }
    }

    private fun findRoleByName(role: String?): RoomRole {
        // A role equal to this fixed literal gets a RoomRole built from it directly, without
        // looking in the template's roles.
        if (TextUtils.equals(role, "2E57BC78A5854B26AD3C")) {
            return RoomRole("2E57BC78A5854B26AD3C")
        }
        // Otherwise the role is matched by name in template.roles, falling back to UNDEFINE when
        // no role matches.
        return template.roles.find { it.name == role } ?: RoomRole.UNDEFINE
    }

    internal fun notifyListenersDelay(action: (NERoomListener) -> Unit) {
        // Passes the listener call through postLaunch instead of calling notifyListeners directly
        // from the caller.
        postLaunch {
            notifyListeners(action)
        }
    }

  /*
   * Keeps the client-side model of one room: members live in the RoomData map keyed by user uuid,
   * room listeners sit in a registry, and handlers turn server events into member or room state
   * edits. Members enter through addMembers, where new ones are stored and known ones are merged,
   * and leave through removeMembers; both pass the affected list to listeners through
   * notifyListenersDelay. createMember builds a RoomMemberImpl from a server RoomMember record. The
   * handleXxxEvents(listen) methods add or remove one fixed listener object, so each call with true
   * should later be matched by a call with false. Stream events are applied through a member states
   * editor taken from an EventsDispatcher, and room-level events through a RoomStatesHolder.
   */

  /**
   * Holds the state of one room, given as roomData, as seen by the local user identified by
   * localUserUuid.
   */

    /**
     * Only logs connectivity changes. It is a single stored instance so that unregistering in
     * handleNetworkStatusEvents removes the same object that was registered.
     */
    private val networkStateListener = object : NetworkUtils.NetworkStateListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            RoomLog.i("RoomContext", "network connected: $networkType")
        }

        override fun onDisconnected() {
            RoomLog.i("RoomContext", "network disconnected")
        }
    }

    private fun notifyListeners(action: (NERoomListener)->Unit) {
        roomListenerRegistry.notifyListeners(action)
    }

    /**
     * With needNotify false, the map is still filled and the whiteboard sharer is still
     * recomputed, but no join callback is raised. For example, given the local user (already in
     * the map) and a new user B, the local entry is skipped, B is stored, and only B is announced.
     */
    internal fun addMembers(members: List<RoomMemberImpl>, needNotify: Boolean = true) {
        if (members.isEmpty()) {
            return
        }
        RoomLog.i("RoomContext", "add members: ${members.joinToString { "${it.userUuid}|${it.name}" }}")
        val willNotifyMembers = (mutableListOf<RoomMemberImpl>())
        // skip the local member when it is already in the room
        members.filterNot {
            it.userUuid == localUserUuid
                    && roomData.uid2members.containsKey(localUserUuid)
        }.forEach { member ->
            val existMember = roomData.uid2members[member.userUuid]
            // A first-time member gets the property change listener once, when it is stored.
            // Merged members keep the listener they already have.
            if (existMember == null) {
                member.addPropertyChangeListener(memberPropertyChangeListener)
                roomData.uid2members[member.userUuid] = member
                willNotifyMembers.add(member)
            } else {
                // The incoming data is merged into the stored object, and that stored object, not
                // the incoming copy, is what listeners receive.
                updateMemberInfo(existMember, member)
                willNotifyMembers.add(existMember)
            }
        }
        // Runs after every non-empty batch, so the whiteboard sharer reflects the updated map even
        // when no notification follows.
        roomData.updateWhiteboardSharingMember()
        if (needNotify) {
            // Members still in SIP or in-app inviting stay in the map but are not announced as
            // joined. If every member in the batch is inviting, no callback fires.
            willNotifyMembers.filter {
                !it.isInSIPInviting && !it.isInAppInviting
            }.let {
                if (it.isNotEmpty())
                    notifyListenersDelay { listener ->
                        listener.onMemberJoinRoom(it)
                    }
            }
        }
    }

    /**
     * Sharing and device state are reset on the member objects themselves before removal, because
     * these same objects are handed to onMemberLeaveRoom. A uuid that is not in the map changes
     * nothing in the map, but that member is still reported as leaving.
     */
    internal fun removeMembers(members: List<RoomMemberImpl>) {
        if (members.isEmpty()) {
            return
        }
        RoomLog.i("RoomContext", "remove members: ${members.joinToString { "${it.userUuid}|${it.name}" }}")
        members.forEach { member ->
            member.apply {
                isSharingScreen = false
                connectedDeviceMap = emptyMap()
            }
            roomData.uid2members.remove(member.userUuid)
        }
        notifyListenersDelay {
            it.onMemberLeaveRoom(members)
        }
    }

    /**
     * Only entries whose key parses as a Long are kept, and the original string stays as the map
     * key. For example, {"123": state 2, "abc": …} becomes {"123" → device with uid 123 and
     * serverRtcState true}, and "abc" is dropped. Null input gives an empty map.
     */
    private fun parseDevicesMap(multiDevices: Map<String, MultiDeviceInfo>?): Map<String, InternalDeviceInfo> {
        return multiDevices?.mapNotNull { entry ->
            val uid = entry.key.toLongOrNull()
            uid?.let {
                entry.key to InternalDeviceInfo(
                    it,
                    NEClientType.fromValue(entry.value.clientType),
                    entry.value.deviceId
                ).apply {
                    serverRtcState = entry.value.state == 2
                }
            }
        }?.toMap() ?: emptyMap()
    }

    /**
     * An active rtc uid is null when the matching stream is absent, isInChatroom defaults to false
     * when states are missing, and relayInfo is set only when the properties carry one.
     */
    private fun createMember(
        member: RoomMember
    ): RoomMemberImpl {
        return RoomMemberImpl(
            roomData,
            member.userUuid,
            member.rtcUid,
            userName = member.userName,
            avatar = member.userIcon,
            role = findRoleByName(member.role),
            devicesMap = parseDevicesMap(member.properties.multiDevices),
            audioConnectedRtcUid = member.properties.audioDisconnected?.activeRtcUid,
            audioActiveRtcUid = member.streams.audio?.activeRtcUid,
            videoActiveRtcUid = member.streams.video?.activeRtcUid,
            isInChatroom = member.properties.states?.isInChatroom ?: false,
            screenShareActiveRtcUid = member.streams.subVideo?.activeRtcUid,
            systemAudioShareActiveRtcUid = member.streams.subAudio?.activeRtcUid,
            isSharingWhiteboard = isMemberWhiteboardSharing(member.userUuid),
            chatMute = covertMuteInfoToMemberMuteInfo(member.properties.mute?.chat),
            audioMute = covertMuteInfoToMemberMuteInfo(member.properties.mute?.audio),
            videoMute = covertMuteInfoToMemberMuteInfo(member.properties.mute?.video),
            isInWaitingRoom = member.inWaitingRoom,
            properties = member.properties.extraProperties,
            clientType = NEClientType.fromValue(member.clientType),
            ext = member.ext,
            isInSIPInviting = member.isInSIPInviting,
            isInAppInviting = member.isInAppInviting,
            inviteState = member.inviteState,
            relayInfo = member.properties.relayInfo?.let {
                NERoomMemberRelayInfo(it.fromRoomUuid)
            }
        )
    }

    /**
     * A successful response with null data is ignored. No failure handler is overridden here, so
     * errors take the NECallback2 default path.
     */
    internal fun fetchSeatInfo() {
        RoomLog.i("RoomContext", "fetch seat info")
        seatController.getSeatInfo(object : NECallback2<NESeatInfo>() {
            override fun onSuccess(data: NESeatInfo?) {
                super.onSuccess(data)
                data?.let {
                    seatController.handleSeatListItemChanged(it.seatItems)
                }
            }
        })
    }

    /**
     * The lint check is suppressed because registering for network status is flagged as needing a
     * permission.
     */
    @SuppressLint("MissingPermission")
    internal fun handleNetworkStatusEvents(listen: Boolean) {
        if (listen) {
            NetworkUtils.registerNetworkStatusChangedListener(networkStateListener)
        } else {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStateListener)
        }
    }

    /**
     * The auth service is looked up on each call, and the same authEventListener is added or
     * removed.
     */
    internal fun handleAuthEvents(listen: Boolean) {
        val authService = NERoomKit.instance.getService(NEAuthService::class.java)
        if (listen) {
            authService.addAuthListener(authEventListener)
        } else {
            authService.removeAuthListener(authEventListener)
        }
    }

    internal fun handleImEvents(listen: Boolean) {
        if (listen) {
            imRepository.addAuthListener(imEventListener)
        } else {
            imRepository.removeAuthListener(imEventListener)
        }
    }

    /**
     * Only streams present in the event are touched. For each one, the operator record stores the
     * on flag and who changed it, and the active rtc uid is kept only while the flag is on. For
     * example, audio present with isAudioOn false sets audioActiveRtcUid to null. If no editor is
     * returned for the member, nothing happens.
     */
    private fun handleMemberStreamUpdateEvent(
        dispatcher: EventsDispatcher,
        event: MemberStreamUpdateEvent
    ) {
        dispatcher.getMemberStatesEditor(
            event.detail.member.userUuid,
            event.detail.member.rtcUid
        )?.run {
            val operatorUuid = event.detail.operator?.userUuid
            event.detail.streams.apply {
                audio?.let {
                    audioStateOperatorRecord.set(isAudioOn(), operatorUuid)
                    audioActiveRtcUid = if (isAudioOn()) audio?.rtcUid else null
                }
                video?.let {
                    videoStateOperatorRecord.set(isVideoOn(), operatorUuid)
                    videoActiveRtcUid = if (isVideoOn()) video?.rtcUid else null
                }
                subVideo?.let {
                    screenShareStateOperatorRecord.set(isSubVideoOn(), operatorUuid)
                    screenShareActiveRtcUid = if (isSubVideoOn()) subVideo?.rtcUid else null
                }
                subAudio?.let {
                    screenShareStateOperatorRecord.set(isSubAudioOn(), operatorUuid)
                    systemAudioShareActiveRtcUid = if (isSubAudioOn()) subAudio?.rtcUid else null
                }
            }
        }
    }

    /**
     * Clears the operator record and the active rtc uid of the one stream named by streamType. Any
     * other streamType string falls through the when without effect.
     */
    private fun handleMemberStreamDeleteEvent(
        dispatcher: EventsDispatcher,
        event: MemberStreamDeleteEvent
    ) {
        dispatcher.getMemberStatesEditor(
            event.detail.member.userUuid,
            event.detail.member.rtcUid
        )?.run {
            val operatorUuid = event.detail.operator?.userUuid
            when (event.detail.streamType) {
                "audio" -> {
                    audioStateOperatorRecord.set(false, operatorUuid)
                    audioActiveRtcUid = null
                }
                "video" -> {
                    videoStateOperatorRecord.set(false, operatorUuid)
                    videoActiveRtcUid = null
                }
                "subAudio" -> {
                    screenShareStateOperatorRecord.set(false, operatorUuid)
                    systemAudioShareActiveRtcUid = null
                }
                "subVideo" -> {
                    screenShareStateOperatorRecord.set(false, operatorUuid)
                    screenShareActiveRtcUid = null
                }

            }
        }
    }

    /**
     * Clears every stream of the member at once, along with its operator records. It also clears
     * the context-level screenShareUserUuid, whichever member the event names.
     */
    private fun handleMemberStreamResetEvent(
        dispatcher: EventsDispatcher,
        event: MemberStreamResetEvent
    ) {
        dispatcher.getMemberStatesEditor(
            event.detail.member.userUuid,
            event.detail.member.rtcUid
        )?.run {
            audioStateOperatorRecord.clear()
            audioActiveRtcUid = null
            videoStateOperatorRecord.clear()
            videoActiveRtcUid = null
            screenShareStateOperatorRecord.clear()
            screenShareActiveRtcUid = null
            this@RoomContextImpl.screenShareUserUuid = null
            systemAudioShareActiveRtcUid = null
        }
    }

    /**
     * This handler and the two after it forward a single room-level field from the event detail to
     * the RoomStatesHolder without changing it.
     */
    private fun handleRoomNameUpdateEvent(
        statesHolder: RoomStatesHolder,
        event: RoomNameUpdateEvent
    ) {
        statesHolder.updateRoomName(event.detail.roomName)
    }

    private fun handleRoomMaxMembersChangeEvent(
        statesHolder: RoomStatesHolder,
        event: RoomMaxMembersChangeEvent
    ) {
        statesHolder.updateRoomMaxMembers(event.detail.maxMembers)
    }

    private fun handleRoomExtUpdateEvent(
        statesHolder: RoomStatesHolder,
        event: RoomExtUpdateEvent
    ) {
        statesHolder.updateRoomExt(event.detail.ext)
    }

  /*
   * Holds the live state of one joined room and turns server room and member events into state
   * changes or a shutdown. The constructor seeds a RoomData from the entry info. The handle* methods
   * then edit room-wide state through a RoomStatesHolder, and per-member state through editors
   * fetched from an EventsDispatcher. Self-leave and room-close events are mapped to an
   * NERoomEndReason and passed to shutdown, except a move to the waiting room, which keeps the
   * context alive. Public API calls run as coroutines whose callbacks are wrapped for logging and
   * reporting.
   */

    /**
     * Applies only the parts of a property update that are present, so fields absent from the
     * event keep their current values.
     */
    private fun handleRoomPropertyUpdateEvent(
            statesHolder: RoomStatesHolder,
            event: RoomPropertyUpdateEvent
    ) {
        event.detail.properties.extraProperties?.get("annotationState")?.let {
            statesHolder.updateAnnotationInfo(it.value == "1", event.operatorUuid)
        }
        event.detail.properties.extraProperties?.let { statesHolder.propertyHolder.putAll(it) }

        // The sharing member is refreshed right after the sharing uuid and operator are stored.
        event.detail.properties.wbSharingUuid?.let {
            statesHolder.updateWhiteboardSharingInfo(it.value, event.operatorUuid)
            statesHolder.updateWhiteboardSharingMember()
        }

        event.detail.properties.live?.let { statesHolder.liveState = it }

        event.detail.properties.mute?.let { statesHolder.updateRoomBanState(it, true) }

        event.detail.properties.record?.let {
            statesHolder.updateRecordId(recordId = it.recordId, operator = event.operatorUuid)
        }
        event.detail.properties.waitingRoom?.let { statesHolder.waitingRoomState = it }
    }

    /**
     * The four known keys reset their typed state first. Every key, known or not, is then removed
     * from the generic property holder.
     */
    private fun handleRoomPropertyDeleteEvent(
            statesHolder: RoomStatesHolder,
            event: RoomPropertyDeleteEvent
    ) {
        when (event.detail.key) {
            "wbSharingUuid" -> {
                statesHolder.updateWhiteboardSharingInfo(null, event.operatorUuid)
                statesHolder.updateWhiteboardSharingMember()
            }
            "record" -> {
                statesHolder.updateRecordId(null, event.operatorUuid)
            }
            "live" -> {
                statesHolder.liveState = null
            }
            "waitingRoom" -> {
                // Keeps the rest of the waiting-room state and only switches enable to false.
                statesHolder.waitingRoomState =
                        statesHolder.waitingRoomState.run { copy(enable = false) }
            }
        }
        statesHolder.propertyHolder.remove(event.detail.key)
    }

    /**
     * Member events are ignored when no editor exists for the given user uuid and rtc uid pair.
     */
    private fun handleMemberPropertyUpdateEvent(
            dispatcher: EventsDispatcher,
            event: MemberPropertyUpdateEvent
    ) {
        val memberStatesEditor =
                dispatcher.getMemberStatesEditor(
                        event.detail.operated.userUuid,
                        event.detail.operated.rtcUid
                )
        if (memberStatesEditor == null) {
            return
        }

        event.detail.properties.audioDisconnected?.let {
            memberStatesEditor.audioConnectedRtcUid = it.activeRtcUid
        }
        event.detail.properties.extraProperties?.let {
            memberStatesEditor.propertyHolder.putAll(it)
        }
        // The notifyExt on the mute envelope is copied onto each changed channel before
        // conversion. Only channels flagged modified == true replace the member's chat, audio or
        // video mute, so the others keep their prior value.
        val muteNotifyExt = event.detail.properties.mute?.notifyExt
        if (event.detail.properties.mute?.chat?.modified == true) {
            memberStatesEditor.chatMute =
                    event.detail.properties.mute!!.chat!!.run {
                        notifyExt = muteNotifyExt
                        covertMuteInfoToMemberMuteInfo(this)
                    }
        }
        if (event.detail.properties.mute?.audio?.modified == true) {
            memberStatesEditor.audioMute =
                    event.detail.properties.mute!!.audio!!.run {
                        notifyExt = muteNotifyExt
                        covertMuteInfoToMemberMuteInfo(this)
                    }
        }
        if (event.detail.properties.mute?.video?.modified == true) {
            memberStatesEditor.videoMute =
                    event.detail.properties.mute!!.video!!.run {
                        notifyExt = muteNotifyExt
                        covertMuteInfoToMemberMuteInfo(this)
                    }
        }
    }

    /**
     * Removes just the named custom property from the member, and does nothing for an unknown
     * member.
     */
    private fun handleMemberPropertyDeleteEvent(
            dispatcher: EventsDispatcher,
            event: MemberPropertyDeleteEvent
    ) {
        val memberStatesEditor =
                dispatcher.getMemberStatesEditor(
                        event.detail.operated.userUuid,
                        event.detail.operated.rtcUid
                )
        if (memberStatesEditor == null) {
            return
        }

        memberStatesEditor.propertyHolder.remove(event.detail.key)
    }

    /**
     * Runs its checks in order: the user must be local, no observer change may be in progress, and
     * this device must appear in either deviceId or deviceIds. Only then is the reason mapped to
     * an end reason.
     */
    private fun handleSelfLeaveEvent(selfLeaveInfo: MemberLeaveInfo, operateBy: String?) {
        if (selfLeaveInfo.userUuid != localUserUuid) {
            return
        }

        val reason = selfLeaveInfo.reason?.type
        RoomLog.w(
                TAG,
                "self leave reason: ${selfLeaveInfo.reason}, isSelfObserver = ${isSelfObserver()}"
        )

        if (isChangingObserver) {
            return
        }

        // Only react when the leave targets this device
        if (selfLeaveInfo.reason?.deviceId != DeviceId.value &&
                        !(selfLeaveInfo.reason?.deviceIds?.toSet() ?: setOf()).contains(
                                DeviceId.value
                        )
        ) {
            return
        }

        // A waiting-room move sends this device to the waiting room only if it is listed in
        // waitingRoomDeviceIds. Otherwise it ends as KICK_OUT, with the raw reason attached.
        if (reason == "MOVE_TO_WAITING_ROOM") {
            if (
            (selfLeaveInfo.reason!!.waitingRoomDeviceIds?.toSet()
                            ?: setOf()).contains(DeviceId.value)
            ) {
                handleSelfPuttedInWaitingRoom()
            } else {
                shutdown(NERoomEndReason.KICK_OUT, reason)
            }
            return
        }

        // An admin kick shuts down without passing the raw reason string.
        if (reason == "ADMIN_KICK") {
            shutdown(NERoomEndReason.KICK_OUT)
            return
        }

        val reasonEnum =
                when {
                    reason == "NORMAL_RTC_OFFLINE" -> NERoomEndReason.END_OF_RTC
                    reason == "SELF_KICK" -> NERoomEndReason.KICK_BY_SELF
                    // Any other reason counts as a kick when the operator is not the local user,
                    // null included. Only a leave the local user operated becomes LEAVE_BY_SELF.
                    operateBy != localUserUuid -> NERoomEndReason.KICK_OUT
                    else -> NERoomEndReason.LEAVE_BY_SELF
                }
        shutdown(reasonEnum, reason)
    }

    /**
     * Leaves chat and RTC without calling shutdown. The local member is marked as in the waiting
     * room, member RTC caches are cleared, and both member maps keep only the local entry.
     */
    private fun handleSelfPuttedInWaitingRoom() {
        RoomLog.i(TAG, "Handle self putted in waiting room")
        localMember.updateMyWaitingRoomState(1, 1)
        roomData.clearMemberClientSideRtcStateCache(null)
        roomData.uid2members.removeWhen { s, _ -> s != localUserUuid }
        roomData.rtcId2members.removeWhen { id, _ -> id != localMember.rtcUid }

        chatController.leaveChatroom()
        rtcController.leaveLocalRtcChannel()
    }

    /**
     * Known close reasons map to matching end reasons. For an unrecognised one, such as "FOO", the
     * result is UNKNOWN and "FOO" is passed on; known reasons pass null.
     */
    private fun handleCloseEvent(event: RoomClosedEvent) {
        val reason =
                when (event.detail.reason) {
                    "CLOSE_BY_MEMBER" -> NERoomEndReason.CLOSE_BY_MEMBER
                    "CLOSE_ON_CONNECTOR_SESSION_TIMEOUT" ->
                            NERoomEndReason.CLOSE_ON_CONNECTOR_SESSION_TIMEOUT
                    "CLOSE_BY_BACKEND" -> NERoomEndReason.CLOSE_BY_BACKEND
                    "END_OF_LIFE" -> NERoomEndReason.END_OF_LIFE
                    "ALL_MEMBERS_OUT" -> NERoomEndReason.ALL_MEMBERS_OUT
                    else -> NERoomEndReason.UNKNOWN
                }
        shutdown(reason, event.detail.reason.takeIf { reason == NERoomEndReason.UNKNOWN })
    }

    /**
     * Adjusts the renewed remaining seconds by how old the event is, and uses -1 when the server
     * gives no value.
     */
    private fun handleRoomRemainingSecondsRenewEvent(
            dispatcher: EventsDispatcher,
            event: RoomRemainingSecondsRenewEvent
    ) {
        if (dispatcher.ts != null && event.timestamp != null) {
            val ts = dispatcher.ts!!
            // The dispatcher time and the event time are in milliseconds. For example, 1,000,000
            // minus 990,000 gives 10 s, so a renewed value of 300 is stored as 290.
            val timeDiff = (ts - event.timestamp!!) / 1000
            roomData.remainingSeconds = event.renewData.remainingSeconds?.let { it - timeDiff } ?: -1
        } else {
            // Without both timestamps, the renewed value is stored unadjusted.
            roomData.remainingSeconds = event.renewData.remainingSeconds ?: -1
        }
    }

    internal fun isMemberWhiteboardSharing(userUuid: String): Boolean {
        return roomData.whiteboardSharingUuid == userUuid
    }

    fun getScreenSharingUserUuid(): String? = screenShareUserUuid

    /**
     * Compares the local role with a fixed role string; the self-leave log prints the result.
     */
    private fun isSelfObserver(): Boolean {
        return TextUtils.equals(this.localUserRole, "2E57BC78A5854B26AD3C")
    }

    private fun apiLog(log: String) {
        RoomLog.api(TAG, LOG_PREFIX, log)
    }

    private fun resultLog(methodName: String, data: String = "") {
        RoomLog.result(TAG, LOG_PREFIX, methodName, data)
    }

    /**
     * The caller's callback is wrapped in a logging callback, which is in turn wrapped in a
     * reporting callback. The outer one goes to CoroutineRunner.launch along with the action.
     */
    private fun <T> launchWithReportAndLog(
            apiEvent: ApiEvent,
            callback: NECallback<T>?,
            action: suspend CoroutineScope.() -> NEResult<T>
    ): Job {
        val logCallback = LogEventCallback(callback, TAG, LOG_PREFIX, apiEvent.methodName)
        val reportCallback = ApiEventCallback(roomApiReporter, apiEvent, logCallback)
        return launch(reportCallback, action)
    }

    override fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
        apiLog("addRtcStatsListener: listener=$listener")
        // One helper, bound to this room's RoomData, is shared by all listeners added later.
        if (rtcStatsHelper == null) {
            rtcStatsHelper = RtcStatsHelper(roomData)
        }
        rtcStatsHelper?.addRtcStatsListener(listener)
        resultLog("addRtcStatsListener")
    }

    override fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
        apiLog("removeRtcStatsListener, listener=$listener")
        rtcStatsHelper?.removeRtcStatsListener(listener)
        resultLog("removeRtcStatsListener")
    }

  /*
   * Carries out room-wide moderation for a single room: banning and unbanning chat, audio and video,
   * and switching the room blacklist and multi-device setting. Every method follows the same
   * sequence: log the call, build an ApiEvent named after the method with its arguments as params,
   * then pass that event, the caller's callback and a block to launchWithReportAndLog from
   * CoroutineRunner. Each block targets the room from roomUuid and delegates to the room
   * repository.
   */

    override fun banRoomChat(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("banRoomChat, notifyExt=$notifyExt")
        val apiEvent = ApiEvent("banRoomChat").apply {
            // A null notifyExt is still added as a param, so the event records that no extension
            // was sent.
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Chat flag is the second argument; audio and video flags stay unset.
            roomRepository.muteRoom(roomUuid, true, null, null, notifyExt)
        }
    }

    override fun unbanRoomChat(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("unbanRoomChat: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("unbanRoomChat").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Chat is set in the same slot that banRoomChat uses, with the other two flags left
            // null, so this call reverses that ban only.
            roomRepository.cancelMuteRoom(roomUuid, true, null, null, notifyExt)
        }
    }

    override fun banRoomAudio(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("banRoomAudio: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("banRoomAudio").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // After the uuid, the flag order is chat, video, audio, so audio is the fourth
            // argument. Putting true in the wrong slot would ban a different medium.
            roomRepository.muteRoom(roomUuid, null, null, true, notifyExt)
        }
    }

    override fun banRoomVideo(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("banRoomVideo: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("banRoomVideo").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Video is the third argument, so true goes there while chat and audio stay null.
            roomRepository.muteRoom(roomUuid, null, true, null, notifyExt)
        }
    }

    override fun unbanRoomAudio(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("unbanRoomAudio: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("unbanRoomAudio").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Uses the same slot mapping as banRoomAudio, but on cancelMuteRoom.
            roomRepository.cancelMuteRoom(roomUuid, null, null, true, notifyExt)
        }
    }

    override fun unbanRoomVideo(notifyExt: String?, callback: NECallback<Unit>?) {
        apiLog("unbanRoomVideo: notifyExt=$notifyExt")
        val apiEvent = ApiEvent("unbanRoomVideo").apply {
            addParam("notifyExt", notifyExt)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Mirrors banRoomVideo: true in the video slot of cancelMuteRoom.
            roomRepository.cancelMuteRoom(roomUuid, null, true, null, notifyExt)
        }
    }

    override fun enableRoomBlacklist(enable: Boolean, callback: NECallback<Unit>?) {
        apiLog("enableRoomBlacklist: enable=$enable")
        val apiEvent = ApiEvent("enableRoomBlacklist").apply {
            addParam("enable", enable)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // Both true and false go through this single repository call, unlike bans, which use
            // separate mute and cancel methods.
            roomRepository.enableRoomBlacklist(roomUuid, enable)
        }
    }

    override fun enableMultiDevice(enable: Boolean, callback: NECallback<Unit>?) {
        apiLog("enableMultiDevice: enable=$enable")
        val apiEvent = ApiEvent("enableMultiDevice").apply {
            addParam("enable", enable)
        }
        launchWithReportAndLog(apiEvent, callback) {
            // As with the blacklist, the enable flag is passed straight through for both
            // directions.
            roomRepository.enableMultiDevice(roomUuid, enable)
        }
    }

  /*
   * Runs per-room operations: blacklist add, remove and paging, plus cloud recording start and stop.
   * Each call logs, records its arguments in an ApiEvent, and passes a repository request for this
   * roomUuid to launchWithReportAndLog together with the caller's callback. Connection state
   * combines the IM and RTC flags, and listeners are told Reconnect or Disconnect from that combined
   * value. The seat heartbeat keeps at most one coroutine job, replacing any earlier one on each
   * schedule.
   */

  /**
   * roomUuid is fixed for the object's lifetime and sent with every repository request.
   */

  override fun addToBlacklist(userUuid: String, notifyExt: String?, callback: NECallback<in Unit>?) {
    apiLog("addToBlacklist: userUuid=$userUuid, notifyExt=$notifyExt")
    val apiEvent = ApiEvent("addToBlacklist")
    apiEvent.addParam("userUuid", userUuid)
    apiEvent.addParam("notifyExt", notifyExt)
    launchWithReportAndLog(apiEvent, callback) {
      roomRepository.addToBlacklist(roomUuid, userUuid, notifyExt)
    }
  }

  override fun removeFromBlacklist(userUuid: String, notifyExt: String?, callback: NECallback<in Unit>?) {
    apiLog("removeFromBlacklist: userUuid=$userUuid, notifyExt=$notifyExt")
    val apiEvent = ApiEvent("removeFromBlacklist")
    apiEvent.addParam("userUuid", userUuid)
    apiEvent.addParam("notifyExt", notifyExt)
    launchWithReportAndLog(apiEvent, callback) {
      roomRepository.removeFromBlacklist(roomUuid, userUuid, notifyExt)
    }
  }

  override fun getBlacklist(pageNum: Int, pageSize: Int, callback: NECallback<in List<NERoomBlacklistMember>>) {
    apiLog("getBlackList: pageNum=$pageNum, pageSize=$pageSize")
    val apiEvent = ApiEvent("getBlacklist")
    apiEvent.addParam("pageNum", pageNum)
    apiEvent.addParam("pageSize", pageSize)
    launchWithReportAndLog(apiEvent, callback) {
      // Entries are copied as userUuid and userName only; a null data or null blacklist yields an
      // empty list.
      val blacklist: ArrayList<NERoomBlacklistMember> = ArrayList()
      val result = roomRepository.getBlacklist(roomUuid, pageNum, pageSize)
      result.data?.blacklist?.forEach {
        blacklist.add(NERoomBlacklistMember(it.userUuid, it.userName))
      }
      // The server's code and msg are passed through unchanged; only data is replaced with the
      // converted list.
      NEResult(code = result.code, msg = result.msg, data = blacklist)
    }
  }

  override fun startCloudRecord(callback: NECallback<in Unit>) {
    apiLog("startCloudRecord")
    val apiEvent = ApiEvent("startCloudRecord")
    launchWithReportAndLog(apiEvent, callback) {
      // The recording state travels as the plain string "open"; stopCloudRecord sends "close".
      roomRepository.updateCloudRecordState(roomUuid, "open")
    }
  }

  override fun startCloudRecord(recordConfig: NERoomRecordConfig, callback: NECallback<in Unit>) {
    apiLog("startCloudRecord: recordConfig=$recordConfig")
    val apiEvent = ApiEvent("startCloudRecord")
    apiEvent.addParam("recordConfig", recordConfig)
    launchWithReportAndLog(apiEvent, callback) {
      roomRepository.updateCloudRecordState(roomUuid, "open", recordConfig)
    }
  }

  override fun stopCloudRecord(callback: NECallback<in Unit>) {
    apiLog("stopCloudRecord")
    val apiEvent = ApiEvent("stopCloudRecord")
    launchWithReportAndLog(apiEvent, callback) {
      roomRepository.updateCloudRecordState(roomUuid, "close")
    }
  }

  internal fun updateRoomConnectState() {
    // Both links must be up: with IM connected and RTC down, isRoomConnected becomes false.
    isRoomConnected = isIMConnected && isRtcConnected
  }

  /**
   * Reads isRoomConnected as it stands, so updateRoomConnectState must run first for listeners to
   * see fresh state.
   */
  internal fun notifyRoomConnectState() {
    roomListenerRegistry.notifyListeners {
      RoomLog.i(TAG, "notifyRoomConnectState,isRoomConnected:$isRoomConnected")
      if (isRoomConnected) {
        it.onRoomConnectStateChanged(NERoomConnectType.Reconnect)
      } else {
        it.onRoomConnectStateChanged(NERoomConnectType.Disconnect)
      }
    }
  }

  /**
   * 启动上麦成员心跳
   */
  fun startSeatHeartBeat() {
    // When seats are unsupported nothing is scheduled, and any running job is left as is.
    if (!seatController.isSupported()) {
      return
    }
    // Every start resets the interval to 5 seconds, whatever value scheduleSeatHeartBeat last
    // received.
    currentSeatHeartBeatInterval = 5
    scheduleSeatHeartBeat(currentSeatHeartBeatInterval)
  }

  internal fun scheduleSeatHeartBeat(interval: Int) {
    // The previous job is cancelled first, so a reschedule never leaves two heartbeat loops
    // running.
    stopSeatHeartBeat()
    RoomLog.i(TAG, "[SeatHeartBeat] schedule next timer, interval: ${interval}s")
    seatHeartBeatJob = lifeCycleScope.launch {
      // The task gets this context, so it can read room state and call scheduleSeatHeartBeat
      // again.
      delayThenSyncSeat(this@RoomContextImpl, interval)
    }
  }

  fun stopSeatHeartBeat() {
    // Does nothing when no job exists; clearing the field lets a later schedule start fresh.
    seatHeartBeatJob?.cancel()
    seatHeartBeatJob = null
  }
}
