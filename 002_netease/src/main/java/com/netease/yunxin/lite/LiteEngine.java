/*
 * Java face of a native real-time media engine. Almost every public method is a native call whose
 * result comes straight from native code. The calls cover joining channels, audio and video
 * capture, mixing and effects, streaming, relays and beauty. The only constructor is private and
 * marked for native callers; it stores an engine pointer and a sink pointer. Native code later
 * reads and replaces those, plus four observer pointers, through private accessors. Native code
 * can also fetch both sides of one shared read-write lock.
 */
package com.netease.yunxin.lite;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.model.LiteSDKAudioEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameObserver;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameRequestFormat;
import com.netease.yunxin.lite.model.LiteSDKCameraCaptureConfiguration;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioEffectOption;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioMixingOption;
import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKJoinParameter;
import com.netease.yunxin.lite.model.LiteSDKMediaCryptoConfig;
import com.netease.yunxin.lite.model.LiteSDKMediaRelayItem;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsObserver;
import com.netease.yunxin.lite.model.LiteSDKPreDecodeObserver;
import com.netease.yunxin.lite.model.LiteSDKReverbParam;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.LiteSDKSpatializerRoomProperty;
import com.netease.yunxin.lite.model.LiteSDKTakeSnapshotCallback;
import com.netease.yunxin.lite.model.LiteSDKVideoCanvas;
import com.netease.yunxin.lite.model.LiteSDKVideoCorrectionConfiguration;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodeConfig;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKVideoEncoderQosObserver;
import com.netease.yunxin.lite.model.LiteSDKVideoFrame;
import com.netease.yunxin.lite.model.LiteSDKVirtualBackgroundSource;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskCallback;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskInfo;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkConfig;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Java callers get instances from LiteEngineCenter.createEngine, since there is no accessible
 * constructor.
 */
@Keep
public class LiteEngine {

    /**
     * Both getWriteLock and getReadLock hand out sides of this one final lock, so every native
     * caller on this engine uses the same instance.
     */
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    /**
     * Only the engine and sink pointers are set here; the four observer handle fields stay at zero
     * until their setters are called.
     */
    @CalledByNative
    private LiteEngine(final long nativeHandle, final long sinkNativeHandle) {
        mNativeHandle = nativeHandle;
        mSinkNativeHandle = sinkNativeHandle;
    }

    /**
     * Private and marked for native callers; no Java code in this class calls it, so native code
     * is the only reader of the engine pointer.
     */
    @CalledByNative
    private long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Native code can overwrite the engine pointer after construction; getNativeHandle then
     * returns the new value.
     */
    @CalledByNative
    private void setNativeHandle(final long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Sink pointer accessors follow the same native-only get and set pattern as the engine
     * pointer.
     */
    @CalledByNative
    private long getSinkNativeHandle() {
        return mSinkNativeHandle;
    }

    @CalledByNative
    private void setSinkNativeHandle(final long nativeHandle) {
        mSinkNativeHandle = nativeHandle;
    }

    /**
     * Each of the four observer kinds has a get and set pair like this one. The matching field
     * reads zero until native code stores a pointer in it.
     */
    @CalledByNative
    private long getAudioFrameObserverNativeHandle() {
        return mAudioFrameObserverNativeHandle;
    }

    @CalledByNative
    private void setAudioFrameObserverNativeHandle(final long nativeHandle) {
        mAudioFrameObserverNativeHandle = nativeHandle;
    }

    @CalledByNative
    private long getPreDecodeObserverNativeHandle() {
        return mPreDecodeObserverNativeHandle;
    }

    @CalledByNative
    private void setPreDecodeObserverNativeHandle(final long nativeHandle) {
        mPreDecodeObserverNativeHandle = nativeHandle;
    }

    @CalledByNative
    private long getVideoEncoderQosObserverNativeHandle() {
        return mVideoEncoderQosObserverNativeHandle;
    }

    @CalledByNative
    private void setVideoEncoderQosObserverNativeHandle(final long nativeHandle) {
        mVideoEncoderQosObserverNativeHandle = nativeHandle;
    }

    @CalledByNative
    private long getMediaStatsObserverNativeHandle() {
        return mMediaStatsObserverNativeHandle;
    }

    @CalledByNative
    private void setMediaStatsObserverNativeHandle(final long nativeHandle) {
        mMediaStatsObserverNativeHandle = nativeHandle;
    }

    /**
     * Write side of mReadWriteLock: while it is held, no thread can hold the read side from
     * getReadLock, and only one thread can hold the write side.
     */
    @CalledByNative
    private Lock getWriteLock() {
        return mReadWriteLock.writeLock();
    }

    /**
     * Read side of the same lock; several threads may hold it at once, but never while the write
     * side is held.
     */
    @CalledByNative
    private Lock getReadLock() {
        return mReadWriteLock.readLock();
    }

    /**
     * Takes the engine parameter object and returns an int status produced by native code;
     * unInitialize is the declared counterpart.
     */
    public native int initialize(final LiteSDKEngineParameter liteSDKEngineParameter);

    public native int unInitialize();

    public native int getConnectionState();

    /**
     * join and switchChannel take the same LiteSDKJoinParameter type, so one parameter object can
     * feed either call.
     */
    public native int join(LiteSDKJoinParameter joinParameter);

    public native int leave();

    public native int setChannelProfile(int channelProfile);

    public native int setUserRole(int userRole);

    public native int getCurrentCamera();

    public native int setLocalMediaPriority(int priority, boolean discardEnabled);

    public native int setPublishFallbackOption(int option);

    public native int setSubscribeFallbackOption(int option);

    public native int enableSuperResolution(boolean enable);

    public native int enableMediaCrypto(LiteSDKMediaCryptoConfig cryptoConfig);

    public native int setAudioProfile(int profile, int scenario);

    public native int setAudioFocusMode(int audioFocusMode);

    /**
     * The streamType int is passed to native code unchanged; muteLocalAudio takes the same pair of
     * a flag and a streamType.
     */
    public native int enableLocalAudio(boolean enable, int streamType);

    public native int muteLocalAudio(boolean mute, int streamType);

    /**
     * Remote audio calls identify the user by a long uid, placed between the flag and the
     * streamType.
     */
    public native int subscribeRemoteAudio(boolean subscribe, long uid, int streamType);

    public native int subscribeAllRemoteAudio(boolean subscribe);

    public native int setHighPriorityRemoteAudioStream(boolean enable, long uid, int streamType);

    public native int setAudioRecvRange(int range, int pitchKeep, int releaseTime);

    /**
     * Takes four float arrays; their lengths are not checked on the Java side.
     */
    public native int updateSelfPosition(float[] pos, float[] forward, float[] right, float[] up);

    public native int enableSpatializerRoomEffects(boolean enable);

    public native int setSpatializerRoomProperty(LiteSDKSpatializerRoomProperty roomProperty);

    public native int setSpatializerRenderMode(int renderMode);

    public native int enableSpatializer(boolean enable, boolean applyToTeam);

    public native int initSpatializer();

    public native int setRangeAudioMode(int rangeAudioMode);

    public native int setRangeAudioTeamID(int teamID);

    /**
     * Takes the allowed uids as a long array with no separate count, unlike
     * setSubscribeAudioBlocklist.
     */
    public native int setAudioSubscribeOnlyBy(long[] allowUidList);

    /**
     * The uid count travels separately from the array, so the caller must keep uidNumber
     * consistent with blockUidList.
     */
    public native int setSubscribeAudioBlocklist(long[] blockUidList, int uidNumber);

    public native int setSubscribeAudioAllowlist(long[] allowUidList);

    public native int setLoudspeakerMode(boolean enable);

    public native boolean getLoudspeakerMode();

    public native int updatePermissionKey(String key);

    public native int startAudioDump();

    public native int startAudioDumpWithType(int type);

    public native int stopAudioDump();

    /**
     * Argument order differs between the two recording calls. Here quality comes before
     * sampleRate; in startAudioRecordingWithConfig, sampleRate comes first and quality follows
     * channel.
     */
    public native int startAudioRecording(String filePath, int quality, int sampleRate);

    public native int startAudioRecordingWithConfig(String filePath, int sampleRate,
                                                    int channel, int quality, int position);

    public native int stopAudioRecording();

    /**
     * Preview start and stop are chosen by a channelType int, the same kind of selector the canvas
     * and encoder calls take.
     */
    public native int startPreview(int channelType);

    public native int stopPreview(int channelType);

    public native int setupLocalCanvas(int channelType, LiteSDKVideoCanvas videoCanvas);

    /**
     * Argument order differs across the video setup calls. Here and in setVideoEncoderConfig the
     * config object comes first and channelType last, whereas setupLocalCanvas puts channelType
     * first.
     */
    public native int setCameraCaptureConfig(LiteSDKCameraCaptureConfiguration captureConfiguration,
                                             int channelType);

    public native int setVideoEncoderConfig(LiteSDKVideoEncodeConfig encodeConfig,
                                            int channelType);

    public native int enableDualStreamMode(boolean strategyType);

    public native int enableLocalVideoCorrection(boolean enable);

    public native int setLocalVideoCorrectionConfig(boolean beauty,
                                                    LiteSDKVideoCorrectionConfiguration configuration);

    public native int enableVirtualBackground(boolean enable,
                                              LiteSDKVirtualBackgroundSource liteSDKVirtualBackgroundSource);

    /**
     * Overload of the call above with an extra force flag; both pass the background source object
     * to native code.
     */
    public native int enableVirtualBackground(boolean enable,
                                              LiteSDKVirtualBackgroundSource liteSDKVirtualBackgroundSource, boolean force);

    public native int enableLocalVideo(boolean enable, int streamType);

    public native int muteLocalVideo(boolean mute, int streamType);

    public native int switchCamera();

    public native int switchCameraWithPosition(int position);

    /**
     * setupRemoteCanvas puts uid first, while subscribeRemoteVideo takes uid as its last argument;
     * mixing them up still compiles, because both are numeric.
     */
    public native int setupRemoteCanvas(long uid, int channelType, LiteSDKVideoCanvas videoCanvas);

    public native int subscribeRemoteVideo(boolean subscribe, int streamType, int channelType,
                                           long uid);

    /**
     * Screen capture start and update take the same LiteSDKVideoEncodeConfig type as
     * setVideoEncoderConfig.
     */
    public native int startScreenCapture(LiteSDKVideoEncodeConfig encoderConfig);

    public native int updateScreenCaptureParameters(LiteSDKVideoEncodeConfig encoderConfig);

    public native int stopScreenCapture();

    public native int setExternalVideoSource(boolean enabled, int type);

    /**
     * Raw and encoded external video frames are pushed with a leading channelType, after
     * setExternalVideoSource has selected the source type.
     */
    public native int pushExternalVideoFrame(int channelType, LiteSDKVideoFrame videoFrame);

    public native int pushExternalVideoEncodedFrame(int channelType,
                                                    LiteSDKVideoEncodedFrame videoEncodedFrame);

    /**
     * Encoded audio frames take a leading type int rather than a channelType.
     */
    public native int pushExternalAudioEncodedFrame(int type,LiteSDKAudioEncodedFrame audioEncodedFrame);
    public native int setLocalVideoMirrorMode(int lifecycle, int mode);

    public native int sendSEIMessage(String sei, int lifecycle);

    /**
     * The camera queries return booleans or floats directly, not int status codes like the setters
     * below.
     */
    public native boolean isCameraTorchOn();

    public native boolean isCameraTorchSupported();

    public native boolean isCameraZoomSupported();

    public native boolean isCameraExposurePositionSupported();

    public native boolean isCameraFocusSupported();

    public native float getCameraCurrentZoom();

    public native float getCameraMaxZoom();

    public native int setCameraTorchOn(boolean isOn);

    public native int setCameraExposurePosition(float x, float y);

    public native int setCameraZoomFactor(float zoomFactor);

    public native int setCameraFocusPosition(float x, float y);

    /**
     * Each device mute setter has a matching boolean query that reads the state back.
     */
    public native int setPlayoutDeviceMute(boolean muted);

    public native boolean isPlayoutDeviceMute();

    public native int setRecordDeviceMute(boolean muted);

    public native boolean isRecordDeviceMute();

    public native int adjustRecordingSignalVolume(int volume);

    public native int adjustPlaybackSignalVolume(int volume);

    public native int adjustUserPlaybackSignalVolume(long uid, int volume);

    public native int adjustChannelPlaybackSignalVolume(int volume);

    public native int reportApiEvent(String event, int type, String param);

    /**
     * The external audio source takes a position argument that the render variant below lacks.
     */
    public native int setExternalAudioSource(boolean enabled, int sampleRate, int channels, int position);

    public native int setExternalAudioRender(boolean enabled, int sampleRate, int channels);

    /**
     * The engine also keeps a native handle field for this observer kind, reached only through the
     * private accessors above.
     */
    public native int setPreDecodeObserver(LiteSDKPreDecodeObserver observer);

    public native int setVideoEncoderQosObserver(LiteSDKVideoEncoderQosObserver observer);

    /**
     * The PCM bytes arrive as a plain array. The format is described separately by sampleRate,
     * channels and samplesPerChannel, plus a timestamp and a streamType.
     */
    public native int pushExternalAudioFrame(byte[] pcmFrame, int sampleRate, int channels, int samplesPerChannel,
                                             long timestamp, int streamType);

    /**
     * Gets the buffer to fill together with a byte length.
     */
    public native int pullExternalAudioFrame(ByteBuffer audioFrame, int lengthInByte);

    /**
     * The interval is a long, and vad is a separate flag passed with it.
     */
    public native int enableAudioVolumeIndication(boolean enable, long interval, boolean vad);

    /**
     * Audio mixing is started from an option object; the later mixing calls take no id, so they
     * all act on one mixing session.
     */
    public native int startAudioMixing(LiteSDKCreateAudioMixingOption liteSDKCreateAudioMixingOption);

    public native int stopAudioMixing();

    public native int pauseAudioMixing();

    public native int resumeAudioMixing();

    public native int setAudioMixingSendVolume(int volume);

    public native int getAudioMixingSendVolume();

    public native int setAudioMixingPlaybackVolume(int volume);

    public native int getAudioMixingPlaybackVolume();

    public native int getAudioMixingDuration();

    public native int getAudioMixingCurrentPosition();

    public native int getAudioMixingPitch();

    public native int setAudioMixingPitch(int pitch);

    /**
     * Position is set as a long but read back as an int by getAudioMixingCurrentPosition.
     */
    public native int setAudioMixingPosition(long position);

    /**
     * Every effect call below is keyed by the same int effectId; the stop, pause and resume calls
     * also have all-effects forms.
     */
    public native int playEffect(int effectId, LiteSDKCreateAudioEffectOption createAudioEffectOption);

    public native int stopEffect(int effectId);

    public native int stopAllEffects();

    public native int pauseEffect(int effectId);

    public native int resumeEffect(int effectId);

    public native int pauseAllEffects();

    public native int resumeAllEffects();

    public native int setEffectSendVolume(int effectId, int volume);

    public native int getEffectSendVolume(int effectId);

    public native int setEffectPlaybackVolume(int effectId, int volume);

    public native int setEffectPosition(int effectId, long position);

    public native int setEffectPitch(int effectId, int pitch);

    public native int getEffectPitch(int effectId);

    public native int getEffectPlaybackVolume(int effectId);

    /**
     * Effect position and duration come back as longs, unlike the int getters for mixing.
     */
    public native long getEffectCurrentPosition(int effectId);

    public native long getEffectDuration(int effectId);

    /**
     * Earback takes its volume together with the flag, and setEarbackVolume changes it separately.
     */
    public native int enableEarback(boolean enable, int volume);

    public native int setEarbackVolume(int volume);

    /**
     * The four frame-parameter setters share the LiteSDKAudioFrameRequestFormat type, one for each
     * audio tap.
     */
    public native int setRecordingAudioFrameParameters(LiteSDKAudioFrameRequestFormat liteSDKAudioFrameRequestFormat);

    public native int setPlaybackAudioFrameParameters(LiteSDKAudioFrameRequestFormat liteSDKAudioFrameRequestFormat);

    public native int setMixedAudioFrameParameters(LiteSDKAudioFrameRequestFormat liteSDKAudioFrameRequestFormat);

    public native int setPlaybackBeforeMixingAudioFrameParameters(LiteSDKAudioFrameRequestFormat liteSDKAudioFrameRequestFormat);

    /**
     * layerCount is 1 to 3.
     */
    public native int setVideoStreamLayerCount(int layerCount);

    public native int getFeatureSupportedType(int featureType);

    /**
     * Every play-streaming call is keyed by the same streamId string, starting with the canvas
     * setup.
     */
    public native int setupPlayStreamingCanvas(String streamId, LiteSDKVideoCanvas canvas);

    /**
     * The stream's state comes back through LiteSDKEngineSink.onPlayStreamingStateChange.
     */
    public native int startPlayStreaming(String streamId, String url, int playOutDelay, int reconnectTimeout,
                                         boolean muteAudio, boolean muteVideo, boolean pausePullStream);

    /**
     * Uses the streamId that was given to startPlayStreaming.
     */
    public native int stopPlayStreaming(String streamId);

    public native int pausePlayStreaming(String streamId);

    public native int resumePlayStreaming(String streamId);

    public native int muteAudioForPlayStreaming(String streamId, boolean mute);

    public native int muteVideoForPlayStreaming(String streamId, boolean mute);

    /**
     * The caption state comes back through LiteSDKEngineSink.onAsrCaptionStateChanged.
     */
    public native int startASRCaption(String srcLanguage, String[] srcLanguageArr, String[] dstLanguageArr,
                                      boolean needTranslateSameLanguage);

    /**
     * Takes no arguments, so it acts on the single caption session begun by startASRCaption.
     */
    public native int stopASRCaption();

    /**
     * Like setPreDecodeObserver, this one has its own native handle field in this class.
     */
    public native int setAudioFrameObserver(LiteSDKAudioFrameObserver observer);

    public native int setMediaStatsObserver(LiteSDKMediaStatsObserver observer);

    /**
     * Live stream tasks pass a callback with each add, update and remove; removal is keyed by the
     * tid string.
     */
    public native int addLiveStreamTask(LiteSDKLiveStreamTaskInfo liveStreamTaskInfo,
                                        LiteSDKLiveStreamTaskCallback liteSDKLiveStreamTaskCallback);

    public native int updateLiveStreamTask(LiteSDKLiveStreamTaskInfo liveStreamTaskInfo,
                                           LiteSDKLiveStreamTaskCallback liteSDKLiveStreamTaskCallback);

    /**
     * Identifies the task by tid, where add and update take the full task info object.
     */
    public native int removeLiveStreamTask(String tid,
                                           LiteSDKLiveStreamTaskCallback liteSDKLiveStreamTaskCallback);

    public native int setAudioEffectPreset(int audioEffectType);

    public native int setVoiceBeautifierPreset(int voiceBeautifierType);

    /**
     * Pitch is a double here; most other audio setters take ints.
     */
    public native int setLocalVoicePitch(double pitch);

    public native int setLocalVoiceEqualization(int bandFrequency, int bandGain);

    public native int setLocalVoiceReverbParam(LiteSDKReverbParam liteSDKReverbParam);

    /**
     * Snapshots report through the callback object; the remote form adds the uid before the
     * channel selector.
     */
    public native int takeLocalSnapshot(int channelTupe, LiteSDKTakeSnapshotCallback callback);

    public native int takeRemoteSnapshot(long uid, int channelType,
                                         LiteSDKTakeSnapshotCallback callback);

    public native int switchChannel(LiteSDKJoinParameter joinParameter);

    public native int uploadSdkInfo();

    /**
     * Watermark configs are set per channelType, matching the other per-channel video calls.
     */
    public native int setLocalVideoWatermarkConfigs(int channelType, LiteSDKVideoWatermarkConfig watermarkConfig);

    /**
     * Relay start and update take an array of LiteSDKMediaRelayItem; stop takes none.
     */
    public native int startMediaRelayInfos(LiteSDKMediaRelayItem[] mediaRelayItems);

    public native int updateMediaRelayInfos(LiteSDKMediaRelayItem[] mediaRelayItems);

    public native int stopMediaRelayInfos();

    public native String getChannelName();

    /**
     * Uses Android's Intent and MediaProjection.Callback types, both passed straight to native
     * code.
     */
    public native int enableLoopbackRecording(boolean enable, Intent data,
                                              final MediaProjection.Callback mMediaProjectionCallback);

    public native int adjustLoopbackRecordingSignalVolume(int volume);

    public native int setCloudProxy(int type);

    /**
     * Returns a session info object rather than an int status.
     */
    public native LiteSDKSessionInfo getRoomSessionInfo();

    public native int enableMediaPub(boolean enable, int mediaType);

    public native boolean isChannelJoinedWithUserId(String channelName, long uid);

    public native int setStreamAlignmentProperty(boolean enable);

    public native long getNtpTimeOffset();

    public native int enableLocalData(boolean enable);

    public native int subscribeRemoteData(boolean subscribe, long uid);

    /**
     * Sends a byte array addressed by uid; enableLocalData and subscribeRemoteData are declared
     * alongside it.
     */
    public native int sendData(byte[] data, long uid);

    public native int reportCustomEvent(String category, String event, String content);

    public native int reportNotifyConsEvent(String key, long nid);

    /**
     * Returns a String produced by native code for the given key and extra parameter.
     */
    public native String getParameters(String key, String consParam);

    public native int executePrivateApi(String cmd);

    /**
     * Beauty is set up from an access string; destroyBeauty is its declared counterpart.
     */
    public native int initBeauty(String access);

    public native int destroyBeauty();

    public native int enableBeauty(boolean on);

    /**
     * Each beauty effect is chosen by an int key and set with a float intensity.
     */
    public native int setBeautyEffect(int key, float intensity);

    public native int getBeautyEffectValue(int key, Float intensity);

    /**
     * Extra templates are added as JSON text under an int type, and removed by that type alone.
     */
    public native int addExtraTemplate(int type, String jsonContent);

    public native int removeExtraTemplate(int type);

    /**
     * Unlike the other public methods, this one takes a native handle as an explicit argument.
     */
    public native int setInitializeDone(long nativeHandle);

    public native long getMainChannelUid();

    /**
     * Engine pointer; set by the constructor or setNativeHandle and read only through
     * getNativeHandle.
     */
    private long mNativeHandle;
    private long mSinkNativeHandle;
    /**
     * Holds zero until native code sets it through setAudioFrameObserverNativeHandle; the next
     * three fields follow the same rule for their observers.
     */
    private long mAudioFrameObserverNativeHandle;
    private long mPreDecodeObserverNativeHandle;
    private long mVideoEncoderQosObserverNativeHandle;
    private long mMediaStatsObserverNativeHandle;
}
