/*
 * Callback interface that the native engine calls back into, every method carrying @Keep and
 * @CalledByNative. It covers room join and leave, per-user audio and video start, stop and mute,
 * device state and errors, connection and sync status, first-frame timing, SEI messages, audio
 * mixing and relay progress, live-stream and recording results, and beauty stats. All but two
 * methods return void. The recording and playout audio-level callbacks return an int, so their
 * value goes back to the native caller.
 */
package com.netease.lava.api;

import com.netease.lava.api.model.RTCAudioLevelInfo;
import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

@Keep
public interface ILavaRTCEngineSink {

    @Keep
    @CalledByNative
    void onJoinRoom(long roomId, int code, int reuseRtmpToken, int version, long elapsedMs, long uid, String token);

    @Keep
    @CalledByNative
    void onLeaveRoom(int reason);

    /**
     * The three relay callbacks share the code, errCode, msg and state fields; only start and stop
     * also carry a stats string, and the publish-success callback has none.
     */
    @Keep
    @CalledByNative
    void onMediaRelayStart(long code, long errCode, String msg, int state, String stats);

    @Keep
    @CalledByNative
    void onMediaRelayStop(long code, long errCode, String msg, int state, String stats);

    @Keep
    @CalledByNative
    void onMediaRelayPubSucc(long code, long errCode, String msg, int state);

    @Keep
    @CalledByNative
    void onUserJoin(long uid, String userName);

    @Keep
    @CalledByNative
    void onUserLeave(long uid, int reason);

    /**
     * Audio start reports the mute state at the moment the stream starts, separately from the
     * later onUserAudioMute and onUserAudioUnMute events.
     */
    @Keep
    @CalledByNative
    void onUserAudioStart(long uid, boolean isMute);

    @Keep
    @CalledByNative
    void onUserAudioStop(long uid);

    /**
     * Video events are keyed by both uid and streamId, since one user may have more than one video
     * stream.
     */
    @Keep
    @CalledByNative
    void onUserVideoStart(long uid, String streamId, int streamType);

    @Keep
    @CalledByNative
    void onUserVideoStop(long uid, String streamId);

    @Keep
    @CalledByNative
    void onUserVideoProfileUpdate(long uid, String streamId, int profile);

    @Keep
    @CalledByNative
    void onUserAudioMute(long uid);

    @Keep
    @CalledByNative
    void onUserAudioUnMute(long uid);

    @Keep
    @CalledByNative
    void onUserVideoMute(long uid, String streamId);

    @Keep
    @CalledByNative
    void onUserVideoUnMute(long uid, String streamId);

    @Keep
    @CalledByNative
    void onAudioDeviceStateChange(String deviceName, int deviceType, int deviceState);

    @Keep
    @CalledByNative
    void onAudioDeviceErr(String deviceName, int deviceType, int error, int reason, String streamType);

    @Keep
    @CalledByNative
    void onVideoDeviceStageChange(String deviceName, int deviceType, int deviceState);

    @Keep
    @CalledByNative
    void onDisconnect(int reason);

    @Keep
    @CalledByNative
    void onSyncFinished(int type);

    @Keep
    @CalledByNative
    void onFirstAudioDataReceived(long callStart, long time);

    @Keep
    @CalledByNative
    void onFirstVideoDataReceived(long callStart, String streamId);

    @Keep
    @CalledByNative
    void onFirstAudioFrameDecoded(long uid, long callStart, long time);

    /**
     * Besides the timing values, this carries the width and height of the first decoded frame for
     * the given stream.
     */
    @Keep
    @CalledByNative
    void onFirstVideoFrameDecoded(long uid, String streamId, long callStart, int width, int height, long time);

    @Keep
    @CalledByNative
    void onFirstVideoCompleteFrameReceived(long uid, String streamId, long callStart);

    @Keep
    @CalledByNative
    void onFirstVideoFrameToRender(long callStart, String streamId, long time, long startTime);

    @Keep
    @CalledByNative
    void onRecvSEIMsg(long uid, String seiMessage);

    @Keep
    @CalledByNative
    void onFirstAudioDataSent(long callStart);

    @Keep
    @CalledByNative
    void onFirstVideoDataSent(long callStart, String streamId);

    @Keep
    @CalledByNative
    void onConnectUpdate(int status);

    @Keep
    @CalledByNative
    void onAudioMixTaskStateChanged(long taskId, int taskState);

    @Keep
    @CalledByNative
    void onTimestampUpdate(long taskId, long millisecond);

    /**
     * One of the two callbacks that return an int rather than void, so the implementation must
     * always produce a value for the native side.
     */
    @Keep
    @CalledByNative
    int onRecordingAudioLevelStats(int audioLevel);

    /**
     * Gets one RTCAudioLevelInfo per entry in the server-side array, plus a total server volume
     * and a separate mixed level; like the recording variant, it returns an int to the native
     * caller.
     */
    @Keep
    @CalledByNative
    int onPlayoutAudioLevelStats(RTCAudioLevelInfo[] serverAudioLevel, int serverTotalVolume,
                                                  int mixedAudioLevel);

    @Keep
    @CalledByNative
    void onLiveStreamState(String taskId, String url, int code);

    /**
     * Generic completion for asynchronous calls: type tells the calls apart and result is an
     * untyped Object, so an implementation must cast result to suit each type.
     */
    @Keep
    @CalledByNative
    void onAsyncCallFinish(int code, int type, long param, Object result);

    @Keep
    @CalledByNative
    void onMediaConnectionStatusUpdate(int code, long param, int result);

    @Keep
    @CalledByNative
    void onSignalRestart();

    @Keep
    @CalledByNative
    void onUserRoleChanged(int role);

    @Keep
    @CalledByNative
    void onAudioRecording(int code, String filePath);

    @Keep
    @CalledByNative
    void onASLEnable(boolean enabled);

    /**
     * Stats arrive as a boxed Integer array rather than int[], so elements can be null and must be
     * unboxed with care.
     */
    @Keep
    @CalledByNative
    void onAuthBeautyStats(Integer[] stats);
}
