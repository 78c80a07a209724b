/*
 * Starts local screen sharing only after the server accepts a subVideo stream for this member.
 * Capture settings come from the caller's configuration or, failing that, from the local role's
 * screen params. The room service is then asked to publish the stream, optionally naming a remote
 * sharer to take over from. Engine capture starts only on server success, and an engine error is
 * reported and capture stopped. Every outcome goes through the callback built from the ApiEvent.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NERoomDegradationPreference
import com.netease.yunxin.kit.roomkit.api.model.NERoomSubStreamContentPrefer
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoFrameRate
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoSubStreamConfiguration
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

internal suspend fun RtcControllerImpl.runStartScreenShare(
  configuration: NERoomVideoSubStreamConfiguration?,
  stopCurrentShare: Boolean,
  callback: NECallback<Unit>,
  screenShareResultData: Intent,
  mediaProjectionCallback: MediaProjection.Callback,
) {
  val event =
    ApiEvent("startScreenShare").apply {
      addParam("configuration", configuration)
      addParam("stopCurrentShare", stopCurrentShare)
    }
  val contextCallback = createApiAndLogEventCallback(event, callback)
  // Fails with -1 before any server call when the local device is not in the RTC channel, so
  // nothing is published or captured.
  if (!myself.isLocalDeviceInRtcChannel()) {
    return contextCallback.onResult(-1, "Not in rtc channel")
  }
  val shareConfiguration =
    if (configuration != null) {
      NERtcScreenConfig().apply {
        videoProfile = configuration.videoProfile.value
        frameRate = NERoomVideoFrameRate.convertToNERtcVideoFrameRate(configuration.frameRate)
        minFramerate = configuration.minFrameRate
        bitrate = configuration.bitrate
        minBitrate = configuration.minBitrate
        contentPrefer =
          NERoomSubStreamContentPrefer.convertToNERtcScreenContentPrefer(
            configuration.contentPrefer
          )
        degradationPrefer =
          NERoomDegradationPreference.convertToNERtcDegradationPreference(
            configuration.degradationPrefer
          )
      }
    } else {
      // With no configuration and no role screen params, the engine's default NERtcScreenConfig is
      // used unchanged.
      NERtcScreenConfig().also {
        val screens = roomData.localMember.role.params?.screen
        if (screens != null) {
          it.videoProfile = RtcUtils.getRtcVideoProfile(screens.videoProfile)
          it.frameRate = RtcUtils.getRtcVideoFrameRate(screens.fps)
          it.contentPrefer =
            NERtcScreenConfig.NERtcSubStreamContentPrefer.CONTENT_PREFER_MOTION // 共享屏幕做motion
          it.degradationPrefer =
            NERtcEncodeConfig.NERtcDegradationPreference.DEGRADATION_MAINTAIN_QUALITY // 动态帧率
        }
      }
    }
  executeCatching {
      // the remote member currently sharing, whose share is to be taken over
      val otherShareUuid =
        if (stopCurrentShare) {
          // Takes the first remote member flagged as sharing, or null when none is sharing, in
          // which case no ext option is sent.
          roomData.firstRemoteMemberOrNull { it.isSharingScreen }
        } else {
          null
        }
      // Added after the lookup so the reported event carries the sharer being taken over, or null.
      event.addParam("sharingUserUuid", otherShareUuid?.uuid)
      val payload = mapOf("value" to 1)
      val option = otherShareUuid?.let { mapOf("sharingUserUuid" to it.uuid) }
      // A "subVideo" payload of value 1 asks the server to add this member's sub stream, with the
      // sharer's uuid in ext when one was found.
      retrofitRoomService.updateMemberStream(roomUuid, userUuid, "subVideo", payload, queries = option)
    }
    .onSuccess {
      // subVideo推流成功，本地才开始采集
      RoomLog.i("RtcControllerImpl", "add video sub stream success")
      cancelSyncScreenShareMuteStateJob()
      val code =
        rtcRepository.startScreenCapture(
          shareConfiguration,
          screenShareResultData,
          mediaProjectionCallback,
        )
      RoomLog.i("RtcControllerImpl", "startScreenCaptureInner: config=$shareConfiguration, result=$code")
      // Engine code 0 is success; any other code is passed to the callback unchanged, and capture
      // is then stopped.
      if (code == 0) {
        contextCallback.successWith(Unit)
      } else {
        contextCallback.onResult(code, "engine start screen share error")
        rtcRepository.stopScreenCapture()
      }
    }
    .onFailure { code, msg ->
      RoomLog.e("RtcControllerImpl", "add video sub stream error: code=$code, msg=$msg")
      // The server refused the stream, so engine capture never started and the server's code is
      // forwarded.
      contextCallback.onResult(code, "add video sub stream error: code=$code, msg=$msg")
    }
}
