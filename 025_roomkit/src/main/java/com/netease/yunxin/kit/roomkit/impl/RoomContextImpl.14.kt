/*
 * Runs per-room operations: blacklist add, remove and paging, plus cloud recording start and stop.
 * Each call logs, records its arguments in an ApiEvent, and passes a repository request for this
 * roomUuid to launchWithReportAndLog together with the caller's callback. Connection state
 * combines the IM and RTC flags, and listeners are told Reconnect or Disconnect from that combined
 * value. The seat heartbeat keeps at most one coroutine job, replacing any earlier one on each
 * schedule.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomBlacklistMember
import com.netease.yunxin.kit.roomkit.api.model.NERoomConnectType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecordConfig
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * roomUuid is fixed for the object's lifetime and sent with every repository request.
 */
class RoomContextImpl(private val roomUuid: String) : CoroutineRunner(), NERoomContext {

  companion object {
    internal const val TAG = "RoomContext"
  }

  // 房间监听器注册器
  internal val roomListenerRegistry = ListenerRegistry<NERoomListener>()

  // 上麦成员心跳任务
  internal var seatHeartBeatJob: Job? = null

  /**
   * Unit is seconds, as the schedule log shows; 0 until startSeatHeartBeat runs.
   */
  internal var currentSeatHeartBeatInterval = 0 // 当前心跳间隔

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
        onRoomConnectStateChanged(NERoomConnectType.Reconnect)
      } else {
        onRoomConnectStateChanged(NERoomConnectType.Disconnect)
      }
    }
  }

  /**
   * 启动上麦成员心跳
   */
  fun startSeatHeartBeat() {
    // When seats are unsupported nothing is scheduled, and any running job is left as is.
    if (!seatController.isSupported) {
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
      seatHeartBeatTask(interval, this@RoomContextImpl)
    }
  }

  fun stopSeatHeartBeat() {
    // Does nothing when no job exists; clearing the field lets a later schedule start fresh.
    seatHeartBeatJob?.cancel()
    seatHeartBeatJob = null
  }
}
