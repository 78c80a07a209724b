package com.netease.lava.nertc.impl;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.device.AudioErrorCodeEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.HashMap;
import java.util.Iterator;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink,
        ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {
    private ILavaRtcEngine mRtcEngine;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    // <uid, info>
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<RtcUserInfo>();
    /**
     * This is volatile because it is read by calls made on different threads. Fail-over is tracked
     * by this value (5) or by mFailOverLeave.
     */
    private volatile int mStatus = 1;

    private boolean mFrontCamera = true;
    private boolean mAutoStartVideo = false;

    private boolean mEnableDualStream = true;

    private int mChannelProfile = 0;

    private volatile boolean mFailOverLeave = false;

    private boolean mIsExternalVideoSource = false;

    // 存储当前登录信息
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    /**
     * When the uid is unknown, the caller's sourceId is used unchanged and nothing is recorded.
     * The engine is still asked to bind or unbind. A null render always returns 0.
     */
    private int setRemoteRender(long uid, String sourceId, IVideoRender render) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        RtcUserInfo.VideoInfo info = null;
        IVideoRender oldRender = null;
        if (userInfo != null) {
            info = getVideoInfo(userInfo, sourceId);
            oldRender = info.videoRender;
            sourceId = info.sourceId;
        }

        if (render == null) {
            mRtcEngine.setRemoteVideoRender(null, uid, sourceId);
            clearRenderWatermark(oldRender);
            releaseRender(oldRender);
            if (info != null) {
                info.videoRender = null;
            }
            return 0;
        }

        // The render is taken off any other stream before it is initialised and handed to the
        // engine.
        checkRender(render, uid, sourceId);
        initRender(uid, render, parseVideoType(sourceId));

        if (info != null) {
            info.videoRender = render;
        } else {
            Trace.w("NERtcImpl", "setRemoteRender but not find user uid: " + uid + " sourceId: " + sourceId);
        }

        int ret = mRtcEngine.setRemoteVideoRender(render, uid, sourceId);
        // Mirroring is turned off only after the engine accepted the render.
        if (ret == 0) {
            render.setMirror(false);
        }

        return ret;
    }

    /**
     * A render may be bound to only one stream. Any other binding of it is dropped here before the
     * caller binds it, so one view never gets frames from two sources. uid 0 and the own userId
     * both count as the local user, so step 1 is skipped for them.
     */
    private void checkRender(IVideoRender render, long uid, String sourceId) {

        //step1 myself
        if (uid != mUserSelf.userId && uid != 0) {
            Iterator<RtcUserInfo.VideoInfo> videoInfoIterator = mUserSelf.videoMap.values().iterator();
            while (videoInfoIterator.hasNext()) {
                RtcUserInfo.VideoInfo info = videoInfoIterator.next();
                if (render == info.videoRender) {
                    Trace.w("NERtcImpl",
                            "setupVideoCanvas local render: " + render + " has bind in uid: " + mUserSelf.userId + " sourceId:" + sourceId + " so unbind");
                    mRtcEngine.setLocalVideoRender(null);
                    info.videoRender = null;
                }
            }
        }

        // step2 other user
        for (int i = 0; i < mUserSparseArray.size(); i++) {
            RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
            if (userInfo.videoMap.isEmpty()) {
                continue;
            }
            Iterator<RtcUserInfo.VideoInfo> videoInfoIterator = userInfo.videoMap.values().iterator();
            while (videoInfoIterator.hasNext()) {
                RtcUserInfo.VideoInfo info = videoInfoIterator.next();
                // Only the first remote binding found is dropped, and the method then returns at
                // once. The local entries were already handled in step 1.
                if (render == info.videoRender && userInfo.userId != uid) {
                    Trace.w("NERtcImpl", "setupVideoCanvas sourceId: " + sourceId + " remote render: " + render + " has bind in uid: " + userInfo.userId + " so unbind");
                    mRtcEngine.setRemoteVideoRender(null, userInfo.userId, sourceId);
                    info.videoRender = null;
                    return;
                }
            }
        }
    }


    @Override
    public int enableLocalVideo(boolean enable) {
        Trace.i("NERtcImpl", "enableLocalVideo: " + enable + " , role : " + rtcLoginParam.getUserRole());
        int code = 0;
        // The request is always remembered. The engine is called only in status 3; otherwise this
        // returns 0.
        mAutoStartVideo = enable;
        if (mStatus == 3 && mRtcEngine != null) {
            if (enable) {
                code = startLocalVideo();
            } else {
                code = stopLocalVideo();
            }
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("enable", enable);
        PluginManager.reportApiEvent("enableLocalVideo", code, params);
        return code;
    }


    private RTCVideoEncoderConfigure getVideoEncodeConfigure() {
        RTCVideoEncoderConfigure configure = new RTCVideoEncoderConfigure();
        RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "video-default");
        configure.setProfile(info.pubProfile);
        // Without a videoConfig only the profile is set, and all other fields keep their defaults.
        if (info.videoConfig != null) {
            configure.setWidth(info.videoConfig.width);
            configure.setHeight(info.videoConfig.height);
            configure.setFramerate(info.videoConfig.frameRate.getValue());
            configure.setMinFrameRate(info.videoConfig.minFramerate);
            configure.setBitrate(info.videoConfig.bitrate);
            configure.setMinBitrate(info.videoConfig.minBitrate);
            configure.setSimulcast(mEnableDualStream);
            // DEGRADATION_DEFAULT depends on the channel profile: profile 0 gives 3 and profile 1
            // gives 2. Any other profile leaves degradation unset.
            switch (info.videoConfig.degradationPrefer) {
                case DEGRADATION_DEFAULT:
                    if (mChannelProfile == 0) {
                        configure.setDegradation(3);
                    } else if (mChannelProfile == 1) {
                        configure.setDegradation(2);
                    }
                    break;
                case DEGRADATION_MAINTAIN_FRAMERATE:
                    configure.setDegradation(1);
                    break;
                case DEGRADATION_MAINTAIN_QUALITY:
                    configure.setDegradation(2);
                    break;
                default:
                    configure.setDegradation(3);
                    break;
            }
            configure.setVideoCropMode(info.videoConfig.videoCropMode);
        }

        return configure;
    }

    private RTCVideoEncoderConfigure getScreenEncoderConfigure(NERtcScreenConfig config) {
        RTCVideoEncoderConfigure configure = new RTCVideoEncoderConfigure();
        configure.setProfile(config.videoProfile);
        configure.setFramerate(config.frameRate.getValue());
        // Zero or negative values are sent as 0.
        configure.setMinFrameRate(config.minFramerate > 0 ? config.minFramerate : 0);
        configure.setBitrate(config.bitrate > 0 ? config.bitrate : 0);
        configure.setMinBitrate(config.minBitrate > 0 ? config.minBitrate : 0);
        // Screen share never uses simulcast.
        configure.setSimulcast(false);
        // The enum ordinal is sent, so reordering contentPrefer changes the value the engine
        // receives.
        configure.setSubPrefer(config.contentPrefer.ordinal());

        return configure;
    }

    private int startLocalVideo() {
        RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "video-default");
        Trace.i("NERtcImpl", "startLocalVideo profile: " + info.pubProfile + " frontCamera: " + mFrontCamera);

        int errorCode = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "startLocalVideo failed rtcEngine is null");
            errorCode = 30005;
        } else if (info.isVideoStarted) {
            Trace.w("NERtcImpl", "startLocalVideo cancel because has already startVideo");
            errorCode = 0;
        } else if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalVideo cancel because is audience");
            errorCode = 0;
        } else if (mStatus == 5 || mFailOverLeave) {
            Trace.w("NERtcImpl", "startLocalVideo but is fail over so cache it!");
            info.isVideoStarted = true;
            errorCode = engineCodeToRtcCode(0);
        } else {
            int ret = 0;
            // Any preview is stopped before the real capture starts.
            if (mUserSelf.isVideoPreview) {
                mRtcEngine.stopPreview();
                mUserSelf.isVideoPreview = false;
            }
            ret = startLocalVideoInternal("startLocalVideo");

            // isVideoStarted follows the engine result. A failure leaves it false, so a later call
            // retries.
            info.isVideoStarted = ret == 0;
            if (info.isVideoStarted) {
                Trace.i("NERtcImpl", "startLocalVideo success");
            } else {
                Trace.e("NERtcImpl", "startLocalVideo failed");
                onError(50001, true);
            }

            // A mute set while video was stopped is applied now that capture runs.
            tryMuteVideoInternal();


            errorCode = engineCodeToRtcCode(ret);
        }
        return errorCode;
    }

    private int startLocalVideoInternal(String tag) {
        if (mRtcEngine == null) {
            return -1;
        }
        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalVideoInternal cancel because is audience");
            return 403;
        }
        RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "video-default");
        // The render must be bound before startVideo so the first frames have a target.
        initRender(mUserSelf.userId, info.videoRender, info.videoType);
        mRtcEngine.setLocalVideoRender(info.videoRender);

        if (mIsExternalVideoSource) {
            createExternalCapturer();
        }
        int ret = mRtcEngine.startVideo(mFrontCamera);
        if (ret == 0) {
            // isExternalVideoStart is set only on success. Camera parameters are restored only for
            // camera capture.
            mUserSelf.isExternalVideoStart = mIsExternalVideoSource;
            if (!mIsExternalVideoSource) {
                recoverCameraParam();
            }
        }

        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, true, "pubProfile: " + info.pubProfile + " , pubRet: " + ret + " , reason:" + tag);
        return ret;
    }


    private int startLocalScreenInternal(NERtcScreenConfig screenConfig, Intent intent, MediaProjection.Callback callback, String tag) {
        if (mRtcEngine == null) {
            return -1;
        }
        // Returns -3 for missing arguments. These return codes are raw engine-style values and are
        // not mapped to Rtc codes.
        if (screenConfig == null || intent == null || callback == null) {
            Trace.e("NERtcImpl", "startLocalScreenInternal failed , kErrorInvalidParam ");
            return -3;
        }
        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalScreenInternal cancel because is audience");
            return 403;
        }

        RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "screen-share-default");
        initRender(mUserSelf.userId, info.videoRender, info.videoType);
        mRtcEngine.setScreenCastRender(info.videoRender);
        int ret = mRtcEngine.startScreenCast(getScreenEncoderConfigure(screenConfig), intent, callback);
        // The encoder flag, profiles and the screen config, intent and callback are recorded only
        // when the cast started.
        if (ret == 0) {
            HardwareVideoEncoder.setScreenCast(true);
            info.isVideoStarted = true;
            info.maxProfile = screenConfig.videoProfile;
            info.pubProfile = screenConfig.videoProfile;

            info.screenConfig = screenConfig;
            info.screenIntent = intent;
            info.screenCallback = callback;

            Trace.i("NERtcImpl", "startLocalScreenInternal success");
        } else {
            Trace.e("NERtcImpl", "startLocalScreenInternal failed");
        }

        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, true, "screen , pubProfile: " + info.pubProfile + " , pubRet: " + ret + ", reason: " + tag);
        return ret;
    }

    private int startLocalAudioInternal(String tag) {
        if (mRtcEngine == null) {
            return -1;
        }
        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalAudioInternal err because is audience");
            return 403;
        }
        // The local audio start uses argument 4. The mixer paths use 8.
        int ret = mRtcEngine.startAudio(4);
        if (ret != 0) {
            Trace.e("NERtcImpl", "startLocalAudio failed , ret : " + ret);
        }
        // -11: no audio permission
        if (ret == -11) {
            PluginManager.reportEvent(new AudioErrorCodeEvent(40000, "start audio but no permission"));
            onError(40000, false);
        }

        FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO, true, "ret: " + ret + " , reason: " + tag);
        return ret;
    }

    private int stopLocalAudioInternal(String tag) {
        if (mRtcEngine == null) {
            return -1;
        }
        int ret = mRtcEngine.stopAudio(4);

        FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO, false, "ret: " + ret + " , reason: " + tag);
        return ret;
    }

    private void startAudioForMixerInternal(RtcAudioTask task) {
        // This does nothing without a task or engine, or when the task does not send.
        if (task == null || mRtcEngine == null || !task.sendEnabled) {
            return;
        }
        mRtcEngine.startAudio(8);
    }

    private void stopAudioForMixerInternal(RtcAudioTask task) {
        // Mirrors startAudioForMixerInternal, including its conditions.
        if (task == null || mRtcEngine == null || !task.sendEnabled) {
            return;
        }
        mRtcEngine.stopAudio(8);
    }


    /**
     * Only re-applies a cached mute. An unmuted state sends nothing, because capture starts
     * unmuted.
     */
    private int tryMuteVideoInternal() {
        if (mRtcEngine == null) {
            return -1;
        }
        int ret = 0;
        RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "video-default");
        if (info.isVideoMuted) {
            ret = mRtcEngine.muteVideo();
            Trace.i("NERtcImpl", "muteVideo , ret : " + ret);
        }
        return ret;
    }

    private int tryMuteAudioInternal() {
        if (mRtcEngine == null) {
            return -1;
        }
        int ret = 0;
        if (mUserSelf.isAudioMuted) {
            ret = mRtcEngine.muteAudio();
            Trace.i("NERtcImpl", "muteAudio , ret : " + ret);
        }
        return ret;
    }

    private int stopLocalVideo() {
        Trace.i("NERtcImpl", "stopLocalVideo");
        int code = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "stopLocalVideo failed rtcEngine is null");
            code = 30005;
        } else {
            RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "video-default");
            if (info.isVideoStarted) {
                // The flags are cleared before the engine call, so the state is reset even if
                // stopVideo fails. Clearing isVideoMuted means the next start is not muted. If
                // video was never started, this returns 0 with no engine call.
                info.isVideoStarted = false;
                info.isVideoMuted = false;
                int ret = stopLocalVideoInternal("stopLocalVideo");
                code = engineCodeToRtcCode(ret);
            }
        }

        return code;
    }

    private int stopLocalVideoInternal(String tag) {
        if (mRtcEngine == null) {
            return -1;
        }
        // The external capturer is released before the engine stops video. On start it is created
        // before startVideo.
        if (mIsExternalVideoSource) {
            releaseExternalCapturer();
        }

        int ret = mRtcEngine.stopVideo();
        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, false, "ret: " + ret + " , reason: " + tag);
        return ret;
    }

    /**
     * Unlike the start path, no screen state on the info is reset here.
     */
    private int stopLocalScreenInternal(String tag) {
        if (mRtcEngine == null) {
            return -1;
        }
        int ret = mRtcEngine.stopScreenCast();

        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, false, "screen ret: " + ret + " , reason: " + tag);
        return ret;
    }

    @Override
    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        Trace.i("NERtcImpl", "subscribeRemoteVideoStream uid: " + uid + " streamType: " + streamType + " subscribe: " + subscribe);

        uid = checkUid(uid);
        int code = 30005;
        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "subscribeRemoteVideoStream ERR_INVALID_OPERATION");
        } else {
            RtcUserInfo info = mUserSparseArray.get(uid);
            boolean exist = info != null;
            RtcUserInfo.VideoInfo videoInfo = null;
            // An unknown uid yields 30105, and no state is changed.
            code = exist ? 0 : 30105;
            if (info != null) {
                videoInfo = getVideoInfo(info, "video-default");
            }

            // Any type other than Low, including null, subscribes with profile 4. Low uses profile
            // 1.
            int profile = 4;
            if (streamType == NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeLow) {
                profile = 1;
            }

            // only act when the subscription state or profile changes
            if (videoInfo != null && (videoInfo.isVideoSubscribed != subscribe || profile != videoInfo.subProfile)) {
                videoInfo.subProfile = profile;
                videoInfo.isVideoSubscribed = subscribe;
                if (videoInfo.isVideoStarted) {
                    String sourceId = videoInfo.sourceId;
                    Trace.i("NERtcImpl", "subscribeRemoteVideoStream uid: " + uid + " profile: " + videoInfo.subProfile + " sourceId: " + sourceId);

                    int ret;
                    if (subscribe) {
                        ret = mRtcEngine.subscribeVideo(uid, videoInfo.subProfile, sourceId);
                    } else {
                        ret = mRtcEngine.unsubscribeVideo(uid, sourceId);
                    }
                    code = engineCodeToRtcCode(ret);

                    // After a successful subscribe the existing render is initialised and bound
                    // again.
                    if (code == 0 && subscribe && videoInfo.videoRender != null) {
                        initRender(uid, videoInfo.videoRender, videoInfo.videoType);
                        mRtcEngine.setRemoteVideoRender(videoInfo.videoRender, uid, sourceId);
                    }

                    FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO_SUB, subscribe, String.valueOf(videoInfo.subProfile), Long.valueOf(uid));
                }
                // On unsubscribe a NERtcVideoView is blanked, so the last frame does not stay on
                // screen.
                if (!subscribe && videoInfo.videoRender instanceof NERtcVideoView) {
                    NERtcVideoView renderView = (NERtcVideoView) videoInfo.videoRender;
                    renderView.mVideoView.clearImage();
                }
            }
        }


        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", uid);
        if (subscribe) {
            // A null streamType is reported as 0.
            params.put("streamType", streamType == null ? 0 : streamType.ordinal());
        }
        params.put("subscribe", subscribe);
        PluginManager.reportApiEvent("subscribeRemoteVideoStream", code, params);
        return code;
    }

    @Override
    public int sendSEIMsg(String data, NERtcVideoStreamType streamType) {
        ApiCounter.addCount(ApiCounter.INDEX_sendSEIMsgWithStreamChannelType);

        int ret;
        // An empty message is rejected with 30003 before the status is checked.
        if (StringUtils.isEmpty(data)) {
            ret = 30003;
            Trace.e("NERtcImpl", "sendSEIMsg ENGINE_ERROR_INVALID_PARAM");
        } else if (!isValidStatus()) {
            ret = 30005;
            Trace.e("NERtcImpl", "sendSEIMsg ERR_INVALID_OPERATION");
        } else {
            // Only the sub stream type goes to the sub stream. Null or any other type uses the
            // main stream.
            ret = mRtcEngine.sendSEIMsg(data, streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeSub);
        }
        return ret;
    }

    @Override
    public int sendSEIMsg(String data) {
        ApiCounter.addCount(ApiCounter.INDEX_sendSEIMsg);

        int ret;
        if (StringUtils.isEmpty(data)) {
            ret = 30003;
            Trace.e("NERtcImpl", "sendSEIMsg ENGINE_ERROR_INVALID_PARAM");
        } else if (!isValidStatus()) {
            ret = 30005;
            Trace.e("NERtcImpl", "sendSEIMsg ERR_INVALID_OPERATION");
        } else {
            // This overload always sends on the main stream.
            ret = mRtcEngine.sendSEIMsg(data, false);
        }
        return ret;
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        Trace.i("NERtcImpl", "muteLocalAudioStream: " + mute);
        int code = 0;
        // The mute is cached first, so it survives an invalid status. The call then returns 0, and
        // tryMuteAudioInternal re-applies it later.
        mUserSelf.isAudioMuted = mute;
        if (!isValidStatus()) {
            Trace.w("NERtcImpl", "cache muteLocalAudioStream , status : " + isValidStatus() + " , audio start :" + mUserSelf.isAudioStarted);
        } else {
            int ret = 0;
            if (mute) {
                ret = mRtcEngine.muteAudio();
            } else {
                ret = mRtcEngine.unMuteAudio();
            }
            code = engineCodeToRtcCode(ret);
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mute", mute);
        PluginManager.reportApiEvent("muteLocalAudioStream", code, params);

        return code;
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        Trace.i("NERtcImpl", "muteLocalVideoStream: " + mute);
        int code = 0;
        RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "video-default");
        // The mute is cached even when it cannot be sent yet. It is sent only with a valid status
        // and started video. Otherwise the call returns 0, and startLocalVideo applies it later.
        info.isVideoMuted = mute;

        if (!isValidStatus() || !info.isVideoStarted) {
            Trace.w("NERtcImpl", "cache muteLocalVideoStream , status : " + isValidStatus() + " , video start : " + info.isVideoStarted);
        } else {
            int ret = 0;
            if (mute) {
                ret = mRtcEngine.muteVideo();
            } else {
                ret = mRtcEngine.unMuteVideo();
            }
            code = engineCodeToRtcCode(ret);
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mute", mute);
        PluginManager.reportApiEvent("muteLocalVideoStream", code, params);
        return code;
    }

}
