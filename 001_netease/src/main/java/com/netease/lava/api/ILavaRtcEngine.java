/*
 * Public engine API as an abstract class, plus static helpers that need no instance. create takes
 * the object returned by LavaRtcEngineImpl.getInstance and runs initialize with the context,
 * config and sink. It hands that object back only when initialize succeeds, so callers must
 * null-check before calling anything else. Most operations return an int. The static helpers
 * return fixed build identifiers and pass permission checks and SHA-1 digests on to other classes.
 */
package com.netease.lava.api;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.api.model.RTCQosCompatParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.api.model.RTCSocksProxyOptions;
import com.netease.lava.api.model.RTCVideoCompatParam;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.base.util.SystemPermissionUtils;
import com.netease.lava.impl.LavaRtcEngineImpl;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.EglBase;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class ILavaRtcEngine {
    public abstract void dispose();

    /**
     * Runs initialize on whatever getInstance returns each time it is called; a false result from
     * initialize is turned into null instead of returning the engine.
     */
    public static ILavaRtcEngine create(Context context, RTCEngineConfig config, ILavaRTCEngineSink sink) {
        LavaRtcEngineImpl engine = LavaRtcEngineImpl.getInstance();
        boolean ret = engine.initialize(context, config, sink);
        return ret ? engine : null;
    }

    /**
     * Loopback is switched on here, and its video target is set separately through
     * setLoopBackVideoRender.
     */
    public abstract int localLoopBack(boolean enable);

    /**
     * The create and destroy pair manages one external capturer; destroy takes no argument, so it
     * acts on whichever capturer the engine holds.
     */
    public abstract IVideoCapturer createExternalVideoCapturer();

    public abstract void destroyExternalVideoCapturer();

    /**
     * Takes the result Intent from Android's screen-capture permission request plus a
     * MediaProjection.Callback, so the capture permission must already be granted before this
     * call.
     */
    public abstract int startScreenCast(RTCVideoEncoderConfigure encoderConfig, Intent mediaProjectionPermissionResultData,
                               MediaProjection.Callback mediaProjectionCallback);

    public abstract int stopScreenCast();

    public abstract int startPreview(boolean frontCamera, int streamType);

    public abstract int switchCamera();

    public abstract int stopPreview();

    public abstract CameraVideoCapturer getCamera();

    public abstract int setLocalVideoRender(IVideoRender videoRender);

    public abstract int setScreenCastRender(IVideoRender videoRender);

    /**
     * Remote renders are bound per uid and streamId, so each stream of a user needs its own
     * render.
     */
    public abstract int setRemoteVideoRender(IVideoRender videoRender, long uid, String streamId);

    public abstract int setLoopBackVideoRender(IVideoRender videoRender);

    public abstract int joinRoom(RTCLoginParam loginParam);

    /**
     * Start and update take the full list of relay targets each time, as an ArrayList of
     * RTCMediaRelayParam, rather than a single change.
     */
    public abstract int startMediaRelay(ArrayList<RTCMediaRelayParam> mediaRelayParams);

    public abstract int updateMediaRelay(ArrayList<RTCMediaRelayParam> mediaRelayParams);

    public abstract int stopMediaRelay();

    public abstract int changeUserRole(int role);

    public abstract int leaveRoom(int reason);

    public abstract int reconnect();

    public abstract int startAudio(int audioRouteMode);

    public abstract int stopAudio(int reason);

    public abstract int subscribeAudio(long uid);

    public abstract int unsubscribeAudio(long uid);

    public abstract int subscribeASLAudio();

    public abstract int unsubscribeASLAudio();

    public abstract int muteAudio();

    public abstract int unMuteAudio();

    public abstract int startVideo(boolean highQuality);

    public abstract int setVideoConfig(RTCVideoEncoderConfigure encoderConfig);

    public abstract int stopVideo();

    /**
     * Subscribing needs the streamType, but unsubscribing identifies the stream only by uid and
     * streamId.
     */
    public abstract int subscribeVideo(long uid, int streamType, String streamId);

    public abstract int unsubscribeVideo(long uid, String streamId);

    public abstract int muteVideo();

    public abstract int unMuteVideo();

    public abstract int muteRemoteAudio(long uid);

    public abstract int unMuteRemoteAudio(long uid);

    public abstract int muteRemoteVideo(long uid, String streamId);

    public abstract int unMuteRemoteVideo(long uid, String streamId);

    public abstract int setStatsObserver(ILavaRTCStatsObserver observer);

    public abstract int setStatsReportCallback(ILavaRTCStatsReportCallback callback);

    public abstract int setAudioFocusMode(int audioFocusMode);

    public abstract int startAudioDump(String filePath, long maxDumpSize);

    public abstract int stopAudioDump();

    public abstract int setAudioEffectPreset(int mode);

    public abstract int setVoiceBeautifierPreset(int mode);

    /**
     * Pitch is a double, while the equalizer below takes an int array of per-band gains.
     */
    public abstract int setLocalVoicePitch(double pitch);

    public abstract int setLocalVoiceEqualizations(int[] bandGain);

    public abstract int setVideoDump(String filePath, int type, long maxDumpSize, int dumpMode);

    public abstract int updateServerURL(RTCServerParam rtcServerParam);

    public abstract int updateRelayServerURL(RTCIceServerParam rtcIceServerParam);

    public abstract int updateSocksProxy(RTCSocksProxyOptions rtcSocksProxyOptions);

    public abstract int setStatsInterval(int seconds);

    public abstract int setLogStatsFrequency(int seconds);

    public abstract int setAudioLevelCallbackInterval(int intervalMs);

    public abstract int setVideoCropMode(int mode);

    public abstract int setVideoColorFormat(int format);

    public abstract int setEncrypt(boolean encrypt);

    public abstract int setLiveStreamEnable(boolean enable);

    public abstract int setPlayoutDeviceMute(boolean mute);

    public abstract int setRecordDeviceMute(boolean mute);

    public abstract int setRecordSignalVolume(int volume);

    public abstract int setPlayoutSignalVolume(int volume);

    public abstract int setRecordParam(RTCRecordParam rtcRecordParam);

    public abstract int setASLModeOn(boolean enable);

    public abstract int setAudioBlueToothSCO(boolean bluetoothSCO);

    public abstract int setAudioMode(int mode);

    public abstract int setAecType(int aecType, int aecStereo, int aecFreeTimeInMs);

    public abstract int setHowlingFlag(boolean enableHowlingFlag);

    public abstract int setAiNSEnable(boolean enableAiNS);

    public abstract int setAgcType(int aecType);

    public abstract int setNsType(int nsType);

    public abstract int setEarphone(boolean enable);

    public abstract int setIsAudioMix(boolean isAudioMix);

    public abstract int setAudioSource(int audioSource);

    /**
     * The external audio path is configured with a sample rate and channel count first; frames
     * pushed after that carry raw bytes with an explicit size, timestamp and sample count.
     */
    public abstract int setExternalAudioSource(boolean enable, int sampleRate, int channels);

    public abstract int pushExternalAudioFrame(byte[] data, int size, int timeStamp,
                                      int sampleNums);

    /**
     * For external render, the caller supplies the ByteBuffer and the number of samples to pull
     * into it.
     */
    public abstract int setExternalAudioRender(boolean enable, int sampleRate, int channelCount);

    public abstract int pullExternalAudioFrame(ByteBuffer data, int sampleNums);

    public abstract int setAudioStreamType(int audioStreamType);

    public abstract int getAudioProcessingParam(RTCAudioProcessingParam param);

    public abstract int setAudioProcessingParam(RTCAudioProcessingParam param);

    public abstract int setVideoCompatParam(RTCVideoCompatParam param);

    public abstract int setQosCompatParam(RTCQosCompatParam param);

    /**
     * Unlike the setters around it, this returns an RTCCompatParam built from a JSON string
     * instead of an int.
     */
    public abstract RTCCompatParam convertCompatParam(String paramJson);

    public abstract int setChannelProfile(int profile);

    public abstract int updateAudioProfile(RTCAudioProfileParam rtcAudioProfileParam);

    public abstract int setVideoPubMode(int pubMode);

    public abstract int setAudioOutputDevice(int deviceId);

    public abstract EglBase.Context getEglSharedContext();

    /**
     * Static, so it can be called without an engine instance; it goes straight to a native method
     * on LavaRtcEngineImpl.
     */
    public static String getSha1Digest(String authId) {
        return LavaRtcEngineImpl.nativeGetSha1Digest(authId);
    }

    public abstract void setAudioDeviceObserver(ILavaRTCAudioDeviceObserver observer);

    public abstract boolean isSpeakerphoneOn();

    public abstract int setSpeakerphoneOn(boolean mode);

    public abstract void setVideoFrameFilter(IVideoFrameFilter videoFrameFilter);

    public abstract int setAudioFrameFilter(IAudioFrameFilter audioFrameFilter);

    public abstract int setAudioProcessObserver(IAudioProcessObserver audioProcessObserver);

    public abstract int setRecordingAudioFrameParameters(RTCAudioFrameRequestFormat audioFrame);

    public abstract int setPlaybackAudioFrameParameters(RTCAudioFrameRequestFormat audioFrame);

    public abstract int setMixedAudioFrameParameters(RTCAudioFrameRequestFormat audioFrame);

    public abstract int takeSnapshot(long uid, String streamId, IVideoSnapShot snapshotListener);

    /**
     * These static getters return literal constants that identify the build; they need no engine
     * instance and change only when the literals are edited.
     */
    public static String versionName() {
        return "4.2.205";
    }

    public static int versionCode() {
        return 2318;
    }

    public static String buildType() {
        return "release";
    }

    public static String buildDate() {
        return "Mon Dec 20 14:09:16 2021";
    }

    public static String buildRevision() {
        return "9d500bf60d";
    }

    public static String webrtcRevision() {
        return "3e800b243";
    }

    public static String mediaServerRevision() {
        return "rev_unknown";
    }

    public static String buildHost() {
        return "builder@buildhost.example";
    }

    public static String buildBranch() {
        return "HEAD";
    }

    /**
     * Static pass-through that returns the list produced by SystemPermissionUtils for the given
     * context.
     */
    public static List<String> checkPermission(Context context) {
        return SystemPermissionUtils.checkPermission(context);
    }

    public abstract void authBeautyRequest(String appid, String ak, String secret);

    /**
     * startBeauty and stopBeauty bracket the beauty feature; enableBeauty, the property setter and
     * the add and remove calls below come between them.
     */
    public abstract int startBeauty(Context context);

    public abstract void stopBeauty();

    public abstract void enableBeauty(boolean enable);

    public abstract int setBeautyProperty(int type, float value);

    /**
     * Each add method takes a resource path and returns an int, while its matching remove takes no
     * argument and returns void, so each category holds at most what the last add set.
     */
    public abstract int addBeautyFilter(String resPath);

    public abstract void removeBeautyFilter();

    public abstract int setBeautyFilterStrength(float value);

    public abstract int addBeautySticker(String resPath);

    public abstract void removeBeautySticker();

    public abstract int addBeautyMakeup(String resPath);

    public abstract void removeBeautyMakeup();

    /**
     * Returns a long handle; every other mix method below takes that taskHandle to name the task
     * it acts on.
     */
    public abstract long createAudioMixTask(int type, String path, boolean loop, int replaceInterval,
                                   boolean earphoneMonitor, int volume);

    public abstract int addMixTask(long taskHandle);

    public abstract int removeMixTask(long taskHandle);

    public abstract int removeMixTaskAll();

    public abstract int pauseMixTask(long taskHandle);

    public abstract int resumeMixTask(long taskHandle);

    public abstract int seekMixTask(long taskHandle, long timestampMs);

    /**
     * Send volume and play volume are kept apart per task, each with its own getter and setter.
     */
    public abstract int getMixSendVolume(long taskHandle);

    public abstract int setMixSendVolume(long taskHandle, int volume);

    public abstract int getMixPlayVolume(long taskHandle);

    public abstract int setMixPlayVolume(long taskHandle, int volume);

    /**
     * Duration and current position are longs, and seekMixTask takes its target in milliseconds.
     */
    public abstract long getMixDuration(long taskHandle);

    public abstract long getMixCurrentTimestamp(long taskHandle);

    public abstract int clearStats();

    public abstract int sendSEIMsg(String msg, boolean reliable);

    public abstract int isValidByEncodeConfig(RTCVideoEncoderConfigure encoderConfig);

    public abstract int switchChannel(long newCid, String token, boolean forcedKeyFrame);

    public abstract int adjustUserPlaybackSignalVolume(long uid, int volume);

    /**
     * startAudioRecording takes the output path, sample rate and quality; stopAudioRecording takes
     * nothing.
     */
    public abstract int startAudioRecording(String filePath, int sampleRate, int quality);

    public abstract int stopAudioRecording();

    public abstract int updateServerToken(String token);

    /**
     * Free-form settings go in as one JSON string rather than typed fields.
     */
    public abstract int setPrivateParameter(String json);

    public abstract int reconnectBlueTooth();

    public abstract void dealLeaveRoom();

    public abstract int enableAslStream(boolean enable);
}
