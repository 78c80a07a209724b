/*
 * Callbacks that the native engine invokes to report events. These cover joining and leaving,
 * remote users' audio, video and data streams, devices, audio mixing and effects, media relay,
 * permission keys and errors. Every method is marked as called from native code. JNI finds a
 * method by its exact name and signature, so renaming one or changing its parameter types breaks
 * the native call. Most state and reason arguments are plain ints, whose codes are defined in
 * interfaces such as LiteSDKChannelState.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.nio.ByteBuffer;

@Keep
public interface LiteSDKEngineSink {
    /**
     * channelId and userId are longs here, unlike the int uid in LiteSDKAudioVolumeInfo.
     * channelName arrives last, after the numeric fields.
     */
    @CalledByNative
    void onJoin(int result, long channelId, long userId, int state, long elapsed, String channelName);
    @CalledByNative
    void onLeave(int result, long duration);
    @CalledByNative
    void onDisconnect(int result);
    @CalledByNative
    void onUserJoin(long uid, String joinInfo, String customInfo);
    /**
     * reason is a plain int; nothing in this signature ties it to a particular code interface.
     */
    @CalledByNative
    void onUserLeave(long uid, int reason, String customInfo);
    @CalledByNative
    void onUserAudioStart(long uid, boolean isSystemMute,int state);
    /**
     * Mute callbacks pass a flag together with a state code, as do the audio start, stop and
     * first-data callbacks around them.
     */
    @CalledByNative
    void onUserAudioMute(long uid,boolean nmute, int state);
    @CalledByNative
    void onUserAudioStop(long uid, int state);
    @CalledByNative
    void onUserFirstAudioDataReceived(long uid, int state);
    @CalledByNative
    void onUserFirstAudioFrameDecoded(long uid, int state);
    @CalledByNative
    void onAudioDeviceRoutingChanged(int output);

    /**
     * This method and OnAudioDeviceError begin with a capital O, unlike most callbacks here.
     * Native code calls them by that exact spelling.
     */
    @CalledByNative
    void OnAudioDeviceStateChanged(String guid, int type, int state);
    @CalledByNative
    void OnAudioDeviceError(String guid, int type, int code);
    @CalledByNative
    void onAudioRecording(int code, String filePath);
    @CalledByNative
    void onAudioHasHowling(boolean howling);

    @CalledByNative
    void onLocalAudioVolumeIndication(int volume, boolean vadFlag);
    /**
     * speakerInfo is an array of LiteSDKAudioVolumeInfo objects built by native code. totalVolume
     * comes as a separate long.
     */
    @CalledByNative
    void onRemoteAudioVolumeIndication(LiteSDKAudioVolumeInfo[] speakerInfo, long totalVolume);
    /**
     * The subStream flag lets one callback report both main and sub video. Only the width is
     * passed here, not the height.
     */
    @CalledByNative
    void onUserVideoStart(long uid, int maxProfile, int streamType, boolean disabled, int videoWidth, boolean subStream);
    @CalledByNative
    void onUserVideoMute(long uid,boolean nmute, int state);
    @CalledByNative
    void onUserVideoStop(long uid, int state);
    @CalledByNative
    void onUserFirstVideoDataReceived(long uid, int state);
    @CalledByNative
    void onUserFirstVideoFrameDecoded(long uid, int videoWidth, int videoHeight, int elapsed);
    @CalledByNative
    void onUserFirstVideoFrameRender(long uid, int code, int videoWidth, int videoHeight, long frameTimeMs);
    /**
     * state and reason are plain ints. LiteSDKChannelState and LiteSDKChannelStateChangeReason
     * define codes with matching names.
     */
    @CalledByNative
    void onChannelStateChanged( int state, int reason);
    @CalledByNative
    void onVideoDeviceStateChanged(String deviceID, int deviceState);
    @CalledByNative
    void onVideoDeviceError(String deviceID, int errorType);
    @CalledByNative
    void onCameraFocusChanged( int rectXLen,  int rectYLen,  int rectWidth,  int rectHeight);
    @CalledByNative
    void onCameraExposureChanged( int rectXLen,  int rectYLen,  int rectWidth,  int rectHeight);
    @CalledByNative
    void onNetworkTypeChanged(int type);
    /**
     * Mixing callbacks carry no id, whereas the effect callbacks below pass an effectId to tell
     * effects apart.
     */
    @CalledByNative
    void onAudioMixingStateChanged(int state, int errorCode);
    @CalledByNative
    void onAudioMixingTimestampUpdate(long timeStamp);
    @CalledByNative
    void onAudioEffectFinished(int effectId);
    /**
     * timeStamp is a long, the same type as in onAudioMixingTimestampUpdate.
     */
    @CalledByNative
    void onAudioEffectTimestampUpdate(int effectId, long timeStamp);
    @CalledByNative
    void onLiveStreamState(String taskID, String url, int state);
    @CalledByNative
    void onError(int errorCode);
    @CalledByNative
    void onWarning(int code);
    @CalledByNative
    void onApiCallExecuted(String api, int errorCode, String result);

    //开始重新加入频道事件。
    @CalledByNative
    void OnRejoinStart(long uid, long reason);
    // 并行期重新加入频道事件
    @CalledByNative
    void OnRejoin(int state, long channelId, long userId);

    //用户角色切换通知
    @CalledByNative
    void onUserRoleChanged(int oldRole, int newRole);

    //云端推发布流降级为纯音频状态回调
    @CalledByNative
    void onPublishFallbackToAudioOnly(boolean isFallBack, boolean isSubVideo);
    //订阅流降级为纯音频状态回调
    @CalledByNative
    void onSubscribeFallbackToAudioOnly(long userID, boolean isFallBack, boolean isSubVideo);

    /**
     * Channels are named by string here, while onJoin also reports a numeric channelId.
     */
    @CalledByNative
    void onSwitchChannel(String fromChannel, int costTime, String toChannel);

    /**
     * This method and the relay callbacks below keep the capital-O spelling that native code looks
     * up.
     */
    @CalledByNative
    void OnVideoReceiveSizeChanged(long userID, int width, int height, int rotation);
    @CalledByNative
    void OnLocalVideoRenderSizeChanged(int width, int height, int rotation);
    @CalledByNative
    void onReceiveSEIMessage(long userID, String message);
    @CalledByNative
    void OnMediaRelayStateDidChange(int state, String fromChannelName, long fromUid);
    @CalledByNative
    void OnMediaRelayDidReceiveEvent(int code, int reason, String fromChannelName, long fromUid);
    @CalledByNative
    void onMediaRightDidChanged(boolean bAudio, boolean bVideo);
    @CalledByNative
    void onVirtualBackgroundSourceEnabled(boolean enable, int reason);
    @CalledByNative
    void onLocalVideoEncoderWatermarkState(int state, int error);

    @CalledByNative
    void onUserDataStart(long remoteUid);
    @CalledByNative
    void onUserDataStop(long remoteUid);
    /**
     * The payload comes as a ByteBuffer, with its length passed as a separate long.
     */
    @CalledByNative
    void onUserDataReceiveMessage(long remoteUid, ByteBuffer message, long length);
    @CalledByNative
    void onUserDataStateChanged(long state);
    /**
     * previousAmount comes before remoteUid, the reverse of the callbacks above that lead with the
     * user id.
     */
    @CalledByNative
    void onUserDataBufferedAmountChanged(long previousAmount, long remoteUid);

    @CalledByNative
    void onPermissionKeyWillExpire();
    /**
     * Reports the result of a permission key update with an error code, the channel name and an
     * elapsed value.
     */
    @CalledByNative
    void onUpdatePermissionKey(int error, String channelName, long elapse);

    @CalledByNative
    void onLabFeatureCallback(String key, String command);

    @CalledByNative
    void onPlayStreamingStateChange(String streamId, int state, int reason);

    @CalledByNative
    void onAsrCaptionStateChanged(int state, int code, String message);

    /**
     * streamType: 0 = main, 1 = sub.
     */
    @CalledByNative
    void onLocalAudioFirstPacketSent(int streamType);
}
