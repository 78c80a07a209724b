/*
 * RoomContextImpl keeps the state of one joined room in RoomData and exposes it through
 * NERoomContext, mostly by reading RoomData on each access. Repositories, listeners and the
 * template are built lazily on first use. Media-ban events go through
 * handleMediaBanStateChangedEvent, which first mutes the local member through rtcController when
 * needed and then clears the matching members' stream flags. startup launches a StartupBlock with
 * the first snapshot, and shutdown tears everything down once, guarded by closed. A room-end
 * IntervalEvent is created on demand and reported at most once.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.os.SystemClock
import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.NERoomTemplate
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.WhiteboardRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class RoomContextImpl(
  internal val authorizationProvider: AuthorizationProvider,
  internal var joinResult: JoinRoomResult,
  private val onCloseCallback: (roomContext: NERoomContext) -> Unit
) : CoroutineRunner(), NERoomContext {

  /**
   * Created on demand by ensureRoomEndEvent and set back to null by reportRoomEnd, so each
   * instance reports at most one room-end event.
   */
  private var roomEndEvent: IntervalEvent? = null
  /**
   * Monotonic clock read at construction, so roomDuration is not affected by changes to the wall
   * clock.
   */
  private val roomStartTime = SystemClock.elapsedRealtime()

  /**
   * The duration is fixed when the event is first created, not when it is reported. For example, a
   * start at 1000 ms elapsed and creation at 61000 ms gives a roomDuration of 60000.
   */
  private fun ensureRoomEndEvent(): IntervalEvent {
    if (roomEndEvent == null) {
      roomEndEvent =
        IntervalEvent("RoomKit_room_end").apply {
          addCommonParams(this, joinResult)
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
        it.addParam("reason", getCamelCaseName(reason))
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

  internal val roomRepository: RoomRepository by lazy { ofRepo<RoomRepository>() }

  internal val whiteboardRepository: WhiteboardRepository by lazy { ofRepo<WhiteboardRepository>() }

  /**
   * A cold flow: every collection calls roomEvents again with the current roomUuid. If the call
   * fails, nothing is emitted and the flow completes after the log line.
   */
  internal val roomEventsFlow: Flow<RoomEvent> by lazy {
    flow {
      val result = roomRepository.roomEvents(roomData.roomUuid)
      eventLog(
        "roomEvents", "(roomUuid=${roomData.roomUuid}) result=${result.succeeded}"
      )
      result.success?.eventsArray()?.forEach {
        emit(it)
      }
    }
  }

  internal val imRepository: IMRepository by lazy { ofRepo<IMRepository>() }

  /**
   * Built on first access, so roomData.roomInfo.scene must already be filled in by then.
   */
  private val template: NERoomTemplate by lazy {
    NERoomTemplate(
      context = this,
      scene = roomData.roomInfo.scene,
      appKey = joinResult.appId,
      account = joinResult.account
    )
  }

  /**
   * Set once by shutdown so that teardown runs only one time.
   */
  private var closed = false

  val roomData = RoomData()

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

  private val roomInfoPropertyChangeListener by lazy { RoomInfoPropertyChangeListener(this) }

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

  private val memberPropertyChangeListener by lazy { MemberPropertyChangeListener(this) }

  /// endregion

  /// region: Active reported events

  internal fun reportAVStateChanged(type: String, mute: Boolean) {
    IntervalEvent("RoomKit_av_state_changed")
      .apply {
        addCommonParams(this, joinResult)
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

  private val authEventListener by lazy { AuthEventListener(this) }

  private val imEventListener by lazy { ImEventListener(this) }

  /// endregion

  private val eventsDispatcherFactory by lazy { EventsDispatcherFactory(this) }

  /**
   * Copied from roomData once, at construction. Unlike the getters below, later roomData changes
   * do not reach it unless it is reassigned.
   */
  override var roomName: String = roomData.roomInfo.name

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
  override var maxMembers: Int = roomData.roomInfo.maxMembers
  override var roomExt: String? = roomData.roomInfo.roomExt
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
   * Read once at construction, so it does not count down on its own.
   */
  override val remainingSeconds: Long = roomData.roomInfo.remainingSeconds

  override val roomUuid: String = roomData.roomUuid

  private var _session: String? = null

  override val session: String?
    get() = _session
  private var rtcStatsHelper: RtcStatsHelper? = null

  override var rtcStartTime: Long = 0
    set(value) {
      field = value
    }

  internal val destroyables = arrayListOf<IDestroyable>()

  /**
   * -1 means no sequence has been seen yet, so any sequence from 0 up is accepted.
   */
  internal var curSequence: Int = -1
    private set

  internal var latestSequence: Int = -1
    private set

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

  internal val roomListenerRegistry = ListenerRegistry<NERoomListener>()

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

  private fun startup(firstSnapshotResult: RoomSnapshotResult) {
    // launch comes from CoroutineRunner. The StartupBlock gets this context and the first
    // snapshot.
    launch(StartupBlock(firstSnapshotResult, this))
  }

  /**
   * Order matters. onCloseCallback runs first, then stats, auth/IM/network handlers and
   * destroyables are stopped and the scope is cancelled. Only after that is the event reported and
   * listeners notified, so onRoomEnded arrives once teardown is done.
   */
  private fun shutdown(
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
      roomListenerRegistry.notifyListeners { onRoomEnded(reason) }
      // clear room listeners
      roomListenerRegistry.clear()
    }
  }

  /**
   * Constructed with this during initialization. localUserUuid below reads its uuid once, so that
   * value is fixed for the life of the context.
   */
  override val localMember: LocalRoomMemberImpl = LocalRoomMemberImpl(this)

  internal val localUserUuid: String = localMember.uuid

  private val localUserRole: String
    get() = localMember.role.name

}
