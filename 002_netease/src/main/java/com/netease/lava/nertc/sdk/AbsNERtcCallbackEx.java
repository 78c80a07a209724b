/*
 * Gives every NERtcCallbackEx event an empty body, so a listener overrides only the events it
 * handles and ignores the rest. The class is abstract though it declares no abstract method, so it
 * is only used through subclasses such as EmptyNERtcCallbackEx, which overrides nothing and so
 * drops every event. Because the class is abstract, an interface method that gets no body here
 * does not break this file, but it stops every concrete subclass from compiling until one is
 * added.
 */
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

import java.nio.ByteBuffer;

/**
 * An NERtcCallbackEx whose callbacks all do nothing; subclasses override the ones they need.
 */
public abstract class AbsNERtcCallbackEx implements NERtcCallbackEx {

    /**
     * Every override here is an empty body with no return value, so an unhandled event has no
     * effect and a subclass never needs to call super.
     */
    @Override
    public void onJoinChannel(int resultCode, long channelId, long elapsed, long uid) {}

    @Override
    public void onLeaveChannel(int reason) {}

    @Override
    public void onUserJoined(long userId) {}

    /**
     * This overload and onUserJoined(long) are separate no-ops; overriding one leaves the other
     * silent, so a subclass wanting every join must override both.
     */
    @Override
    public void onUserJoined(long userId, NERtcUserJoinExtraInfo extraInfo) {}

    @Override
    public void onUserLeave(long userId, int reason) {}

    /**
     * As with the join overloads, the two-argument and three-argument leave events each stay empty
     * unless overridden separately.
     */
    @Override
    public void onUserLeave(long userId, int reason, NERtcUserLeaveExtraInfo extraInfo) {}

    @Override
    public void onUserAudioStart(long userId) {}

    @Override
    public void onUserAudioStop(long userId) {}

    @Override
    public void onUserVideoStart(long userId, int maxProfile) {}

    @Override
    public void onUserVideoStop(long userId) {}

    @Override
    public void onDisconnect(int reason) {}

    @Override
    public void onClientRoleChange(int oldRole, int newRole) {}

    @Override
    public void onUserSubStreamVideoStart(long userId, int maxProfile) {}

    @Override
    public void onUserSubStreamVideoStop(long userId) {}

    @Override
    public void onUserAudioMute(long userId, boolean mute) {}

    @Override
    public void onUserVideoMute(long userId, boolean mute) {}

    /**
     * Third of the video mute overloads alongside the main and sub-stream variants; the stream
     * type distinguishes them here.
     */
    @Override
    public void onUserVideoMute(NERtcVideoStreamType streamType, long userId, boolean mute) {}

    @Override
    public void onFirstAudioDataReceived(long userId) {}

    @Override
    public void onFirstVideoDataReceived(long userId) {}

    /**
     * Paired with onFirstVideoDataReceived(long); each overload is its own empty method.
     */
    @Override
    public void onFirstVideoDataReceived(NERtcVideoStreamType streamType, long userId) {}

    @Override
    public void onFirstAudioFrameDecoded(long userId) {}

    @Override
    public void onFirstVideoFrameDecoded(long userId, int width, int height) {}

    @Override
    public void onFirstVideoFrameRender(long uid, NERtcVideoStreamType type, int width, int height, long elapsed) {}

    /**
     * Stream-typed variant of onFirstVideoFrameDecoded; overriding only the three-argument form
     * misses events delivered through this one.
     */
    @Override
    public void onFirstVideoFrameDecoded(NERtcVideoStreamType streamType, long userId, int width, int height) {}

    @Override
    public void onUserVideoProfileUpdate(long uid, int video) {}

    @Override
    public void onAudioDeviceChanged(int devicetype) {}

    @Override
    public void onAudioDeviceStateChange(int deviceType, int deviceState) {}

    @Override
    public void onVideoDeviceStageChange(int deviceStage) {}

    @Override
    public void onConnectionTypeChanged(int type) {}

    @Override
    public void onReconnectingStart() {}

    @Override
    public void onReJoinChannel(int result, long cid) {}

    @Override
    public void onAudioMixingStateChanged(int reason) {}

    @Override
    public void onAudioMixingTimestampUpdate(long timestampMs) {}

    @Override
    public void onAudioEffectTimestampUpdate(long effectId, long timestampMs) {}

    @Override
    public void onAudioEffectFinished(int soundId) {}

    @Override
    public void onLocalAudioVolumeIndication(int volume) {}

    /**
     * Overload of onLocalAudioVolumeIndication that adds the vad flag; both overloads stay empty
     * unless overridden separately.
     */
    @Override
    public void onLocalAudioVolumeIndication(int volume, boolean vad) {}

    /**
     * info is handed over as-is; an override that keeps the array past the call should copy what
     * it needs.
     */
    @Override
    public void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] info, int totalVolume) {}

    @Override
    public void onLiveStreamState(String type, String url, int state) {}

    @Override
    public void onConnectionStateChanged(int state, int reason) {}

    @Override
    public void onCameraFocusChanged(Rect focusRect) {}

    @Override
    public void onCameraExposureChanged(Rect exposureRect) {}

    @Override
    public void onRecvSEIMsg(long uid, String message) {}

    @Override
    public void onAudioRecording(int code, String path) {}

    @Override
    public void onError(int code) {}

    @Override
    public void onWarning(int code) {}

    @Override
    public void onApiCallExecuted(String apiName, int result, String message) {}

    @Override
    public void onMediaRelayStatesChange(int state, String channelName) {}

    @Override
    public void onMediaRelayReceiveEvent(int event, int code, String channelName) {}

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean fallback, NERtcVideoStreamType type) {}

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean fallback, NERtcVideoStreamType type) {}

    @Override
    public void onLastmileQuality(int quality) {}

    @Override
    public void onLastmileProbeResult(LastmileProbeResult probeResult) {}

    @Override
    public void onMediaRightChange(boolean audio, boolean video) {}

    @Override
    public void onRemoteVideoSizeChanged(long userId, NERtcVideoStreamType videoStreamType, int width, int height) {}

    @Override
    public void onLocalVideoRenderSizeChanged(NERtcVideoStreamType videoStreamType, int width, int height) {}

    @Override
    public void onVirtualBackgroundSourceEnabled(boolean enabled, int reason) {}

    @Override
    public void onUserSubStreamAudioStart(long userId) {}

    @Override
    public void onUserSubStreamAudioStop(long userId) {}

    @Override
    public void onUserSubStreamAudioMute(long userId, boolean mute) {}

    @Override
    public void onPermissionKeyWillExpire() {}

    @Override
    public void onUpdatePermissionKey(String permissionKey, int error, int timeOut) {}

    @Override
    public void onLocalVideoWatermarkState(NERtcVideoStreamType streamType, int status) {}

    @Override
    public void onUserDataStart(long uid) {}

    @Override
    public void onUserDataStop(long uid) {}

    /**
     * The message arrives as a ByteBuffer with a separate size; an override should read by size
     * rather than assume the buffer's limit matches it.
     */
    @Override
    public void onUserDataReceiveMessage(long uid, ByteBuffer buffer, long size) {}

    @Override
    public void onUserDataStateChanged(long uid) {}

    @Override
    public void onUserDataBufferedAmountChanged(long uid, long size) {}

    /**
     * param is untyped; an override must cast it according to eventName.
     */
    @Override
    public void onLabFeatureCallback(String eventName, Object param) {}

    /**
     * Stream-typed video start, separate from onUserVideoStart(long, int) and
     * onUserSubStreamVideoStart.
     */
    @Override
    public void onUserVideoStart(long uid, NERtcVideoStreamType streamType, int maxProfile) {}

    @Override
    public void onUserVideoStop(long uid, NERtcVideoStreamType streamType) {}

    @Override
    public void onAsrCaptionStateChanged(int asrState, int code, String message) {}

    @Override
    public void onAsrCaptionResult(NERtcAsrCaptionResult[] result, int resultCount) {}

    @Override
    public void onPlayStreamingStateChange(String streamId, int state, int reason) {}

    @Override
    public void onPlayStreamingReceiveSeiMessage(String streamId, String message) {}

    @Override
    public void onPlayStreamingFirstAudioFramePlayed(String streamId, long timeMs) {}

    /**
     * Last of the play-streaming events, identified by streamId rather than a user id.
     */
    @Override
    public void onPlayStreamingFirstVideoFrameRender(String streamId, long timeMs, int width, int height) {}
}
