/*
 * Builds the in-room state from a join result: room data from the joined room record, the local
 * member, one room-connected flag derived from the IM and RTC flags, and counters for snapshot
 * fetching and event sequencing. Repositories, listeners, dispatchers and controllers are created
 * lazily by provider functions that receive this context, so none exists until it is first used.
 * Property initializers run in source order, so roomData and localMember are built before the init
 * block calls startup with the optional first snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.os.SystemClock
import android.util.SparseArray
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent
import kotlinx.coroutines.Job
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Context of a joined room: holds the room data, the local member, the connection
 * states and the lazily created repositories, listeners and controllers.
 */
internal class RoomContextImpl(
  private val agentUser: String?,
  private val authorizationProvider: AuthorizationProvider,
  private val params: NEJoinRoomParams,
  private val options: NEJoinRoomOptions,
  private val serverConfig: NEServerConfig?,
  private var templateResult: RoomTemplateResult,
  firstSnapshotResult: RoomSnapshotResult? = null,
  private var joinResult: JoinRoomResult,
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
  private var isIMConnected by ObservableState(true) { _, _ ->
    isRoomConnected = isIMConnected && isRtcConnected
  }
  /**
   * Both flags start true, so the room counts as connected from creation. If IM goes false, the
   * room goes false, and an RTC change alone cannot bring it back while IM stays false.
   */
  private var isRtcConnected by ObservableState(true) { _, _ ->
    isRoomConnected = isIMConnected && isRtcConnected
  }

  /**
   * Decided only by whether an agent user was passed in, so an empty string still enables agent
   * mode.
   */
  internal val isAgentMode = agentUser != null

  private val lifeCycleScope by lazy { lifeCycleScopeProvider() }
  val roomRepository by lazy { roomRepositoryProvider(this) }
  private val whiteboardRepository by lazy { whiteboardRepositoryProvider(this) }
  private val roomEventsFlow by lazy { roomEventsFlowProvider(this) }
  private val imRepository by lazy { imRepositoryProvider() }
  private val template by lazy { templateProvider(this) }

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
    lazy { roomInfoPropertyChangeListenerProvider(this) }
  private val memberPropertyChangeListener by lazy { memberPropertyChangeListenerProvider(this) }
  private val authEventListener by lazy { authEventListenerProvider(this) }

  private val imEventListener by lazy { imEventListenerProvider(this) }

  /**
   * Copies livePassword into the live properties first, which changes joinResult.room.properties
   * itself. Missing maxMembers and remainingSeconds become -1, and a missing eventBuffMillis
   * becomes 0.
   */
  private val roomData: RoomData =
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
    eventsDispatcherFactoryProvider(this)
  }

  /**
   * roomName, roomExt and maxMembers are copied from roomData once at construction and can be
   * changed only from inside this class.
   */
  var roomName: String = roomData.roomName
    private set
  var roomExt: String? = roomData.roomExt
    private set
  var maxMembers: Int = roomData.roomMaxMembers
    private set
  val remainingSeconds: Long = roomData.remainingSeconds
  val roomUuid: String = roomData.roomUuid

  private var _session: String? = session

  /**
   * Both accessors synchronize on this instance, so a read from one thread sees a write made on
   * another.
   */
  var session: String?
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
  var rtcStartTime = joinResult.room.properties.rtc?.startTime ?: 0L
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
  val localMember: LocalRoomMemberImpl =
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

  private val sipController by lazy { sipControllerProvider(this) }

  private val appInviteController by lazy { appInviteControllerProvider(this) }

  // 会中聊天控制器
  private val chatController by lazy { chatControllerProvider(this) }

  // 白板控制器
  private val whiteboardController by lazy { whiteboardControllerProvider(this) }

  // 标注控制器
  private val annotationController by lazy { annotationControllerProvider(this) }

  // rtc 控制器
  private val rtcController by lazy { rtcControllerProvider(this) }

  // 直播控制器
  private val liveController by lazy { liveControllerProvider(this) }

  private val seatController by lazy { seatControllerProvider(this) }

  private val waitingRoomController by lazy { waitingRoomControllerProvider(this) }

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
  private var networkEventIndex = 1

  private var seatHeartBeatJob: Job? = null

  private var syncSeatHeartBeatRequestId = 0L

  /**
   * Starts at 5 unless it is changed later.
   */
  private var currentSeatHeartBeatInterval = 5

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
  }
}
