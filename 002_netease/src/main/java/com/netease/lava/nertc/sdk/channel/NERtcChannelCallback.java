/*
 * Receives the events a channel reports: join, leave and reconnection outcomes, remote users'
 * audio, video, sub-stream and data-channel start, stop and mute, first-frame milestones, volume
 * indications, live-stream, media-relay and fallback states, and errors or warnings. An
 * implementation is registered on a channel through NERtcChannel.setChannelCallback. Every method
 * here is abstract, so an implementer must supply all of them, including the deprecated ones and
 * the overloads that only add a stream type or extra info.
 */
package com.netease.lava.nertc.sdk.channel;

import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

import java.nio.ByteBuffer;

public interface NERtcChannelCallback {

    /**
     * Reports the outcome of a joinChannel call together with the channel id and uid.
     */
    void onJoinChannel(int result,long channelId,long elapsed,long uid);

    void onLeaveChannel(int result);

    /**
     * Older form of the join notice; the overload below adds NERtcUserJoinExtraInfo, but both
     * still have to be implemented.
     */
    @Deprecated
    void onUserJoined(long uid);

    /**
     * 远端用户加入频道
     *
     * @param uid 加入频道的用户 id
     * @param info 用户加入频道的附加信息
     */
    void onUserJoined(long uid, NERtcUserJoinExtraInfo info);

    /**
     * Deprecated in the same way as the older join notice; the replacement below also carries
     * NERtcUserLeaveExtraInfo.
     */
    @Deprecated
    void onUserLeave(long uid, int reason);

    /**
     * 远端用户离开频道
     *
     * @param uid 离开频道的用户 id
     * @param reason 离开原因
     * @param info 用户离开频道的附加信息
     */
    void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo info);

    void onUserAudioStart(long uid);

    void onUserAudioStop(long uid);

    void onUserVideoStart(long uid, int maxProfile);

    void onUserVideoStop(long uid);

    void onDisconnect(int reason);

    void onClientRoleChange(int oldRole, int newRole);

    void onUserSubStreamVideoStart(long uid, int maxProfile);

    void onUserSubStreamVideoStop(long uid);

    void onUserAudioMute(long uid, boolean mute);

    void onUserVideoMute(long uid, boolean mute);

    /**
     * Overload that states which video stream type the mute applies to.
     */
    void onUserVideoMute(NERtcVideoStreamType type, long uid, boolean mute);

    void onFirstAudioDataReceived(long uid);

    void onFirstVideoDataReceived(long uid);

    void onFirstVideoDataReceived(NERtcVideoStreamType type, long uid);

    void onFirstAudioFrameDecoded(long uid);

    void onFirstVideoFrameDecoded(long uid, int width, int height);

    void onFirstVideoFrameRender(long uid, NERtcVideoStreamType streamType, int width, int height, long elapsed);

    void onFirstVideoFrameDecoded(NERtcVideoStreamType type, long uid, int width, int height);

    void onRemoteVideoSizeChanged(long uid, NERtcVideoStreamType type, int width, int height);

    void onLocalVideoRenderSizeChanged(NERtcVideoStreamType type, int width, int height);

    void onReconnectingStart(long cid, long uid);
    void onReJoinChannel(int cid, long uid);

    void onLocalAudioVolumeIndication(int volume);

    /**
     * Variant that adds vadFlag, the voice-detection result that the enableVadCallback argument of
     * enableAudioVolumeIndication turns on.
     */
    void onLocalAudioVolumeIndication(int volume, boolean vadFlag);

    /**
     * 远端发言者的音量提示回调<br>
     * 该回调在 enableAudioVolumeIndication(boolean, int, boolean) 开启后有效<br>
     *
     * @param info 发言者的音量信息数组
     * @param length info数组的长度
     */
    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] info, int length);

    void onLiveStreamState(String taskId, String pushUrl, int status);

    void onConnectionStateChanged(int state, int reason);

    /**
     * Delivers a remote user's SEI message sent with sendSEIMsg.
     */
    void onRecvSEIMsg(long userID, String seiMsg);

    /**
     * State changes of a relay started by startChannelMediaRelay, tagged with a channel name.
     */
    void onMediaRelayStatesChange(int state, String channelName);

    void onMediaRelayReceiveEvent(int event, int code, String channelName);

    /**
     * 本地发布流回退为音频流或从音频流恢复的回调
     * @param isFallback 是否已回退
     * @param type 视频流类型
     */
    void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType type);

    /**
     * 远端订阅流回退为音频流或从音频流恢复的回调
     * @param uid 用户id
     * @param isFallback 是否已回退
     * @param type 视频流类型
     */
    void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType type);

    void onMediaRightChange(boolean isAudioBanned, boolean isVideoBanned);

    void onUserSubStreamAudioStart(long uid);
    void onUserSubStreamAudioStop(long uid);
    void onUserSubStreamAudioMute(long uid, boolean mute);

    void onUserDataStart(long uid);

    void onUserDataStop(long uid);

    /**
     * The payload comes as a ByteBuffer with its length passed separately, so read it using that
     * length.
     */
    void onUserDataReceiveMessage(long uid, ByteBuffer message, long length);

    void onUserDataStateChanged(long state);

    /**
     * Reports a change in a remote user's buffered data amount and passes the previous amount.
     */
    void onUserDataBufferedAmountChanged(long uid, long previousAmount);

    void onError(int errorCode);

    void onWarning(int warnCode);

    /**
     * Reports the result of an API call as a module name, an error code and error text.
     */
    void onApiCallExecuted(String module, int errCode, String error);

    void onLabFeatureCallback(String key, Object var);

    /**
     * Stream-typed forms of the video start and stop notices, alongside the untyped
     * onUserVideoStart and onUserVideoStop above.
     */
    void onUserVideoStart(long uid, NERtcVideoStreamType streamType, int maxProfile);

    void onUserVideoStop(long uid, NERtcVideoStreamType streamType);

    /**
     * The first local audio packet of the stream was sent.
     */
    void onLocalAudioFirstPacketSent(NERtcAudioStreamType audioStreamType);
}
