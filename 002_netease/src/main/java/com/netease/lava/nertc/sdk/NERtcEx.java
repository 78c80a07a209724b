/*
 * Declares the extended engine contract as abstract members on top of NERtc. The members fall into
 * areas: local recording and dumps, camera control, voice effects, sub-streams, external sources
 * and renderers, frame observers, audio mixing and sound effects, live stream tasks, channel relay
 * and switching, beauty and virtual background, spatial audio, play streaming and captions. The
 * only concrete code is getInstance, which forwards to NERtcCore.getInstance() and returns that
 * value typed as NERtcEx, so every call below runs in whatever concrete subclass that accessor
 * yields. Most members return an int; a dozen return void, so callers of those get nothing back to
 * check.
 */
package com.netease.lava.nertc.sdk;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.impl.NERtcCore;
import com.netease.lava.nertc.sdk.audio.NERtcAudioEncodedFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioRecordingConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcPositionInfo;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.cdn.NERtcPlayStreamingConfig;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeObserver;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncoderQosObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamLayerCount;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;

import java.nio.ByteBuffer;
import java.util.HashMap;

public abstract class NERtcEx extends NERtc {
    /**
     * The class holds no fields, so nothing is cached here; each call returns
     * NERtcCore.getInstance() directly, and whether callers share one engine depends on that
     * method alone.
     */
    public static NERtcEx getInstance(){
        return NERtcCore.getInstance();
    }

    /**
     * Takes the file path, sample rate and capture position as separate primitives, while the next
     * method takes them bundled in a NERtcAudioRecordingConfiguration.
     */
    public abstract int startAudioRecording(String recFilePath, int sampleRate, int capturePosition);

    public abstract int startAudioRecordingWithConfig(NERtcAudioRecordingConfiguration configuration);

    /**
     * Takes no argument, so it is the single stop for a recording begun by either start method
     * above.
     */
    public abstract int stopAudioRecording();

    public abstract int muteLocalAudioStream(boolean mute);

    /**
     * This overload names no stream; the one below adds a NERtcVideoStreamType argument to select
     * which stream the mute applies to.
     */
    public abstract int muteLocalVideoStream(boolean mute);

    public abstract int muteLocalVideoStream(NERtcVideoStreamType type, boolean mute);

    /**
     * The SEI text is passed as a String; this overload also takes the stream type, while the
     * one-argument form below leaves it out.
     */
    public abstract int sendSEIMsg(String seiMsg, NERtcVideoStreamType type);

    public abstract int sendSEIMsg(String seiMsg);

    public abstract int switchCamera();

    /**
     * Zoom, torch, exposure position and focus position each come as a boolean is...Supported
     * query declared next to its setter; nothing in this abstract type makes callers query before
     * they set.
     */
    public abstract boolean isCameraZoomSupported();

    /**
     * Unlike the other camera setters this returns void, so the caller gets no result for the zoom
     * change; the two getters below return zoom values as ints.
     */
    public abstract void setCameraZoomFactor(int factor);

    public abstract int getCameraCurrentZoom();

    public abstract int getCameraMaxZoom();

    public abstract boolean isCameraTorchSupported();

    public abstract int setCameraTorchOn(boolean isOn);

    public abstract boolean isCameraExposurePositionSupported();

    /**
     * This and setCameraFocusPosition take the point the same way, as the float pair relativeX and
     * relativeY.
     */
    public abstract int setCameraExposurePosition(float relativeX, float relativeY);

    public abstract boolean isCameraFocusSupported();

    public abstract int setCameraFocusPosition(float relativeX, float relativeY);

    public abstract boolean isSpeakerphoneOn();

    public abstract int setSpeakerphoneOn(boolean enable);

    public abstract int setAudioFocusMode(int focusMode);

    /**
     * startAudioDump takes no type and startAudioDumpWithType takes an int dumpType; stopAudioDump
     * has no argument and serves both.
     */
    public abstract int startAudioDump();

    public abstract int startAudioDumpWithType(int dumpType);

    public abstract int stopAudioDump();

    public abstract int setAudioEffectPreset(int preset);

    public abstract int setVoiceBeautifierPreset(int preset);

    /**
     * Pitch is a double here, while setEffectPitch and setAudioMixingPitch take ints.
     */
    public abstract int setLocalVoicePitch(double pitch);

    public abstract int setLocalVoiceEqualization(int bandFrequency, int bandGain);

    public abstract int setLocalVoiceReverbParam(NERtcReverbParam reverbParam);

    /**
     * The local sub-stream canvas needs only the renderer; the remote variant below also takes the
     * user id as a long, the id type used by every per-user method in this class.
     */
    public abstract int setupLocalSubStreamVideoCanvas(IVideoRender renderer);

    public abstract int setupRemoteSubStreamVideoCanvas(IVideoRender renderer, long userId);

    /**
     * Local and remote external renderers are both chosen per NERtcVideoStreamType; the remote
     * form adds the user id before the renderer.
     */
    public abstract int setLocalExternalVideoRenderer(NERtcVideoStreamType streamType, NERtcExternalVideoRenderer configuration);

    public abstract int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType, long userId, NERtcExternalVideoRenderer configuration);

    /**
     * startScreenCapture and enableLoopbackRecording both take the Intent from the media
     * projection permission request plus a MediaProjection.Callback, so the caller needs that
     * permission result before calling either.
     */
    public abstract int startScreenCapture(NERtcScreenConfig screenConfig,
                                           Intent mediaProjectionPermissionResultData,
                                           MediaProjection.Callback mediaProjectionCallback);

    /**
     * Returns void, unlike startScreenCapture, so stopping gives no result to check.
     */
    public abstract void stopScreenCapture();

    public abstract int enableLoopbackRecording(boolean enable,
                                                Intent mediaProjectionPermissionResultData,
                                                MediaProjection.Callback mediaProjectionCallback);

    public abstract int adjustLoopBackRecordingSignalVolume(int volume);

    public abstract int subscribeRemoteSubStreamVideo(long userId, boolean subscribe);

    /**
     * The external video source switch and the frame push below each come in a form without a
     * stream type and one with a NERtcVideoStreamType; the push methods return boolean rather than
     * int.
     */
    public abstract int setExternalVideoSource(boolean enable);

    public abstract int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enable);

    public abstract boolean pushExternalVideoFrame(NERtcVideoFrame videoFrame);

    public abstract boolean pushExternalVideoFrame(NERtcVideoStreamType streamType, NERtcVideoFrame videoFrame);

    /**
     * Encoded audio frames go through this method for the main stream and through
     * pushExternalSubStreamAudioEncodedFrame for the sub-stream; both take the same
     * NERtcAudioEncodedFrame type.
     */
    public abstract int pushExternalAudioEncodedFrame(NERtcAudioEncodedFrame frame);

    public abstract int pushExternalSubStreamAudioEncodedFrame(NERtcAudioEncodedFrame frame);

    public abstract int setPreDecodeObserver(NERtcPreDecodeObserver observer);

    public abstract int pushExternalVideoEncodedFrame(NERtcVideoStreamType streamType, NERtcVideoEncodedFrame frame);

    public abstract int setVideoEncoderQosObserver(NERtcVideoEncoderQosObserver observer);

    /**
     * setExternalAudioSource and setExternalAudioRender declare the same sampleRate and
     * channelCount pair; frames then go in through pushExternalAudioFrame and come out through
     * pullExternalAudioFrame.
     */
    public abstract int setExternalAudioSource(boolean enable, int sampleRate, int channelCount);

    public abstract int pushExternalAudioFrame(NERtcAudioExternalFrame frame);

    public abstract int setExternalAudioRender(boolean enable, int sampleRate, int channelCount);

    /**
     * The caller supplies the ByteBuffer, along with an int rate.
     */
    public abstract int pullExternalAudioFrame(ByteBuffer data, int rate);

    /**
     * Returns void; isDeliverFrame is a separate flag passed with the callback.
     */
    public abstract void setVideoCallback(NERtcVideoCallback callback, boolean isDeliverFrame);

    /**
     * The audio frame observer is set here, while the four methods from
     * setRecordingAudioFrameParameters on each take a NERtcAudioFrameRequestFormat for the point
     * their name gives: recording, playback, mixed, and playback before mixing.
     */
    public abstract int setAudioFrameObserver(NERtcAudioFrameObserver observer);

    public abstract int setAudioProcessObserver(NERtcAudioProcessObserver observer);

    public abstract int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat format);

    public abstract int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat format);

    public abstract int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat format);

    public abstract int setPlaybackBeforeMixingAudioFrameParameters(NERtcAudioFrameRequestFormat format);

    /**
     * Returns void, so the caller gets no result telling whether the Runnable was accepted.
     */
    public abstract void postOnGLThread(Runnable runnable);

    public abstract void setStatsObserver(NERtcStatsObserver observer);

    /**
     * The three-argument overload below adds the enableVad flag; this form leaves it out, and
     * neither signature states the unit of interval.
     */
    public abstract int enableAudioVolumeIndication(boolean enable, int interval);

    public abstract int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustPlaybackSignalVolume(int volume);

    /**
     * Mixing calls carry no track id: start takes a NERtcCreateAudioMixingOption, and the stop,
     * pause, resume, volume, position and pitch calls take no id, so there is no argument to
     * choose among tracks.
     */
    public abstract int startAudioMixing(NERtcCreateAudioMixingOption option);

    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int setAudioMixingSendVolume(int volume);

    public abstract int getAudioMixingSendVolume();

    public abstract int setAudioMixingPlaybackVolume(int volume);

    public abstract int getAudioMixingPlaybackVolume();

    /**
     * Duration and current position come back as long, and setAudioMixingPosition takes a long in
     * the same form.
     */
    public abstract long getAudioMixingDuration();

    public abstract long getAudioMixingCurrentPosition();

    public abstract int setAudioMixingPosition(long position);

    /**
     * Effects are keyed by the int effectId given to playEffect; each per-effect call below takes
     * that same id, while stopAllEffects, pauseAllEffects and resumeAllEffects take none.
     */
    public abstract int playEffect(int effectId, NERtcCreateAudioEffectOption option);

    public abstract int stopEffect(int effectId);

    public abstract int stopAllEffects();

    public abstract int pauseEffect(int effectId);

    public abstract int resumeEffect(int effectId);

    public abstract int pauseAllEffects();

    public abstract int resumeAllEffects();

    public abstract int setEffectSendVolume(int effectId, int volume);

    public abstract int getEffectSendVolume(int effectId);

    public abstract int setEffectPlaybackVolume(int effectId, int volume);

    public abstract int setEffectPosition(int effectId, long pos);

    public abstract int setEffectPitch(int effectId, int pitch);

    public abstract int getEffectPitch(int effectId);

    public abstract int getEffectPlaybackVolume(int effectId);

    /**
     * enableEarback sets the volume along with the switch; setEarbackVolume changes only the
     * volume.
     */
    public abstract int enableEarback(boolean enable, int volume);

    public abstract int setEarbackVolume(int volume);

    public abstract int setPlayoutDeviceMute(boolean mute);

    public abstract boolean isPlayoutDeviceMute();

    public abstract int setRecordDeviceMute(boolean mute);

    public abstract boolean isRecordDeviceMute();

    public abstract void uploadSdkInfo();

    /**
     * Add and update take a NERtcLiveStreamTaskInfo, and remove takes only the task id String;
     * each has its own callback type besides the int return.
     */
    public abstract int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback callback);

    public abstract int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback callback);

    public abstract int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback callback);

    public abstract int setChannelProfile(int channelProfile);

    public abstract int enableDualStreamMode(boolean enable);

    /**
     * 设置本地主流视频的编码层数（大小流）
     */
    public abstract int setVideoStreamLayerCount(NERtcVideoStreamLayerCount layerCount);

    public abstract int getConnectionState();

    public abstract int setClientRole(int role);

    public abstract int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback);

    public abstract int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback);

    /**
     * The three-argument overload below adds NERtcJoinChannelOptions; this form passes only token
     * and channel name.
     */
    public abstract int switchChannel(String token, String channelName);

    public abstract int switchChannel(String token, String channelName, NERtcJoinChannelOptions joinChannelOptions);

    public abstract int setAudioSubscribeOnlyBy(long[] uidArray);

    public abstract int getAudioMixingPitch();

    public abstract int setAudioMixingPitch(int pitch);

    public abstract int setLocalMediaPriority(int priority, boolean isPreemptive);

    /**
     * Start and update take the same NERtcMediaRelayParam.ChannelMediaRelayConfiguration type, and
     * stop takes nothing.
     */
    public abstract int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config);

    public abstract int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config);

    public abstract int stopChannelMediaRelay();

    public abstract int adjustUserPlaybackSignalVolume(long userId, int volume);

    public abstract int adjustChannelPlaybackSignalVolume(int volume);

    public abstract int setLocalPublishFallbackOption(int option);

    public abstract int setRemoteSubscribeFallbackOption(int option);

    public abstract long getEffectDuration(int effectId);

    public abstract long getEffectCurrentPosition(int effectId);

    public abstract int enableSuperResolution(boolean enable);

    public abstract int enableEncryption(boolean enable, NERtcEncryptionConfig config);

    /**
     * The only member that returns a NERtcChannel; it takes the channel name as a String.
     */
    public abstract NERtcChannel createChannel(String name);

    /**
     * Start takes a LastmileProbeConfig; stop takes nothing.
     */
    public abstract int startLastmileProbeTest(LastmileProbeConfig config);

    public abstract int stopLastmileProbeTest();

    public abstract int enableVideoCorrection(boolean enable);

    public abstract int setVideoCorrectionConfig(NERtcVideoCorrectionConfiguration configuration);

    /**
     * This overload omits the force flag taken by the three-argument form below.
     */
    public abstract int enableVirtualBackground(boolean enable, NERtcVirtualBackgroundSource source);

    /**
     * force: 设备性能不足时也开启
     */
    public abstract int enableVirtualBackground(boolean enable, NERtcVirtualBackgroundSource source, boolean force);

    public abstract int setRemoteHighPriorityAudioStream(boolean enable, long uid);

    public abstract int setCloudProxy(int proxyType);

    /**
     * startBeauty returns int but stopBeauty returns void; likewise each add call for filter,
     * sticker and makeup takes a name and returns int, while its remove takes nothing and returns
     * void.
     */
    public abstract int startBeauty();

    public abstract void stopBeauty();

    public abstract int enableBeauty(boolean enable);

    public abstract int setBeautyEffect(NERtcBeautyEffectType effectType, float value);

    public abstract int addBeautyFilter(String name);

    public abstract void removeBeautyFilter();

    public abstract int setBeautyFilterLevel(float level);

    public abstract int addBeautySticker(String name);

    public abstract void removeBeautySticker();

    public abstract int addBeautyMakeup(String name);

    public abstract void removeBeautyMakeup();

    public abstract int setLocalVideoWatermarkConfigs(NERtcVideoStreamType streamType, NERtcVideoWatermarkConfig configs);

    public abstract int switchCameraWithPosition(int definition);

    public abstract int enableLocalSubStreamAudio(boolean enable);

    public abstract int subscribeRemoteSubStreamAudio(long uid, boolean subscribe);

    public abstract void setStreamAlignmentProperty(boolean enable);

    /**
     * The offset is returned as a long.
     */
    public abstract long getNtpTimeOffset();

    public abstract int muteLocalSubStreamAudio(boolean mute);

    /**
     * The parameter here is named channels, where setExternalAudioSource uses channelCount.
     */
    public abstract int setExternalSubStreamAudioSource(boolean enable, int sampleRate, int channels);

    public abstract int pushExternalSubStreamAudioFrame(NERtcAudioExternalFrame frame);

    public abstract int getCurrentCamera();

    public abstract int enableMediaPub(int mediaType, boolean enable);

    public abstract int enableLocalData(boolean enable);

    public abstract int subscribeRemoteData(boolean enable, long uid);

    public abstract int sendData(NERtcDataExternalFrame dataExternalFrame);

    /**
     * property is a HashMap<String, Object>, so each key may carry a value of any type.
     */
    public abstract int reportCustomEvent(String name, String version, HashMap<String, Object> property);

    public abstract int setNERtcCallback(NERtcCallback callback);

    /**
     * Takes an android.os.Handler and returns void.
     */
    public abstract void setCallbackHandler(Handler handler);

    /**
     * Takes the distance and range as ints together with a NERtcDistanceRolloffModel.
     */
    public abstract int setAudioRecvRange(int distance, int recvRange, NERtcDistanceRolloffModel model);

    public abstract int updateSelfPosition(NERtcPositionInfo position);

    public abstract int enableSpatializerRoomEffects(boolean enable);

    public abstract int setSpatializerRoomProperty(NERtcSpatializerRoomProperty property);

    public abstract int setSpatializerRenderMode(NERtcSpatializerRenderMode renderMode);

    public abstract int enableSpatializer(boolean enable, boolean applyToTeam);

    /**
     * Takes no arguments, unlike the other spatializer setters, which take a flag, an object or a
     * team id.
     */
    public abstract int initSpatializer();

    public abstract int setRangeAudioMode(NERtcRangeAudioMode mode);

    public abstract int setRangeAudioTeamID(int teamID);

    /**
     * The blocklist takes a NERtcAudioStreamType beside the uid array; the allowlist below takes
     * only the uid array.
     */
    public abstract int setSubscribeAudioBlocklist(long[] uidArray, NERtcAudioStreamType streamType);

    public abstract int setSubscribeAudioAllowlist(long[] uidArray);

    /**
     * 查询本设备对某项功能的支持程度：0 完全支持，1 硬件不支持，2 性能不足
     */
    public abstract int getFeatureSupportedType(NERtcFeatureType type);

    /**
     * 设置拉流播放的画布
     */
    public abstract int setupPlayStreamingCanvas(String streamId, IVideoRender render);

    /**
     * 开始拉流播放，状态经 onPlayStreamingStateChange 回调
     */
    public abstract int startPlayStreaming(String streamId, NERtcPlayStreamingConfig config);

    /**
     * Stop, pause, resume and both mute calls are keyed by the same streamId String passed to
     * setupPlayStreamingCanvas and startPlayStreaming.
     */
    public abstract int stopPlayStreaming(String streamId);

    public abstract int pausePlayStreaming(String streamId);

    public abstract int resumePlayStreaming(String streamId);

    public abstract int muteAudioForPlayStreaming(String streamId, boolean mute);

    public abstract int muteVideoForPlayStreaming(String streamId, boolean mute);

    /**
     * 开启语音识别字幕，状态经 onAsrCaptionStateChanged 回调
     */
    public abstract int startASRCaption(NERtcASRCaptionConfig config);

    /**
     * Takes no arguments, unlike startASRCaption, which takes a NERtcASRCaptionConfig.
     */
    public abstract int stopASRCaption();
}
