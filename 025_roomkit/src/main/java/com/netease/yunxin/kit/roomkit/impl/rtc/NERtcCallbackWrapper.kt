/*
 * Serves as an engine-wide RTC callback that only records events. Channel join and leave, remote
 * users' audio and video state, first-frame milestones, device and connection changes, errors and
 * warnings each become one info-level RoomLog line under the RoomRtcCallback tag. Mixing, effect,
 * volume, live-stream, camera, relay, fallback, recording and caption callbacks have empty bodies
 * and leave no trace. No method keeps state or reaches another object, so the log is the only
 * effect. Any room logic that reacts to these events has to live elsewhere.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.graphics.Rect
import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcAsrCaptionResult
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal open class NERtcCallbackWrapper : AbsNERtcCallbackEx() {
  /**
   * The values are logged as result, channelId, uid, then elapsed with an ms suffix, which is not
   * the parameter order. For example, result 0, channel 42, elapsed 350 and uid 1001 give
   * "onJoinChannel: 0, 42, 1001, 350 ms".
   */
  override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
    RoomLog.i(TAG, "onJoinChannel: $result, $channelId, $uid, $elapsed ms")
  }

  override fun onLeaveChannel(result: Int) {
    RoomLog.i(TAG, "onLeaveChannel: $result")
  }

  /**
   * The deprecated join and leave overloads stay empty, so only the overloads that carry extra
   * info write a log line.
   */
  @Deprecated("Deprecated in Java")
  override fun onUserJoined(uid: Long) {}

  override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
    RoomLog.i(TAG, "onUserJoined: uid=$uid, info=$info")
  }

  @Deprecated("Deprecated in Java")
  override fun onUserLeave(uid: Long, reason: Int) {}

  override fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {
    RoomLog.i(TAG, "onUserLeave: uid=$uid, reason=$reason, info=$info")
  }

  override fun onUserAudioStart(uid: Long) {
    RoomLog.i(TAG, "onUserAudioStart: $uid")
  }

  override fun onUserAudioStop(uid: Long) {
    RoomLog.i(TAG, "onUserAudioStop: $uid")
  }

  override fun onUserVideoStart(uid: Long, maxProfile: Int) {
    RoomLog.i(TAG, "onUserVideoStart: $uid, $maxProfile")
  }

  /**
   * Unlike join and leave, both video start overloads log, and both stop overloads do too. If both
   * forms fire for one event, two lines appear, and only the streamType value tells them apart.
   */
  override fun onUserVideoStart(uid: Long, streamType: NERtcVideoStreamType?, maxProfile: Int) {
    RoomLog.i(TAG, "onUserVideoStart: $uid, $streamType, $maxProfile")
  }

  override fun onUserVideoStop(uid: Long, streamType: NERtcVideoStreamType?) {
    RoomLog.i(TAG, "onUserVideoStop: $uid, $streamType")
  }

  override fun onUserVideoStop(uid: Long) {
    RoomLog.i(TAG, "onUserVideoStop: $uid")
  }

  override fun onDisconnect(reason: Int) {
    RoomLog.i(TAG, "onDisconnect: $reason")
  }

  override fun onClientRoleChange(oldRole: Int, newRole: Int) {
    RoomLog.i(TAG, "onClientRoleChange: $oldRole, $newRole")
  }

  override fun onUserSubStreamVideoStart(uid: Long, profile: Int) {
    RoomLog.i(TAG, "onUserSubStreamVideoStart: $uid, $profile")
  }

  override fun onUserSubStreamVideoStop(uid: Long) {
    RoomLog.i(TAG, "onUserSubStreamVideoStop: $uid")
  }

  /**
   * The mute flag prints as true or false, for example "onUserAudioMute: 7, true".
   */
  override fun onUserAudioMute(uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserAudioMute: $uid, $mute")
  }

  override fun onUserVideoMute(uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserVideoMute: $uid, $mute")
  }

  override fun onUserVideoMute(type: NERtcVideoStreamType?, uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserVideoMute: type=$type, uid=$uid, mute=$mute")
  }

  override fun onFirstAudioDataReceived(uid: Long) {
    RoomLog.i(TAG, "onFirstAudioDataReceived: $uid")
  }

  override fun onFirstVideoDataReceived(uid: Long) {
    RoomLog.i(TAG, "onFirstVideoDataReceived: $uid")
  }

  override fun onFirstVideoDataReceived(type: NERtcVideoStreamType?, uid: Long) {
    RoomLog.i(TAG, "onFirstVideoDataReceived: type=$type, uid=$uid")
  }

  override fun onFirstAudioFrameDecoded(uid: Long) {
    RoomLog.i(TAG, "onFirstAudioFrameDecoded: $uid")
  }

  override fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {
    RoomLog.i(TAG, "onFirstVideoFrameDecoded: $uid, $width, $height")
  }

  override fun onFirstVideoFrameDecoded(
    type: NERtcVideoStreamType?,
    uid: Long,
    width: Int,
    height: Int
  ) {
    RoomLog.i(
      TAG,
      "onFirstVideoFrameDecoded: type=$type, uid=$uid, width=$width, height=$height"
    )
  }

  override fun onUserVideoProfileUpdate(uid: Long, maxProfile: Int) {
    RoomLog.i(TAG, "onUserVideoProfileUpdate: $uid, $maxProfile")
  }

  override fun onAudioDeviceChanged(selected: Int) {
    RoomLog.i(TAG, "onAudioDeviceChanged: $selected")
  }

  override fun onAudioDeviceStateChange(deviceType: Int, deviceState: Int) {
    RoomLog.i(TAG, "onAudioDeviceStateChange: $deviceType, $deviceState")
  }

  override fun onVideoDeviceStageChange(deviceState: Int) {
    RoomLog.i(TAG, "onVideoDeviceStageChange: $deviceState")
  }

  override fun onConnectionTypeChanged(newConnectionType: Int) {
    RoomLog.i(TAG, "onConnectionTypeChanged: $newConnectionType")
  }

  /**
   * This engine-level reconnect callback gets no channel or uid, so the line holds only the event
   * name.
   */
  override fun onReconnectingStart() {
    RoomLog.i(TAG, "onReconnectingStart")
  }

  override fun onReJoinChannel(result: Int, channelId: Long) {
    RoomLog.i(TAG, "onReJoinChannel: $result, $channelId")
  }

  /**
   * From here through onLiveStreamState the bodies are empty, so audio mixing, effect, volume and
   * live-stream events produce no log output.
   */
  override fun onAudioMixingStateChanged(reason: Int) {}

  override fun onAudioMixingTimestampUpdate(timestampMs: Long) {}

  override fun onAudioEffectTimestampUpdate(effectId: Long, timeStampMS: Long) {}

  override fun onAudioEffectFinished(effectId: Int) {}

  override fun onLocalAudioVolumeIndication(volume: Int) {}

  override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {}

  override fun onRemoteAudioVolumeIndication(
    volumeArray: Array<NERtcAudioVolumeInfo>?,
    totalVolume: Int
  ) {}

  override fun onLiveStreamState(taskId: String?, pushUrl: String?, liveState: Int) {}

  /**
   * State and reason are written as raw integers separated by a space, for example
   * "onConnectionStateChanged: 3 0".
   */
  override fun onConnectionStateChanged(state: Int, reason: Int) {
    RoomLog.i(TAG, "onConnectionStateChanged: $state $reason")
  }

  override fun onCameraFocusChanged(rect: Rect?) {}

  override fun onCameraExposureChanged(rect: Rect?) {}

  /**
   * The SEI text is logged verbatim. When the SDK passes null, the string template prints the word
   * null.
   */
  override fun onRecvSEIMsg(userID: Long, seiMsg: String?) {
    RoomLog.i(TAG, "onRecvSEIMsg: userID=$userID seiMsg=$seiMsg")
  }

  /**
   * Errors and warnings are logged at info level like every other event, so filtering the log by
   * level will not single them out.
   */
  override fun onError(code: Int) {
    RoomLog.i(TAG, "onError: $code")
  }

  override fun onWarning(code: Int) {
    RoomLog.i(TAG, "onWarning: $code")
  }

  override fun onAudioRecording(state: Int, filePath: String?) {}

  override fun onMediaRelayStatesChange(state: Int, channelName: String?) {}

  override fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {}

  override fun onLocalPublishFallbackToAudioOnly(
    isFallback: Boolean,
    streamType: NERtcVideoStreamType?
  ) {}

  override fun onRemoteSubscribeFallbackToAudioOnly(
    uid: Long,
    isFallback: Boolean,
    streamType: NERtcVideoStreamType?
  ) {}

  override fun onLastmileQuality(quality: Int) {}

  override fun onLastmileProbeResult(result: LastmileProbeResult?) {}

  override fun onMediaRightChange(isAudioBanned: Boolean, isVideoBanned: Boolean) {}

  override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {}

  override fun onUserSubStreamAudioStart(uid: Long) {}

  override fun onUserSubStreamAudioStop(uid: Long) {}

  override fun onUserSubStreamAudioMute(uid: Long, mute: Boolean) {}

  override fun onPermissionKeyWillExpire() {
    RoomLog.i(TAG, "onPermissionKeyWillExpire")
  }

  /**
   * Only the callback name is written; the key, error and timeout are not included in the line.
   */
  override fun onUpdatePermissionKey(key: String?, error: Int, timeout: Int) {
    RoomLog.i(TAG, "onUpdatePermissionKey")
  }

  override fun onLocalVideoWatermarkState(type: NERtcVideoStreamType?, state: Int) {}

  override fun onAsrCaptionStateChanged(asrState: Int, code: Int, message: String?) {}

  override fun onAsrCaptionResult(result: Array<NERtcAsrCaptionResult>?, resultCount: Int) {}

  /**
   * This tag is shared by every line this class writes.
   */
  companion object {
    private const val TAG = "RoomRtcCallback"
  }
}
