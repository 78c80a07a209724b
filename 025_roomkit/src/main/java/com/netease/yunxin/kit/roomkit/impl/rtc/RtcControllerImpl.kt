/*
 * The in-room RTC controller. Joining fetches a token from the room server and joins the engine
 * channel named after the room; mutes and unmutes change the engine first and then the member's
 * stream on the room server, retried until the server takes it. Sub-channels, media relay,
 * screen share and captions keep their own state here. Every other call goes straight to the
 * shared RTCRepository. Engine events become room listener events; channel joins and leaves also
 * set the members' client-side RTC state in RoomData.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.impl.MediaRelayConnectionState
import com.netease.lava.nertc.sdk.channel.NERtcChannel
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEEncryptionMode
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionTranslationConfig
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionTranslationLanguage
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.NERoomAudioAINSMode
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoSubStreamConfiguration
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamLayerCount
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.IntervalEventCallback
import com.netease.yunxin.kit.roomkit.impl.LogEventCallback
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job

internal class RtcControllerImpl(
  private val agentUser: String?,
  internal val options: NEJoinRoomOptions,
  private val rtcServerConfig: NERtcServerConfig?,
  private val templateResult: RoomTemplateResult,
  private val joinResult: JoinRoomResult,
  internal val roomData: RoomData,
  internal val roomListenerRegistry: ListenerRegistry<NERoomListener>,
  private val onRtcConnectedChanged: (Boolean) -> Unit,
  internal val retrofitRoomService: RoomRepository,
  internal val retrofitRtcService: RtcRepository,
  private val onRtcError: (Int) -> Unit,
  private val roomApiReporter: InRoomReporter,
) : PreviewControllerImpl(roomData.roomUuid), NERoomRtcController, IDestroyable {

  companion object {
    private const val TAG = "RtcControllerImpl"
    private const val COMPONENT_TAG = "[RTC]"
  }

  internal val roomUuid: String = roomData.roomUuid
  internal val myself get() = roomData.localMember
  internal val userUuid: String get() = myself.uuid
  internal val rtcUid: Long? get() = myself.rtcUid

  internal val rtcRepository: RTCRepository = RTCRepository.getInstance(roomUuid)

  /** Callback of the pending main-channel join, answered by the engine's onJoinChannel. */
  internal var joinRtcChannelCallback: NECallback<Unit>? = null

  /** Sub-channels joined by name, with the listeners waiting for their join result. */
  internal val myRtcSubChannels = ConcurrentHashMap<String, NERtcChannelItem>()

  /** Media relays by target room uuid; relayTaskId tells a stale relay result from a live one. */
  internal val activeTasks = ConcurrentHashMap<String, RelayTask>()
  internal val relayTaskId = AtomicInteger(0)

  /** The first non-zero engine code since the last getAndClearRtcError. */
  private var rtcError = 0
  private var recordingSignalVolume = 100
  private val streamSequence = AtomicInteger(0)

  private var syncAudioMuteStateJob: Job? = null
  private var syncVideoMuteStateJob: Job? = null
  private var syncScreenShareMuteStateJob: Job? = null

  private val captionController = CaptionController(roomData, rtcRepository, roomListenerRegistry)

  /** The engine reports howling only to its audio-process observer; each flag goes to the room listeners. */
  private val audioProcessObserver = NERtcAudioProcessObserver { flag ->
    launch { AudioHasHowlingNotifier(this@RtcControllerImpl, flag)() }
  }

  private val rtcCallback = object : NERtcCallbackWrapper() {
    override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
      eventLog("onJoinChannel", "result=$result, channelId=$channelId, uid=$uid")
      val callback = joinRtcChannelCallback
      joinRtcChannelCallback = null
      if (result == 0) {
        roomData.updateMemberClientSideRtcState(null, true)
        onRtcConnectedChanged(true)
      }
      callback?.onResult(convertToNERtcErrorCode(result), null, null)
    }

    override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
      roomData.updateMemberClientSideRtcState(uid, true)
    }

    override fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {
      roomData.updateMemberClientSideRtcState(uid, false)
    }

    override fun onMediaRelayStatesChange(state: Int, channelName: String?) {
      eventLog("onMediaRelayStatesChange", "state=$state, channelName=$channelName")
      channelName?.let { handleMediaRelayState(it, state) }
    }

    override fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {
      eventLog("onMediaRelayReceiveEvent", "event=$event, code=$code, channelName=$channelName")
      if (event == MediaRelayConnectionState.NERtcChannelMediaRelayEventFailure && channelName != null) {
        handleMediaRelayFailure(channelName, code)
      }
    }

    override fun onReJoinChannel(result: Int, channelId: Long) {
      eventLog("onReJoinChannel", "result=$result")
      if (result == 0) onRtcConnectedChanged(true)
    }

    override fun onDisconnect(reason: Int) {
      eventLogE("onRtcChannelDisconnect", "reason=$reason")
      onRtcConnectedChanged(false)
      roomListenerRegistry.notifyListeners(RtcChannelDisconnectEvent(reason))
    }

    override fun onError(code: Int) {
      eventLogE("onRtcChannelError", "code=$code")
      onRtcError(code)
      roomListenerRegistry.notifyListeners(RtcChannelErrorEvent(code))
    }

    override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
      roomListenerRegistry.notifyListeners(RtcLocalAudioVolumeIndicationEvent(volume, vadFlag))
    }

    override fun onRemoteAudioVolumeIndication(
      volumeArray: Array<NERtcAudioVolumeInfo>?,
      totalVolume: Int
    ) {
      handleRemoteAudioVolumeIndication(roomUuid, volumeArray, totalVolume)
    }

    override fun onRecvSEIMsg(userID: Long, seiMsg: String?) {
      seiMsg?.let { roomListenerRegistry.notifyListeners(RtcRecvSeiMsgEvent(this@RtcControllerImpl, userID, it)) }
    }

    override fun onAudioDeviceChanged(selected: Int) {
      // The engine's device codes: 0 speaker, 1 wired headset, 2 earpiece, 3 bluetooth.
      val device = when (selected) {
        1 -> NEAudioOutputDevice.WIRED_HEADSET
        2 -> NEAudioOutputDevice.EARPIECE
        3 -> NEAudioOutputDevice.BLUETOOTH_HEADSET
        else -> NEAudioOutputDevice.SPEAKER_PHONE
      }
      roomListenerRegistry.notifyListeners(RtcAudioOutputDeviceChangedEvent(device))
    }

    override fun onAudioMixingStateChanged(reason: Int) {
      roomListenerRegistry.notifyListeners(AudioMixingStateChangedEvent(reason))
    }

    override fun onAudioEffectFinished(effectId: Int) {
      roomListenerRegistry.notifyListeners(AudioEffectFinishedEvent(effectId))
    }

    override fun onAudioEffectTimestampUpdate(effectId: Long, timeStampMS: Long) {
      roomListenerRegistry.notifyListeners(AudioEffectTimestampUpdateEvent(effectId, timeStampMS))
    }

    override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
      roomListenerRegistry.notifyListeners(VirtualBackgroundSourceEnabledEvent(enabled, reason))
    }
  }

  init {
    val option = NERtcOption().apply {
      logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
      logLevel = RtcUtils.logLevel
      serverAddresses = normalizeToServerAddresses(rtcServerConfig)
    }
    rtcRepository.initialize(
      ContextRegistry.context,
      roomUuid,
      myself.rtcKey ?: "",
      option,
      options.autoSubscribeAudio
    )
    rtcRepository.addListener(rtcCallback)
    rtcRepository.setAudioProcessObserver(audioProcessObserver)
  }

  override fun destroy() {
    rtcRepository.removeListener(rtcCallback)
    rtcRepository.setAudioProcessObserver(null)
    captionController.destroy()
    cancelSyncAudioMuteStateJob()
    cancelSyncVideoMuteStateJob()
    cancelSyncScreenShareMuteStateJob()
    activeTasks.values.forEach { it.cancelTimers() }
    activeTasks.clear()
    myRtcSubChannels.values.forEach { it.instance.release() }
    myRtcSubChannels.clear()
    if (myself.isInRtcChannel) {
      leaveLocalRtcChannel()
    }
    rtcRepository.release(roomUuid)
  }

  // region: logs and codes

  internal fun apiLog(log: String) = RoomLog.api(TAG, COMPONENT_TAG, log)

  internal fun resultLog(methodName: String, data: String = "") =
    RoomLog.result(TAG, COMPONENT_TAG, methodName, data)

  internal fun eventLog(eventName: String, data: String = "") =
    RoomLog.event(TAG, COMPONENT_TAG, eventName, data)

  internal fun eventLogE(eventName: String, data: String = "") =
    RoomLog.eventE(TAG, COMPONENT_TAG, eventName, data)

  /** Engine codes are the kit's codes. */
  internal fun convertToNERtcErrorCode(code: Int): Int = code

  internal fun getAndClearRtcError(): Int = rtcError.also { rtcError = 0 }

  private fun recordRtcError(code: Int): Int {
    if (code != 0 && rtcError == 0) rtcError = code
    return code
  }

  internal fun <T> createApiAndLogEventCallback(
    event: ApiEvent,
    callback: NECallback<T>?
  ): ApiEventCallback<T> =
    ApiEventCallback(
      roomApiReporter,
      event,
      LogEventCallback(callback, TAG, COMPONENT_TAG, event.methodName)
    )

  private fun <T> launchWithReportAndLog(
    event: ApiEvent,
    callback: NECallback<T>?,
    action: suspend kotlinx.coroutines.CoroutineScope.() -> NEResult<T?>
  ) = launch(createApiAndLogEventCallback(event, callback), action)

  private fun memberOf(userUuid: String): RoomMemberImpl? = roomData.uid2members[userUuid]

  private fun rtcUidOf(userUuid: String): Long? = memberOf(userUuid)?.rtcUid

  // endregion

  // region: main channel and sub-channels

  internal fun enableMainChannelLocalAudio() {
    recordRtcError(rtcRepository.enableLocalAudio(true))
    recordRtcError(rtcRepository.muteLocalAudioStream(false))
  }

  internal fun disableMainChannelLocalAudio() {
    recordRtcError(rtcRepository.muteLocalAudioStream(true))
  }

  internal fun enableMainChannelLocalVideo() {
    recordRtcError(rtcRepository.enableLocalVideo(true))
    recordRtcError(rtcRepository.muteLocalVideoStream(false))
  }

  internal fun disableMainChannelLocalVideo() {
    recordRtcError(rtcRepository.enableLocalVideo(false))
  }

  internal fun setEnableAudioPubForMicrophone(enable: Boolean) {
    recordRtcError(rtcRepository.enableAudioMediaPub(enable))
  }

  internal fun restoreRecordingSignalVolume() {
    recordRtcError(rtcRepository.adjustRecordingSignalVolume(recordingSignalVolume))
  }

  internal fun leaveLocalRtcChannel() {
    val code = rtcRepository.leaveChannel()
    RoomLog.i(TAG, "leaveLocalRtcChannel: code=$code")
    roomData.updateMemberClientSideRtcState(null, false)
    onRtcConnectedChanged(false)
  }

  internal fun invokeSubChannelApi(channelName: String, call: (NERtcChannel) -> Int): Int {
    val channel = myRtcSubChannels[channelName]?.instance ?: return -1
    return convertToNERtcErrorCode(call(channel))
  }

  internal fun notifyRtcSubChannelJoinResult(channel: String, code: Int) {
    myRtcSubChannels[channel]?.notifyOnJoinResult(code)
  }

  internal fun handleRemoteAudioVolumeIndication(
    channel: String,
    volumeArray: Array<out NERtcAudioVolumeInfo?>?,
    totalVolume: Int
  ) {
    val volumes = volumeArray.orEmpty().filterNotNull().mapNotNull { info ->
      roomData.rtcId2members[info.uid]?.let { NEMemberVolumeInfo(it.uuid, info.volume) }
    }
    roomListenerRegistry.notifyListeners(
      HandleRemoteAudioVolumeIndicationNotify(channel, volumes, totalVolume)
    )
  }

  override fun joinRtcChannel(callback: NECallback<Unit>?) {
    apiLog("joinRtcChannel")
    val event = IntervalEvent("RoomKit_join_rtc")
    val eventCallback =
      IntervalEventCallback(event, createApiAndLogEventCallback(ApiEvent("joinRtcChannel"), callback))
    launch {
      executeCatching { joinRtcChannelFetchToken(event) }
        .onSuccessWithData(JoinRtcChannelCallback(this@RtcControllerImpl, event, eventCallback))
        .onFailure(JoinRtcChannelErrorCallback(eventCallback))
    }
  }

  override fun leaveRtcChannel(callback: NECallback<Unit>?) {
    apiLog("leaveRtcChannel")
    launchWithReportAndLog(ApiEvent("leaveRtcChannel"), callback) {
      leaveLocalRtcChannel()
      retrofitRtcService.leaveRtcChannel(roomUuid).also {
        it.onFailure(LeaveRtcChannelErrorLogger)
      }
    }
  }

  override fun joinRtcChannel(channelName: String, callback: NECallback<Unit>?) {
    apiLog("joinRtcChannel: channelName=$channelName")
    val logCallback = createApiAndLogEventCallback(ApiEvent("joinRtcSubChannel"), callback)
    myRtcSubChannels[channelName]?.let {
      it.addOnJoinListener(logCallback)
      return
    }
    launch {
      executeCatching { JoinRtcChannelTokenFetcher(this@RtcControllerImpl, channelName)() }
        .onSuccessWithData { tokens ->
          val channel = rtcRepository.createRtcChannel(channelName)
          if (channel == null) {
            logCallback.onResult(-1, "create rtc channel failed", null)
            return@onSuccessWithData
          }
          channel.setChannelCallback(SubChannelCallback(channelName, this@RtcControllerImpl))
          val item = NERtcChannelItem(channelName, channel)
          myRtcSubChannels[channelName] = item
          item.addOnJoinListener(logCallback)
          val code = channel.joinChannel(tokens.firstOrNull(), rtcUid ?: 0L)
          if (code != 0) {
            myRtcSubChannels.remove(channelName)
            channel.release()
            item.notifyOnJoinResult(convertToNERtcErrorCode(code), "join sub channel error")
          }
        }
        .onFailure { code, msg -> logCallback.onResult(code, msg, null) }
    }
  }

  override fun leaveRtcChannel(channelName: String, callback: NECallback<Unit>?) {
    apiLog("leaveRtcChannel: channelName=$channelName")
    val code = invokeSubChannelApi(channelName) { it.leaveChannel() }
    createApiAndLogEventCallback(ApiEvent("leaveRtcSubChannel"), callback).onResult(code, null, null)
  }

  // endregion

  // region: audio

  override fun setRecordDeviceMute(mute: Boolean): Int =
    handleResultAndLog("setRecordDeviceMute", rtcRepository.setRecordDeviceMute(mute))

  internal fun cancelSyncAudioMuteStateJob() {
    syncAudioMuteStateJob?.cancel()
    syncAudioMuteStateJob = null
  }

  internal fun cancelSyncVideoMuteStateJob() {
    syncVideoMuteStateJob?.cancel()
    syncVideoMuteStateJob = null
  }

  internal fun cancelSyncScreenShareMuteStateJob() {
    syncScreenShareMuteStateJob?.cancel()
    syncScreenShareMuteStateJob = null
  }

  internal suspend fun waitUntilAudioAndVideoSyncJobsFinished() {
    syncAudioMuteStateJob?.join()
    syncVideoMuteStateJob?.join()
  }

  /** Mutes the engine at once; the server state follows, retried until it is stored. */
  internal fun invokeMuteMyAudioInner(
    enableMediaPub: Boolean,
    needSyncToRemote: Boolean,
    callback: NECallback<Unit>?
  ) {
    disableMainChannelLocalAudio()
    setEnableAudioPubForMicrophone(enableMediaPub)
    val code = getAndClearRtcError()
    cancelSyncAudioMuteStateJob()
    if (needSyncToRemote) {
      val sequence = streamSequence.incrementAndGet()
      syncAudioMuteStateJob = launch {
        SyncMuteStateJob({ MuteMyAudioRequest(this@RtcControllerImpl, sequence)(this) }, null, "audio")(this)
      }
    }
    callback?.onResult(convertToNERtcErrorCode(code), null, null)
  }

  internal fun invokeMuteMyVideoInner(needSyncToRemote: Boolean, callback: NECallback<Unit>?) {
    disableMainChannelLocalVideo()
    val code = getAndClearRtcError()
    cancelSyncVideoMuteStateJob()
    if (needSyncToRemote) {
      val sequence = streamSequence.incrementAndGet()
      syncVideoMuteStateJob = launch {
        SyncMuteStateJob({ MuteMyVideoRequest(this@RtcControllerImpl, sequence)(this) }, null, "video")(this)
      }
    }
    callback?.onResult(convertToNERtcErrorCode(code), null, null)
  }

  override fun muteMyAudio(callback: NECallback<Unit>?) = muteMyAudio(false, callback)

  override fun muteMyAudio(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    apiLog("muteMyAudio: enableMediaPub=$enableMediaPub")
    invokeMuteMyAudioInner(
      enableMediaPub, true, createApiAndLogEventCallback(ApiEvent("muteMyAudio"), callback))
  }

  override fun unmuteMyAudio(callback: NECallback<Unit>?) = unmuteMyAudio(true, callback)

  override fun unmuteMyAudio(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    apiLog("unmuteMyAudio: enableMediaPub=$enableMediaPub")
    val event = IntervalEvent("RoomKit_unmute_audio")
    launchWithReportAndLog(ApiEvent("unmuteMyAudio"), callback) {
      val sequence = streamSequence.incrementAndGet()
      retrofitRoomService.updateMemberStream(roomUuid, userUuid, StreamType.AUDIO, mapOf("value" to 1), sequence)
        .onSuccess { UnmuteMyAudioInnerAction(event, enableMediaPub, this@RtcControllerImpl)() }
    }
  }

  override fun disconnectMyAudio(callback: NECallback<Unit>?) {
    apiLog("disconnectMyAudio")
    val logCallback = LogEventCallback(callback, TAG, COMPONENT_TAG, "disconnectMyAudio")
    launch {
      executeCatching { disconnectMyAudioUpdate() }
        .onSuccess {
          rtcRepository.adjustRecordingSignalVolume(0)
          rtcRepository.adjustPlaybackSignalVolume(0)
          disconnectMyAudioCallback(logCallback)
        }
        .onFailure { code, msg -> logCallback.onResult(code, msg, null) }
    }
  }

  override fun reconnectMyAudio(callback: NECallback<Unit>?) {
    apiLog("reconnectMyAudio")
    val logCallback = LogEventCallback(callback, TAG, COMPONENT_TAG, "reconnectMyAudio")
    launch {
      executeCatching { ReconnectMyAudioUpdate(this@RtcControllerImpl)(this) }
        .onSuccess {
          restoreRecordingSignalVolume()
          rtcRepository.adjustPlaybackSignalVolume(100)
          ReconnectMyAudioSuccess(logCallback)()
        }
        .onFailure { code, msg -> logCallback.onResult(code, msg, null) }
    }
  }

  /** The engine follows the member's audio state as the server now has it. */
  internal fun syncLocalAudioMuteState(fromRemote: Boolean) {
    RoomLog.i(TAG, "syncLocalAudioMuteState: audioOn=${myself.isAudioOn}, fromRemote=$fromRemote")
    if (myself.isAudioOn) {
      enableMainChannelLocalAudio()
    } else {
      disableMainChannelLocalAudio()
    }
    getAndClearRtcError()
  }

  internal fun syncLocalVideoMuteState(fromRemote: Boolean) {
    RoomLog.i(TAG, "syncLocalVideoMuteState: videoOn=${myself.isVideoOn}, fromRemote=$fromRemote")
    if (myself.isVideoOn) {
      enableMainChannelLocalVideo()
    } else {
      disableMainChannelLocalVideo()
    }
    getAndClearRtcError()
  }

  internal fun syncLocalScreenShareState() {
    if (!myself.isSharingScreen) {
      rtcRepository.stopScreenCapture()
    }
  }

  internal fun syncLocalAudioConnectedState() {
    if (myself.isAudioConnected) {
      restoreRecordingSignalVolume()
      rtcRepository.adjustPlaybackSignalVolume(100)
    } else {
      rtcRepository.adjustRecordingSignalVolume(0)
      rtcRepository.adjustPlaybackSignalVolume(0)
    }
  }

  /** A local member whose new role may not send media stops sending it. */
  internal fun onMemberRoleChanged(member: NERoomMember) {
    if (member.uuid != userUuid) return
    RoomLog.i(TAG, "onMemberRoleChanged: role=${member.role.name}")
    syncLocalAudioMuteState(false)
    syncLocalVideoMuteState(false)
  }

  override fun enableMediaPub(mediaType: Int, enable: Boolean): Int =
    enableMediaPub(roomUuid, mediaType, enable)

  override fun enableMediaPub(channelName: String, mediaType: Int, enable: Boolean): Int {
    apiLog("enableMediaPub: channelName=$channelName, mediaType=$mediaType, enable=$enable")
    return EnableMediaPubAction(channelName, this, mediaType, enable)()
  }

  override fun enableAudioAINS(enable: Boolean): Int {
    apiLog("enableAudioAINS: enable=$enable")
    rtcRepository.enableAudioAINS(enable)
    return handleResultAndLog("enableAudioAINS", 0)
  }

  override fun enableAudioAINSMode(mode: NERoomAudioAINSMode): Int {
    apiLog("enableAudioAINSMode: mode=$mode")
    rtcRepository.enableAudioAINSMode(mode)
    return handleResultAndLog("enableAudioAINSMode", 0)
  }

  override fun pauseLocalAudioRecording(): Int =
    handleResultAndLog("pauseLocalAudioRecording", rtcRepository.enableLocalAudio(false))

  override fun resumeLocalAudioRecording(): Int =
    handleResultAndLog("resumeLocalAudioRecording", rtcRepository.enableLocalAudio(true))

  private fun changeMemberStream(
    method: String,
    userUuid: String,
    streamType: String,
    on: Boolean,
    callback: NECallback<Unit>?
  ) {
    apiLog("$method: userUuid=$userUuid")
    launchWithReportAndLog(ApiEvent(method).apply { addParam("userUuid", userUuid) }, callback) {
      if (on) {
        retrofitRoomService.updateMemberStream(roomUuid, userUuid, streamType, mapOf("value" to 1))
      } else {
        retrofitRoomService.deleteMemberStream(roomUuid, userUuid, streamType)
      }
    }
  }

  override fun muteMemberAudio(userUuid: String, callback: NECallback<Unit>?) =
    changeMemberStream("muteMemberAudio", userUuid, StreamType.AUDIO, false, callback)

  override fun unmuteMemberAudio(userUuid: String, callback: NECallback<Unit>?) =
    changeMemberStream("unmuteMemberAudio", userUuid, StreamType.AUDIO, true, callback)

  // endregion

  // region: video and screen share

  override fun muteMyVideo(callback: NECallback<Unit>?) {
    apiLog("muteMyVideo")
    invokeMuteMyVideoInner(true, createApiAndLogEventCallback(ApiEvent("muteMyVideo"), callback))
  }

  override fun unmuteMyVideo(callback: NECallback<Unit>?) {
    apiLog("unmuteMyVideo")
    val event = IntervalEvent("RoomKit_unmute_video")
    launchWithReportAndLog(ApiEvent("unmuteMyVideo"), callback) {
      val sequence = streamSequence.incrementAndGet()
      retrofitRoomService.updateMemberStream(roomUuid, userUuid, StreamType.VIDEO, mapOf("value" to 1), sequence)
        .onSuccess { UnmuteMyVideoAction(event, this@RtcControllerImpl)() }
    }
  }

  override fun pauseLocalVideoCapture(): Int =
    handleResultAndLog("pauseLocalVideoCapture", rtcRepository.enableLocalVideo(false))

  override fun resumeLocalVideoCapture(): Int =
    handleResultAndLog("resumeLocalVideoCapture", rtcRepository.enableLocalVideo(true))

  override fun muteMemberVideo(userUuid: String, callback: NECallback<Unit>?) =
    changeMemberStream("muteMemberVideo", userUuid, StreamType.VIDEO, false, callback)

  override fun unmuteMemberVideo(userUuid: String, callback: NECallback<Unit>?) =
    changeMemberStream("unmuteMemberVideo", userUuid, StreamType.VIDEO, true, callback)

  override fun startScreenShare(
    screenShareResultData: Intent,
    mediaProjectionCallback: MediaProjection.Callback,
    callback: NECallback<Unit>?
  ) = startScreenShare(null, false, screenShareResultData, mediaProjectionCallback, callback)

  override fun startScreenShare(
    configuration: NERoomVideoSubStreamConfiguration?,
    screenShareResultData: Intent,
    mediaProjectionCallback: MediaProjection.Callback,
    callback: NECallback<Unit>?
  ) = startScreenShare(configuration, false, screenShareResultData, mediaProjectionCallback, callback)

  override fun startScreenShare(
    configuration: NERoomVideoSubStreamConfiguration?,
    stopCurrentShare: Boolean,
    screenShareResultData: Intent,
    mediaProjectionCallback: MediaProjection.Callback,
    callback: NECallback<Unit>?
  ) {
    apiLog("startScreenShare: configuration=$configuration, stopCurrentShare=$stopCurrentShare")
    launch {
      runStartScreenShare(
        configuration,
        stopCurrentShare,
        CallbackExt.run { callback.orEmpty() },
        screenShareResultData,
        mediaProjectionCallback
      )
    }
  }

  override fun stopScreenShare(callback: NECallback<Unit>?) {
    apiLog("stopScreenShare")
    rtcRepository.stopScreenCapture()
    cancelSyncScreenShareMuteStateJob()
    launchWithReportAndLog(ApiEvent("stopScreenShare"), callback, deleteScreenShareStreamBlock())
  }

  override fun enableLoopbackRecording(
    enable: Boolean,
    mediaProjectionResultIntent: Intent?,
    mediaProjectionCallback: MediaProjection.Callback?
  ): Int = handleResultAndLog(
    "enableLoopbackRecording",
    rtcRepository.enableLoopbackRecording(enable, mediaProjectionResultIntent, mediaProjectionCallback)
  )

  override fun stopMemberScreenShare(userUuid: String, callback: NECallback<Unit>?) =
    changeMemberStream("stopMemberScreenShare", userUuid, StreamType.SUB_VIDEO, false, callback)

  override fun stopMemberSystemAudioShare(userUuid: String, callback: NECallback<Unit>?) =
    changeMemberStream("stopMemberSystemAudioShare", userUuid, StreamType.SUB_AUDIO, false, callback)

  override fun getScreenSharingUserUuid(): String? =
    roomData.uid2members.values.firstOrNull { it.isSharingScreen }?.uuid

  // endregion

  // region: subscriptions and rendering

  private fun byUser(method: String, userUuid: String, call: (Long) -> Int): Int {
    apiLog("$method: userUuid=$userUuid")
    val uid = rtcUidOf(userUuid) ?: return handleResultAndLog(method, -1)
    return handleResultAndLog(method, call(uid))
  }

  override fun subscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int =
    byUser("subscribeRemoteVideoStream", userUuid) {
      rtcRepository.subscribeRemoteVideoStream(it, streamType, true)
    }

  override fun unsubscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int =
    byUser("unsubscribeRemoteVideoStream", userUuid) {
      rtcRepository.subscribeRemoteVideoStream(it, streamType, false)
    }

  override fun subscribeRemoteAudioStream(userUuid: String): Int =
    byUser("subscribeRemoteAudioStream", userUuid) { rtcRepository.subscribeRemoteAudioStream(it, true) }

  override fun unsubscribeRemoteAudioStream(userUuid: String): Int =
    byUser("unsubscribeRemoteAudioStream", userUuid) { rtcRepository.subscribeRemoteAudioStream(it, false) }

  override fun subscribeRemoteAudioSubStream(userUuid: String): Int =
    byUser("subscribeRemoteAudioSubStream", userUuid) { rtcRepository.subscribeRemoteAudioSubStream(it, true) }

  override fun unsubscribeRemoteAudioSubStream(userUuid: String): Int =
    byUser("unsubscribeRemoteAudioSubStream", userUuid) { rtcRepository.subscribeRemoteAudioSubStream(it, false) }

  override fun subscribeRemoteVideoSubStream(userUuid: String): Int =
    byUser("subscribeRemoteVideoSubStream", userUuid) { rtcRepository.subscribeRemoteSubStreamVideo(it, true) }

  override fun unsubscribeRemoteVideoSubStream(userUuid: String): Int =
    byUser("unsubscribeRemoteVideoSubStream", userUuid) { rtcRepository.subscribeRemoteSubStreamVideo(it, false) }

  override fun setupRemoteVideoCanvas(videoView: NERoomVideoView?, userUuid: String): Int =
    byUser("setupRemoteVideoCanvas", userUuid) {
      rtcRepository.setupRemoteVideoCanvas(videoView?.rtcVideoView, it)
    }

  override fun setupRemoteVideoRender(videoRender: IVideoRender?, userUuid: String): Int =
    byUser("setupRemoteVideoRender", userUuid) { rtcRepository.setupRemoteVideoCanvas(videoRender, it) }

  override fun setupRemoteVideoSubStreamCanvas(videoView: NERoomVideoView?, userUuid: String): Int =
    byUser("setupRemoteVideoSubStreamCanvas", userUuid) {
      rtcRepository.setupRemoteSubStreamVideoCanvas(videoView?.rtcVideoView, it)
    }

  override fun setupRemoteVideoSubStreamRender(videoRender: IVideoRender?, userUuid: String): Int =
    byUser("setupRemoteVideoSubStreamRender", userUuid) {
      rtcRepository.setupRemoteSubStreamVideoCanvas(videoRender, it)
    }

  override fun subscribeRemoteVideoStreamByRtcUid(
    rtcUid: Long,
    streamType: NEVideoStreamType,
    subscribe: Boolean
  ): Int = handleResultAndLog(
    "subscribeRemoteVideoStreamByRtcUid",
    rtcRepository.subscribeRemoteVideoStream(rtcUid, streamType, subscribe)
  )

  override fun subscribeRemoteVideoSubStreamByRtcUid(rtcUid: Long, subscribe: Boolean): Int =
    handleResultAndLog(
      "subscribeRemoteVideoSubStreamByRtcUid",
      rtcRepository.subscribeRemoteSubStreamVideo(rtcUid, subscribe)
    )

  override fun setupRemoteVideoRenderByRtcUid(videoRender: IVideoRender?, rtcUid: Long): Int =
    handleResultAndLog("setupRemoteVideoRenderByRtcUid", rtcRepository.setupRemoteVideoCanvas(videoRender, rtcUid))

  override fun setupRemoteVideoSubStreamRenderByRtcUid(videoRender: IVideoRender?, rtcUid: Long): Int =
    handleResultAndLog(
      "setupRemoteVideoSubStreamRenderByRtcUid",
      rtcRepository.setupRemoteSubStreamVideoCanvas(videoRender, rtcUid)
    )

  override fun adjustPlaybackSignalVolume(volume: Int): Int =
    handleResultAndLog("adjustPlaybackSignalVolume", rtcRepository.adjustPlaybackSignalVolume(volume))

  override fun adjustChannelPlaybackSignalVolume(channelName: String, volume: Int): Int =
    AdjustChannelPlaybackSignalVolumeAction(channelName, this, volume)()

  override fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int =
    byUser("adjustUserPlaybackSignalVolume", userUuid) {
      rtcRepository.adjustUserPlaybackSignalVolume(it, volume)
    }

  override fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int =
    handleResultAndLog("pushExternalVideoFrame", if (rtcRepository.pushExternalVideoFrame(frame)) 0 else -1)

  override fun setExternalVideoSource(enable: Boolean): Int =
    handleResultAndLog("setExternalVideoSource", rtcRepository.setExternalVideoSource(enable))

  // endregion

  // region: media relay

  @Suppress("FunctionName")
  internal fun ChannelMediaRelayConfiguration(
    token: String?,
    channelName: String,
    uid: Long?
  ): NERtcMediaRelayParam.ChannelMediaRelayConfiguration =
    NERtcMediaRelayParam.ChannelMediaRelayConfiguration().apply {
      setSrcChannelInfo(NERtcMediaRelayParam.ChannelMediaRelayInfo(token, roomUuid, rtcUid ?: 0L))
      setDestChannelInfo(NERtcMediaRelayParam.ChannelMediaRelayInfo(token, channelName, uid ?: 0L))
    }

  override fun startChannelMediaRelay(callback: NECallback<Unit>?) {
    apiLog("startChannelMediaRelay")
    val logCallback = LogEventCallback(callback, TAG, COMPONENT_TAG, "startChannelMediaRelay")
    launch {
      executeCatching { retrofitRtcService.joinRtcChannel(roomUuid) }
        .onSuccessWithData(StartChannelMediaRelayTokenHandler(this@RtcControllerImpl, logCallback))
        .onFailure(StartChannelMediaRelayErrorHandler(logCallback))
    }
  }

  override fun stopChannelMediaRelay(): Int =
    handleResultAndLog("stopChannelMediaRelay", rtcRepository.stopChannelMediaRelay())

  override fun startChannelMediaRelay(roomUuid: String, callback: NECallback<Unit>?) {
    apiLog("startChannelMediaRelay: roomUuid=$roomUuid")
    val logCallback = LogEventCallback(callback, TAG, COMPONENT_TAG, "startChannelMediaRelay")
    val taskId = relayTaskId.incrementAndGet()
    val task = RelayTask(taskId, RelayStatus.STARTING, startCallback = logCallback)
    activeTasks.put(roomUuid, task)?.cancelTimers()
    launch {
      executeCatching(StartMediaRelayRequest(this@RtcControllerImpl, roomUuid))
        .onSuccessWithData(
          StartMediaRelaySuccessHandler(taskId, this@RtcControllerImpl, roomUuid, logCallback, task, this)
        )
        .onFailure(StartMediaRelayFailureHandler(this@RtcControllerImpl, roomUuid))
    }
  }

  override fun stopChannelMediaRelay(roomUuid: String, callback: NECallback<Unit>?) {
    apiLog("stopChannelMediaRelay: roomUuid=$roomUuid")
    val logCallback = LogEventCallback(callback, TAG, COMPONENT_TAG, "stopChannelMediaRelay")
    activeTasks[roomUuid]?.apply {
      cancelTimers()
      if (status == RelayStatus.STARTING) startCallback?.onResult(-1, "media relay canceled", null)
      status = RelayStatus.STOPPING
      stopCallback = logCallback
    } ?: return logCallback.onResult(-1, "media relay not started", null)
    val code = rtcRepository.stopChannelMediaRelay()
    stopChannelMediaRelay2NERoomServer(roomUuid)
    // A running relay's stop completes at the engine's idle state for that room.
    if (code != 0) {
      cleanMediaRelayTask(roomUuid)
      logCallback.onResult(convertToNERtcErrorCode(code), null, null)
    }
  }

  internal fun cleanMediaRelayTask(roomUuid: String) {
    activeTasks.remove(roomUuid)?.cancelTimers()
  }

  internal fun stopChannelMediaRelay2NERoomServer(roomUuid: String) {
    launch { executeCatching { retrofitRtcService.stopMediaRelay(this@RtcControllerImpl.roomUuid, listOf(roomUuid)) } }
  }

  /**
   * The engine's relay state for a target room (its channel): running starts the pending task,
   * idle ends it and answers a pending stop. A failure comes as the failure event with the
   * engine's code (the failure state carries none).
   */
  internal fun handleMediaRelayState(roomUuid: String, state: Int) {
    val task = activeTasks[roomUuid] ?: return
    when (state) {
      MediaRelayConnectionState.NERtcChannelMediaRelayStateRunning -> if (task.status == RelayStatus.STARTING) {
        task.cancelTimers()
        task.status = RelayStatus.STARTED
        task.startCallback?.onResult(0, null, null)
      }
      MediaRelayConnectionState.NERtcChannelMediaRelayStateIdle -> {
        activeTasks.remove(roomUuid, task)
        task.status = RelayStatus.STOPPED
        task.stopCallback?.onResult(0, null, null)
      }
    }
  }

  internal fun handleMediaRelayFailure(roomUuid: String, code: Int) {
    val task = activeTasks[roomUuid]?.takeIf { it.status == RelayStatus.STARTING } ?: return
    activeTasks.remove(roomUuid, task)
    task.cancelTimers()
    stopChannelMediaRelay2NERoomServer(roomUuid)
    task.startCallback?.onResult(convertToNERtcErrorCode(code), "media relay failed", null)
  }

  internal fun handleStartRelayTimeout(roomUuid: String) {
    RoomLog.e(TAG, "relay timeout: roomUuid=$roomUuid")
    val task = activeTasks.remove(roomUuid) ?: return
    rtcRepository.stopChannelMediaRelay()
    stopChannelMediaRelay2NERoomServer(roomUuid)
    task.startCallback?.onResult(-1, "media relay timeout", null)
  }

  // endregion

  // region: speaker, volumes, mixing and effects

  override fun setSpeakerphoneOn(on: Boolean): Int =
    handleResultAndLog("setSpeakerphoneOn", rtcRepository.setSpeakerphoneOn(on))

  override fun isSpeakerphoneOn(): Boolean = rtcRepository.isSpeakerphoneOn()

  override fun stopAudioDump(): Int = handleResultAndLog("stopAudioDump", rtcRepository.stopAudioDump())

  override fun startAudioDump(type: NEAudioDumpType): Int =
    handleResultAndLog("startAudioDump", rtcRepository.startAudioDump(type.ordinal))

  override fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int =
    enableAudioVolumeIndication(enable, interval, false)

  override fun enableAudioVolumeIndication(enable: Boolean, interval: Int, enableVad: Boolean): Int =
    handleResultAndLog(
      "enableAudioVolumeIndication",
      rtcRepository.enableAudioVolumeIndication(enable, interval, enableVad)
    )

  override fun enableAudioVolumeIndication(
    channelName: String,
    enable: Boolean,
    interval: Int,
    enableVad: Boolean
  ): Int = if (channelName == roomUuid) {
    enableAudioVolumeIndication(enable, interval, enableVad)
  } else {
    handleResultAndLog(
      "enableAudioVolumeIndication",
      invokeSubChannelApi(channelName, EnableAudioVolumeIndicationResult(enable, interval, enableVad))
    )
  }

  override fun enableEarBack(volume: Int): Int =
    handleResultAndLog("enableEarBack", rtcRepository.enableEarBack(true, volume))

  override fun disableEarBack(): Int =
    handleResultAndLog("disableEarBack", rtcRepository.enableEarBack(false, 0))

  override fun startAudioMixing(option: NERoomCreateAudioMixingOption): Int {
    val rtcOption = NERtcCreateAudioMixingOption().apply {
      path = option.path
      loopCount = option.loopCount
      sendEnabled = option.sendEnabled
      sendVolume = option.sendVolume
      playbackEnabled = option.playbackEnabled
      playbackVolume = option.playbackVolume
      startTimeStamp = option.startTimeStamp
    }
    return handleResultAndLog("startAudioMixing", rtcRepository.startAudioMixing(rtcOption))
  }

  override fun pauseAudioMixing(): Int = handleResultAndLog("pauseAudioMixing", rtcRepository.pauseAudioMixing())

  override fun resumeAudioMixing(): Int = handleResultAndLog("resumeAudioMixing", rtcRepository.resumeAudioMixing())

  override fun getAudioMixingCurrentPosition(): Long = rtcRepository.getAudioMixingCurrentPosition()

  override fun playEffect(effectId: Int, option: NERoomCreateAudioEffectOption): Int {
    val rtcOption = NERtcCreateAudioEffectOption().apply {
      path = option.path
      loopCount = option.loopCount
      sendEnabled = option.sendEnabled
      sendVolume = option.sendVolume
      playbackEnabled = option.playbackEnabled
      playbackVolume = option.playbackVolume
      startTimestamp = option.startTimestamp
      progressInterval = option.progressInterval
    }
    return handleResultAndLog("playEffect", rtcRepository.playEffect(effectId, rtcOption))
  }

  override fun setEffectPosition(effectId: Int, pos: Long): Int =
    handleResultAndLog("setEffectPosition", rtcRepository.setEffectPosition(effectId, pos))

  override fun setEffectPositionWithId(effectId: Int, pos: Long): Int =
    handleResultAndLog("setEffectPositionWithId", rtcRepository.setEffectPositionWithId(effectId, pos))

  override fun getEffectCurrentPositionWithId(effectId: Int): Long =
    rtcRepository.getEffectCurrentPositionWithId(effectId)

  override fun getEffectDurationWithId(effectId: Int): Long = rtcRepository.getEffectDurationWithId(effectId)

  override fun stopAudioMixing(): Int = handleResultAndLog("stopAudioMixing", rtcRepository.stopAudioMixing())

  override fun stopEffect(effectId: Int): Int = handleResultAndLog("stopEffect", rtcRepository.stopEffect(effectId))

  override fun setAudioMixingSendVolume(volume: Int): Int =
    handleResultAndLog("setAudioMixingSendVolume", rtcRepository.setAudioMixingSendVolume(volume))

  override fun setAudioMixingPlaybackVolume(volume: Int): Int =
    handleResultAndLog("setAudioMixingPlaybackVolume", rtcRepository.setAudioMixingPlaybackVolume(volume))

  override fun setEffectSendVolume(effectId: Int, volume: Int): Int =
    handleResultAndLog("setEffectSendVolume", rtcRepository.setEffectSendVolume(effectId, volume))

  override fun getEffectSendVolume(effectId: Int): Int = rtcRepository.getEffectSendVolume(effectId)

  override fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int =
    handleResultAndLog("setEffectPlaybackVolume", rtcRepository.setEffectPlaybackVolume(effectId, volume))

  override fun getEffectPlaybackVolume(effectId: Int): Int = rtcRepository.getEffectPlaybackVolume(effectId)

  override fun stopAllEffects(): Int = handleResultAndLog("stopAllEffects", rtcRepository.stopAllEffects())

  override fun pauseEffect(effectId: Int): Int = handleResultAndLog("pauseEffect", rtcRepository.pauseEffect(effectId))

  override fun resumeEffect(effectId: Int): Int = handleResultAndLog("resumeEffect", rtcRepository.resumeEffect(effectId))

  override fun setEffectPitch(effectId: Int, pitch: Int): Int =
    handleResultAndLog("setEffectPitch", rtcRepository.setEffectPitch(effectId, pitch))

  override fun getEffectPitch(effectId: Int): Int = rtcRepository.getEffectPitch(effectId)

  override fun setAudioMixingPitch(pitch: Int): Int =
    handleResultAndLog("setAudioMixingPitch", rtcRepository.setAudioMixingPitch(pitch))

  override fun getAudioMixingPitch(): Int = rtcRepository.getAudioMixingPitch()

  override fun getParameter(parameterKey: String, extraInfo: String): String =
    rtcRepository.getParameter(parameterKey, extraInfo)

  override fun getNtpTimeOffset(): Long = rtcRepository.getNtpTimeOffset()

  override fun setStreamAlignmentProperty(enable: Boolean) = rtcRepository.setStreamAlignmentProperty(enable)

  override fun setAudioSubscribeOnlyBy(uidList: List<String>) =
    rtcRepository.setAudioSubscribeOnlyBy(uidList.mapNotNull { rtcUidOf(it) }.toLongArray())

  override fun sendSEIMsg(seiMsg: String) = rtcRepository.sendSEIMsg(seiMsg)

  override fun setLocalVoiceReverbParam(param: NERoomReverbParam): Int {
    val rtcParam = NERtcReverbParam().apply {
      wetGain = param.wetGain
      dryGain = param.dryGain
      damping = param.damping
      roomSize = param.roomSize
      decayTime = param.decayTime
      preDelay = param.preDelay
    }
    return handleResultAndLog("setLocalVoiceReverbParam", rtcRepository.setLocalVoiceReverbParam(rtcParam))
  }

  override fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int =
    handleResultAndLog("setLocalVoiceEqualization", rtcRepository.setLocalVoiceEqualization(bandFrequency, bandGain))

  override fun setLocalVoicePitch(pitch: Double): Int =
    handleResultAndLog("setLocalVoicePitch", rtcRepository.setLocalVoicePitch(pitch))

  override fun adjustRecordingSignalVolume(volume: Int): Int {
    recordingSignalVolume = volume
    return handleResultAndLog("adjustRecordingSignalVolume", rtcRepository.adjustRecordingSignalVolume(volume))
  }

  override fun setAudioProfile(profile: Int, scenario: Int): Int =
    handleResultAndLog("setAudioProfile", rtcRepository.setLocalAudioProfile(profile, scenario))

  override fun setAudioProfile(profile: Int): Int =
    handleResultAndLog("setAudioProfile", rtcRepository.setLocalAudioProfile(profile))

  override fun setAudioScenario(scenario: Int): Int =
    handleResultAndLog("setAudioScenario", rtcRepository.setLocalAudioScenario(scenario))

  override fun setChannelProfile(value: Int): Int =
    handleResultAndLog("setChannelProfile", rtcRepository.setChannelProfile(value))

  private fun NERoomRtcAudioFrameRequestFormat.toRtc() = NERtcAudioFrameRequestFormat().also {
    it.channels = channels
    it.sampleRate = sampleRate
    it.opMode = opMode
  }

  override fun setRecordingAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int =
    handleResultAndLog("setRecordingAudioFrameParameters", rtcRepository.setRecordingAudioFrameParameters(format.toRtc()))

  override fun setMixedAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int =
    handleResultAndLog("setMixedAudioFrameParameters", rtcRepository.setMixedAudioFrameParameters(format.toRtc()))

  override fun setPlaybackBeforeMixingAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int =
    handleResultAndLog(
      "setPlaybackBeforeMixingAudioFrameParameters",
      rtcRepository.setPlaybackBeforeMixingAudioFrameParameters(format.toRtc())
    )

  override fun setAudioFrameObserver(observer: NERoomRtcAudioFrameObserver?): Int =
    handleResultAndLog(
      "setAudioFrameObserver",
      rtcRepository.setAudioFrameObserver(observer?.let { RtcAudioFrameObserverAdapter(it, roomData) })
    )

  override fun enableLocalSubStreamAudio(): Int =
    handleResultAndLog("enableLocalSubStreamAudio", rtcRepository.enableLocalSubStreamAudio(true))

  override fun disableLocalSubStreamAudio(): Int =
    handleResultAndLog("disableLocalSubStreamAudio", rtcRepository.enableLocalSubStreamAudio(false))

  override fun enableLocalAudio(channelName: String, enable: Boolean): Int =
    EnableLocalAudioAction(channelName, this, enable)()

  override fun setVideoStreamLayerCount(layerCount: NEVideoStreamLayerCount): Int =
    handleResultAndLog("setVideoStreamLayerCount", rtcRepository.setVideoStreamLayerCount(layerCount))

  override fun enableLocalVideo(enable: Boolean): Int = EnableLocalVideoAction(enable, this)()

  override fun setClientRole(role: Int): Int = handleResultAndLog("setClientRole", rtcRepository.setClientRole(role))

  override fun setParameters(parameter: String, value: Any) = rtcRepository.setParameters(parameter, value)

  override fun enableEncryption(gmEncryptKey: String, encryptionMode: NEEncryptionMode): Int =
    handleResultAndLog("enableEncryption", rtcRepository.enableEncryption(gmEncryptKey, encryptionMode))

  override fun disableEncryption(): Int = handleResultAndLog("disableEncryption", rtcRepository.disableEncryption())

  override fun setCameraTorchOn(on: Boolean): Int = handleResultAndLog("setCameraTorchOn", rtcRepository.setCameraTorchOn(on))

  override fun setCloudProxy(transportType: Int): Int =
    handleResultAndLog("setCloudProxy", rtcRepository.setCloudProxy(transportType))

  // endregion

  // region: bans and captions

  private fun banMember(
    method: String,
    userUuid: String,
    audio: Boolean?,
    video: Boolean?,
    duration: Long?,
    notifyExt: String?,
    ban: Boolean,
    callback: NECallback<Unit>?
  ) {
    apiLog("$method: userUuid=$userUuid, duration=$duration, notifyExt=$notifyExt")
    launchWithReportAndLog(ApiEvent(method).apply { addParam("userUuid", userUuid) }, callback) {
      if (ban) {
        retrofitRoomService.muteMember(roomUuid, userUuid, null, audio, video, duration, notifyExt)
      } else {
        retrofitRoomService.cancelMuteMember(roomUuid, userUuid, null, audio, video, null, notifyExt)
      }
    }
  }

  override fun banMemberAudio(userUuid: String, duration: Long, notifyExt: String?, callback: NECallback<Unit>?) =
    banMember("banMemberAudio", userUuid, true, null, duration, notifyExt, true, callback)

  override fun banMemberVideo(userUuid: String, duration: Long, notifyExt: String?, callback: NECallback<Unit>?) =
    banMember("banMemberVideo", userUuid, null, true, duration, notifyExt, true, callback)

  override fun unbanMemberAudio(userUuid: String, notifyExt: String?, callback: NECallback<Unit>?) =
    banMember("unbanMemberAudio", userUuid, true, null, null, notifyExt, false, callback)

  override fun unbanMemberVideo(userUuid: String, notifyExt: String?, callback: NECallback<Unit>?) =
    banMember("unbanMemberVideo", userUuid, null, true, null, notifyExt, false, callback)

  override fun getAudioBannedMembers(callback: NECallback<List<NERoomMember>>) {
    callback.onResult(0, null, roomData.uid2members.values.filter { it.audioMute?.mute == true })
  }

  override fun getVideoBannedMembers(callback: NECallback<List<NERoomMember>>) {
    callback.onResult(0, null, roomData.uid2members.values.filter { it.videoMute?.mute == true })
  }

  override fun enableCaption(enable: Boolean): Int =
    handleResultAndLog("enableCaption", captionController.enableCaption(enable))

  override fun setCaptionTranslationLanguage(language: NERoomCaptionTranslationLanguage): Int =
    handleResultAndLog("setCaptionTranslationLanguage", captionController.setCaptionTranslationLanguage(language))

  override fun setCaptionTranslationConfig(config: NERoomCaptionTranslationConfig): Int =
    handleResultAndLog("setCaptionTranslationConfig", captionController.setCaptionTranslationConfig(config))

  // endregion
}
