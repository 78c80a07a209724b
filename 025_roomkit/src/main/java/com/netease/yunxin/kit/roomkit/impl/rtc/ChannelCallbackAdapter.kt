/*
 * Gives every NERtcChannelCallback method an empty body, so a subclass can override only the
 * channel events it needs and inherit no-ops for the rest. No method keeps state or calls another,
 * so overriding one leaves the others unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import java.nio.ByteBuffer

/**
 * The class is open but not abstract, so a plain instance is already a complete callback that
 * ignores every channel event.
 */
internal open class ChannelCallbackAdapter : NERtcChannelCallback {

  override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {}

  override fun onLeaveChannel(result: Int) {}

  override fun onUserJoined(uid: Long) {}

  /**
   * The two onUserJoined overloads are empty and not linked, because neither forwards to the
   * other. A subclass that wants join events must override whichever form the SDK invokes, and the
   * same holds for the leave overloads.
   */
  override fun onUserJoined(uid: Long, joinExtraInfo: NERtcUserJoinExtraInfo?) {}

  override fun onUserLeave(uid: Long, reason: Int) {}

  override fun onUserLeave(uid: Long, reason: Int, leaveExtraInfo: NERtcUserLeaveExtraInfo?) {}

  override fun onUserAudioStart(uid: Long) {}

  override fun onUserAudioStop(uid: Long) {}

  override fun onUserVideoStart(uid: Long, maxProfile: Int) {}

  /**
   * The video start overloads with and without streamType are independent, as are the stop, mute
   * and first-data pairs. Overriding one form leaves the other silent.
   */
  override fun onUserVideoStart(uid: Long, streamType: NERtcVideoStreamType?, maxProfile: Int) {}

  override fun onUserVideoStop(uid: Long) {}

  override fun onUserVideoStop(uid: Long, streamType: NERtcVideoStreamType?) {}

  override fun onDisconnect(reason: Int) {}

  override fun onClientRoleChange(oldRole: Int, newRole: Int) {}

  override fun onUserSubStreamVideoStart(uid: Long, maxProfile: Int) {}

  override fun onUserSubStreamVideoStop(uid: Long) {}

  override fun onLocalAudioFirstPacketSent(audioStreamType: NERtcAudioStreamType?) {}

  override fun onUserAudioMute(uid: Long, muted: Boolean) {}

  override fun onUserVideoMute(uid: Long, muted: Boolean) {}

  override fun onUserVideoMute(streamType: NERtcVideoStreamType?, uid: Long, muted: Boolean) {}

  override fun onFirstAudioDataReceived(uid: Long) {}

  override fun onFirstVideoDataReceived(uid: Long) {}

  override fun onFirstVideoDataReceived(streamType: NERtcVideoStreamType?, uid: Long) {}

  override fun onFirstAudioFrameDecoded(userID: Long) {}

  override fun onFirstVideoFrameDecoded(userID: Long, width: Int, height: Int) {}

  override fun onFirstVideoFrameDecoded(streamType: NERtcVideoStreamType?, userID: Long, width: Int, height: Int) {}

  /**
   * Unlike the decode callbacks, first-render has a single form that carries both the stream type
   * and the elapsed time.
   */
  override fun onFirstVideoFrameRender(userID: Long, streamType: NERtcVideoStreamType?, width: Int, height: Int, elapsedTime: Long) {}

  override fun onRemoteVideoSizeChanged(userId: Long, videoType: NERtcVideoStreamType?, width: Int, height: Int) {}

  override fun onLocalVideoRenderSizeChanged(videoType: NERtcVideoStreamType?, width: Int, height: Int) {}

  override fun onReconnectingStart(channelId: Long, uid: Long) {}

  override fun onReJoinChannel(result: Int, channelId: Long) {}

  override fun onLocalAudioVolumeIndication(volume: Int) {}

  override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {}

  /**
   * The array is out-projected, so an override can read it but not store into it. It may also be
   * null, so check it before iterating.
   */
  override fun onRemoteAudioVolumeIndication(volumeArray: Array<out NERtcAudioVolumeInfo>?, totalVolume: Int) {}

  override fun onLiveStreamState(taskId: String?, pushUrl: String?, liveState: Int) {}

  override fun onConnectionStateChanged(state: Int, reason: Int) {}

  override fun onRecvSEIMsg(userID: Long, seiMsg: String?) {}

  override fun onMediaRelayStatesChange(state: Int, channelName: String?) {}

  override fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {}

  override fun onLocalPublishFallbackToAudioOnly(isFallback: Boolean, streamType: NERtcVideoStreamType?) {}

  override fun onRemoteSubscribeFallbackToAudioOnly(uid: Long, isFallback: Boolean, streamType: NERtcVideoStreamType?) {}

  override fun onMediaRightChange(isAudioBannedByServer: Boolean, isVideoBannedByServer: Boolean) {}

  override fun onUserSubStreamAudioStart(uid: Long) {}

  override fun onUserSubStreamAudioStop(uid: Long) {}

  override fun onUserSubStreamAudioMute(uid: Long, muted: Boolean) {}

  override fun onUserDataStart(uid: Long) {}

  override fun onUserDataStop(uid: Long) {}

  /**
   * The buffer may be null, and its size arrives as a separate Long parameter.
   */
  override fun onUserDataReceiveMessage(uid: Long, bufferData: ByteBuffer?, bufferSize: Long) {}

  override fun onUserDataStateChanged(uid: Long) {}

  override fun onUserDataBufferedAmountChanged(uid: Long, previousAmount: Long) {}

  /**
   * With the inherited empty bodies, channel errors and warnings are dropped unless a subclass
   * overrides these two methods.
   */
  override fun onError(code: Int) {}

  override fun onWarning(code: Int) {}

  override fun onApiCallExecuted(apiName: String?, result: Int, message: String?) {}

  override fun onLabFeatureCallback(key: String?, param: Any?) {}
}
