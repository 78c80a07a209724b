/*
 * Manages a joined room: it changes the room extension, switches the local member's role by
 * rejoining with a copy of the join parameters, and resynchronizes room state by fetching a
 * snapshot or replay events. fetchSnapshotThrottled lets a fetch through at most once per second.
 * fetchSnapshot then runs a retry loop on the lifecycle scope, and an atomic flag makes later
 * requests return while a loop holds it. A successful fetch applies the snapshot or the replayed
 * events and then drains pending events; certain result codes shut the room down instead. The
 * counters feed outputStatistics for logging.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.os.SystemClock
import android.text.TextUtils
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils
import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class RoomContextImpl(
    coroutineDispatcher: CoroutineDispatcher,
    internal val params: NEJoinRoomParams,
    internal val options: NEJoinRoomOptions,
    val roomData: RoomData,
    override val roomUuid: String
) : CoroutineRunner(coroutineDispatcher), NERoomContext {

  companion object {
    private const val TAG = "RoomContext"
  }

  internal lateinit var joinResult: JoinRoomResult
  internal lateinit var roomApiReporter: InRoomReporter

  /**
   * Set when a fetch loop starts and cleared only after a successful fetch; a fetch request that
   * finds it set returns at once.
   */
  private val isFetchingSnapshot = AtomicBoolean(false)
  /**
   * Counts fetch attempts per reason, retries included, for outputStatistics.
   */
  private val fetchSnapshotCounts = HashMap<String, Int>()
  private var totalEventCounts = 0
  private var discontinueEventCounts = 0
  private var successfulPendingCounts = 0
  private var successfulReplayCounts = 0
  private var maxPendingEventsSize = 0
  private var maxReplayEventsSize = 0
  private var closed = false
  /**
   * True while an observer rejoin is in flight, so a 1021 fetch result in that window does not
   * cause a kick-out shutdown.
   */
  private var isChangingObserver = false
  /**
   * Elapsed-realtime time of the last fetch let through the throttle; starting at 0 lets the first
   * call pass.
   */
  private var lastFetchSnapshotTime = 0L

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
              RoomUtils.getChatroomTags(targetRole), RoomUtils.chatroomNotifyTags, null)
          // leave rtc channel
          if (localMember.isInRtcChannel()) {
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
              RoomUtils.getChatroomTags(targetRole), RoomUtils.chatroomNotifyTags, null)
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

  private fun fetchSnapshot(reason: String, trigger: Int? = null) {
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
        val result = executeCatching { fetchSnapshotOrEvents(trigger) }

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
          break
        } else {
          // retry with delay
          val delayMillis = (Random.nextLong(1000) + 2.0.pow(n - 1).toLong() * 1000).coerceAtMost(16000)
          delay(delayMillis)
        }
      }
    }
  }
}
