/*
 * Runs the room's live streaming in two parts. Server-side live sessions are started, updated and
 * stopped through LiveRepository, and RTC push tasks are added, updated and removed through the
 * per-room RTCRepository. Both parts convert between the kit's user uuids and RTC uids using the
 * uid2members and rtcId2members maps in RoomData, so each result depends on who is in those maps
 * at call time. Only the server-side calls check isSupported, which reads the live state cached in
 * RoomData. Work runs in coroutines from CoroutineRunner, and outcomes come back through
 * NECallback as a code and a message.
 */
package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.lava.nertc.sdk.live.NERtcLiveConfig
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamImageInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomLiveController
import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveRequest
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioCodecProfile
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioSampleRate
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamMode
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamTaskInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamUserTranscoding
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.LiveRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class LiveControllerImpl(
  private val roomData: RoomData,
  private val retrofitLiveRepository: LiveRepository,
) : CoroutineRunner(), NERoomLiveController, IDestroyable {

  companion object {
    const val TAG = "LiveControllerImpl"
  }

  private val roomUuid: String = roomData.roomUuid
  private val userUuid: String = roomData.localMember.userUuid

  /**
   * Fetched on first use, so building the controller does not touch RTCRepository; the instance is
   * keyed by the room uuid captured at construction.
   */
  private val rtcRepository: RTCRepository by lazy { RTCRepository.getInstance(roomUuid) }

  /**
   * Read from RoomData on every access rather than stored, so isSupported and getLiveInfo always
   * see the latest live state.
   */
  private val liveDataInfo: RoomLiveInfo?
    get() = roomData.liveState

  override fun startLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>) {
    RoomLog.i(TAG, "startLive")
    // With no push URL the call ends here with code -1 and no request is sent.
    if (!isSupported()) {
      CallbackExt.onResult(callback, -1, "Feature unsupported")
      return
    }

    launch {
      // mapRequest runs inside the coroutine; layout entries whose uuid has no member in
      // uid2members with an rtcUid are dropped.
      retrofitLiveRepository.startLive(roomUuid, request.mapRequest()).onSuccessWithData {
        CallbackExt.successWith(callback, it.mapLiveInfo())
      }.onFailure { code, msg ->
        RoomLog.e(TAG, "startLive failed, code:$code,msg:$msg")
        CallbackExt.onResult(callback, code, msg)
      }
    }
  }

  override fun stopLive(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "stopLive")
    if (!isSupported()) {
      CallbackExt.onResult(callback, -1, "Feature unsupported")
      return
    }
    // Unlike startLive and updateLive, the success and failure handlers here only log; the
    // callback is handed to launch instead.
    launch(callback) {
      retrofitLiveRepository.stopLive(roomUuid).onSuccess {
        RoomLog.i(TAG, "stopLive: success")
      }.onFailure { code, msg ->
        RoomLog.e(TAG, "stopLive failed code:$code,msg:$msg")
      }
    }
  }

  override fun updateLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>) {
    RoomLog.i(TAG, "updateLive")
    if (!isSupported()) {
      CallbackExt.onResult(callback, -1, "Feature unsupported")
      return
    }

    launch {
      retrofitLiveRepository.updateLive(roomUuid, request.mapRequest()).onSuccessWithData {
        CallbackExt.successWith(callback, it.mapLiveInfo())
      }.onFailure { code, msg ->
        RoomLog.e(TAG, "updateLive failed, code:$code,msg:$msg")
        CallbackExt.onResult(callback, code, msg)
      }
    }
  }

  /**
   * Built synchronously from the cached state without a network call; returns null when
   * unsupported or when RoomData holds no live state.
   */
  override fun getLiveInfo(): NERoomLiveInfo? {
    if (!isSupported()) {
      RoomLog.i(TAG, "Feature unsupported")
      return null
    }
    return roomData.liveState?.mapLiveInfo()
  }

  override fun addLiveStreamTask(
    taskInfo: NERoomLiveStreamTaskInfo,
    callback: NECallback<Unit>?,
  ) {
    RoomLog.i(TAG, "addLiveStreamTask")
    // RTC task calls are not gated by isSupported, and the callback may be null, in which case the
    // outcome is dropped.
    launch {
      // The task id passed back by the RTC callback appears only in the failure message; success
      // always reports code 0.
      rtcRepository.addLiveStreamTask(taskInfo.toNERtcLiveStreamTaskInfo()) { taskId, code ->
        if (code == 0) {
          callback?.let { CallbackExt.onResult(it, 0, "addLiveStreamTask success") }
        } else {
          callback?.let { CallbackExt.onResult(it, code, "addLiveStreamTask failed, taskId: $taskId") }
        }
      }
    }
  }

  override fun updateLiveStreamTask(
    taskInfo: NERoomLiveStreamTaskInfo,
    callback: NECallback<Unit>?,
  ) {
    RoomLog.i(TAG, "updateLiveStreamTask, userUuid:$userUuid")

    launch {
      rtcRepository.updateLiveStreamTask(taskInfo.toNERtcLiveStreamTaskInfo()) { taskId, code ->
        if (code == 0) {
          callback?.let { CallbackExt.onResult(it, 0, "updateLiveStreamTask success") }
        } else {
          callback?.let { CallbackExt.onResult(it, code, "updateLiveStreamTask failed, taskId: $taskId") }
        }
      }
    }
  }

  override fun removeLiveStreamTask(taskId: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "removeLiveStreamTask,userUuid:$userUuid")
    launch {
      // The lookup is keyed by the local userUuid; without that member or its rtcUid, -1 is
      // reported and RTCRepository is never called.
      val roomMember = roomData.uid2members[userUuid]
      if (roomMember?.rtcUid == null) {
        callback?.let { CallbackExt.onResult(it, -1, "removeLiveStreamTask but roomMember?.rtcUid==null") }
        return@launch
      }
      rtcRepository.removeLiveStreamTask(taskId) { rtcTaskId, code ->
        if (code == 0) {
          callback?.let { CallbackExt.onResult(it, 0, "removeLiveStreamTask success") }
        } else {
          callback?.let { CallbackExt.onResult(it, code, "removeLiveStreamTask failed, taskId: $rtcTaskId") }
        }
      }
    }
  }

  /**
   * Depends only on a non-empty pushUrl, so both a null live state and an empty URL give false.
   */
  override fun isSupported(): Boolean {
    return !liveDataInfo?.pushUrl.isNullOrEmpty()
  }

  /**
   * Only logs; the controller holds nothing of its own to release.
   */
  override fun destroy() {
    RoomLog.i(TAG, "destroy")
  }

  /**
   * Layout entries carry the member's RTC uid as a string in place of the user uuid, which
   * mapLiveInfo later reverses.
   */
  private fun NERoomLiveRequest.mapRequest(): RoomLiveRequest {
    val layoutCoordinateList = layoutCoordinateList

    val list = layoutCoordinateList?.mapNotNull {
      val rtcUid = roomData.uid2members[it.uuid]?.rtcUid ?: return@mapNotNull null
      RoomLiveStreamUserTranscoding(
        rtcUid.toString(),
        it.videoPush,
        it.audioPush,
        it.adaption,
        it.x,
        it.y,
        it.width,
        it.height,
        it.zOrder
      )
    }

    // Arguments are positional and the fourth is always false; uuids in userUuidList with no
    // member or no rtcUid are dropped, so ["a","b"] with only "a" at rtcUid 1001 becomes [1001].
    return RoomLiveRequest(
      title,
      liveLayout.value,
      password,
      false,
      mapUid2RtcUid(userUuidList),
      extensionConfig,
      list
    )
  }

  /**
   * Reverses mapRequest: each layout uuid is parsed as an RTC uid and looked up in rtcId2members;
   * e.g. "1001" resolves to the userUuid of the member with rtcId 1001.
   */
  private fun RoomLiveInfo.mapLiveInfo(): NERoomLiveInfo {
    val layoutCoordinateList = layoutCoordinateList

    val list = layoutCoordinateList?.map {
      val userTranscoding = NERoomLiveStreamUserTranscoding()
      val uid = it.uuid.toLongOrNull()
      if (uid != null && roomData.rtcId2members[uid] != null) {
        userTranscoding.uuid = roomData.rtcId2members[uid]!!.userUuid
      } else {
        // The entry is still returned with its other fields, leaving uuid at the
        // NERoomLiveStreamUserTranscoding default.
        RoomLog.e(TAG, "mapLiveInfo error: uid is null")
      }

      userTranscoding.videoPush = it.pushVideo
      userTranscoding.audioPush = it.pushAudio
      userTranscoding.adaption = it.adaption
      userTranscoding.x = it.x
      userTranscoding.y = it.y
      userTranscoding.width = it.width
      userTranscoding.height = it.height
      userTranscoding.zOrder = it.zOrder
      userTranscoding
    }

    // A missing layout becomes NONE and a missing state becomes INVALID, so callers never receive
    // null for either.
    return NERoomLiveInfo(
      taskId,
      pushUrl,
      chatRoomId,
      pullHttpUrl,
      pullRtmpUrl,
      pullRtsUrl,
      pullHlsUrl,
      title,
      liveLayout ?: NERoomLiveLayout.NONE,
      password,
      mapRtcUid2Uid(liveAVRoomUids),
      state ?: NERoomLiveState.INVALID,
      extensionConfig,
      list
    )
  }

  /**
   * Unknown RTC uids are skipped, so the list can be shorter than the input, and null input gives
   * an empty list.
   */
  private fun mapRtcUid2Uid(rtcUids: List<Long>?): List<String> {
    val uUids = ArrayList<String>()
    rtcUids?.forEach {
      val roomMember = roomData.rtcId2members[it]
      roomMember?.let { member -> uUids.add(member.userUuid) }
    }
    return uUids
  }

  /**
   * Same filtering as mapRtcUid2Uid but in the other direction; a null list gives an empty list
   * rather than null.
   */
  private fun mapUid2RtcUid(uUids: List<String>?): List<Long> {
    val rtcUids = ArrayList<Long>()
    uUids?.forEach {
      roomData.uid2members[it]?.rtcUid?.let { id ->
        rtcUids.add(id)
      }
    }
    return rtcUids
  }

  /**
   * Always sets a layout and a config on the result, falling back to the defaults of
   * NERtcLiveStreamLayout and NERtcLiveConfig when the source has none.
   */
  private fun NERoomLiveStreamTaskInfo.toNERtcLiveStreamTaskInfo(): NERtcLiveStreamTaskInfo {
    val siteTaskInfo = this
    val rtcTaskInfo = NERtcLiveStreamTaskInfo()
    rtcTaskInfo.taskId = siteTaskInfo.taskId
    rtcTaskInfo.url = siteTaskInfo.streamUrl
    rtcTaskInfo.serverRecordEnabled = siteTaskInfo.serverRecordEnabled
    // Any mode other than audio, including future enum values, is sent as video.
    rtcTaskInfo.liveMode = when (siteTaskInfo.mode) {
      NERoomLiveStreamMode.ModeAudio -> {
        NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeAudio
      }
      NERoomLiveStreamMode.ModeVideo -> {
        NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeVideo
      }
      else -> {
        NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeVideo
      }
    }

    val rtcLayout = NERtcLiveStreamLayout()
    siteTaskInfo.layout?.let {
      rtcLayout.width = it.width
      rtcLayout.height = it.height
      rtcLayout.backgroundColor = it.backgroundColor
    }

    // 背景图片
    siteTaskInfo.layout?.backgroundImg?.let { image ->
      val rtcImageInfo = NERtcLiveStreamImageInfo()
      rtcImageInfo.width = image.width
      rtcImageInfo.height = image.height
      rtcImageInfo.url = image.url
      rtcImageInfo.x = image.x
      rtcImageInfo.y = image.y
      rtcLayout.backgroundImg = rtcImageInfo
    }

    // 用户排版
    siteTaskInfo.layout?.userTranscodingList?.let {
      // A fresh list replaces whatever the default layout held, and it is only created when the
      // source supplies a user list.
      rtcLayout.userTranscodingList = ArrayList()
      it.forEach { layout ->
        val userTrans = NERtcLiveStreamUserTranscoding()
        // A uuid that matches no known member is sent with uid 0.
        userTrans.uid = getRTCUidByUuid(layout.uuid)
        userTrans.videoPush = layout.videoPush
        userTrans.audioPush = layout.audioPush
        // Scale modes other than crop-fill fall back to fit.
        userTrans.adaption = when (layout.adaption) {
          NERoomLiveStreamVideoScaleMode.ScaleCropFill -> {
            NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleCropFill
          }
          NERoomLiveStreamVideoScaleMode.ScaleFit -> {
            NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit
          }
          else -> {
            NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit
          }
        }
        userTrans.x = layout.x
        userTrans.y = layout.y
        userTrans.width = layout.width
        userTrans.height = layout.height
        userTrans.zOrder = layout.zOrder
        rtcLayout.userTranscodingList.add(userTrans)
      }
    }
    rtcTaskInfo.layout = rtcLayout

    // 直播配置
    val rtcConfig = NERtcLiveConfig()
    siteTaskInfo.config?.let {
      rtcConfig.singleVideoPassThrough = it.singleVideoPassThrough
      rtcConfig.audioBitrate = it.audioBitrate
      rtcConfig.channels = it.channels
      // An unrecognized sample rate is sent as 32000, just as an unrecognized codec profile below
      // is sent as HE-AAC.
      rtcConfig.sampleRate = when (it.sampleRate) {
        NERoomLiveStreamAudioSampleRate.Rate32000 -> {
          NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate32000
        }
        NERoomLiveStreamAudioSampleRate.Rate44100 -> {
          NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate44100
        }
        NERoomLiveStreamAudioSampleRate.Rate48000 -> {
          NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate48000
        }
        else -> {
          NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate32000
        }
      }
      rtcConfig.audioCodecProfile = when (it.audioCodecProfile) {
        NERoomLiveStreamAudioCodecProfile.ProfileHEAAC -> {
          NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileHEAAC
        }
        NERoomLiveStreamAudioCodecProfile.ProfileLCAAC -> {
          NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileLCAAC
        }
        else -> {
          NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileHEAAC
        }
      }
    }

    rtcTaskInfo.config = rtcConfig
    // extraInfo here is the receiver's own field, copied across unchanged.
    rtcTaskInfo.extraInfo = extraInfo
    return rtcTaskInfo
  }

  /**
   * The local member is matched first by its uuid, and then uid2members is tried; a null rtcUid or
   * an unknown uuid gives 0.
   */
  private fun getRTCUidByUuid(uuid: String?): Long {
    return if (uuid == roomData.localMember.uuid) {
      roomData.localMember.rtcUid ?: 0
    } else {
      roomData.uid2members[uuid]?.rtcUid ?: 0
    }
  }
}
