package com.netease.lava.nertc.impl;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.Collection;
import java.util.HashMap;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {

    private ILavaRtcEngine mRtcEngine;
    private int mDefaultHeadsetProfile = -1;
    private int mDefaultBluetoothProfile = -1;
    private RtcCameraParam mCameraParam;

    private RtcUserInfo mUserSelf = new RtcUserInfo();

    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();

    /**
     * Volatile because the status is read by status checks that may run on other threads than the
     * one that changes it.
     */
    private volatile int mStatus = 1;

    private boolean mFrontCamera = true;

    private boolean mLocalFrontPreviewMirror = true;

    private boolean mLiveMode = false;

    private boolean mAutoSubscribeAudio = true;

    /**
     * Copied from mAutoSubscribeAudio only at construction; later changes to either field are not
     * linked.
     */
    private boolean mASLEnable = mAutoSubscribeAudio;

    private Boolean mAutoSubscribeAllAudio = null;

    private RtcAudioProfileParam mAudioProfile;

    /**
     * -1 until setAudioProfile runs, so the first real profile and scenario pair never matches the
     * early return.
     */
    private int mAudioProfileInt = -1;

    private int mAudioScenario = -1;

    private boolean mIsExternalVideoSource;

    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();


    @Override
    public int subscribeRemoteAudioStream(final long userId, final boolean subscribe) {
        Trace.i("NERtcImpl", "subscribeRemoteAudioStream uid: " + userId + " subscribe: " + subscribe);

        // Manual per-user subscription is refused while automatic audio subscription is on, before
        // uid or status are checked.
        if (mAutoSubscribeAudio) {
            Trace.e("NERtcImpl", "subscribeRemoteAudioStream uid: " + userId + " subscribe: " + subscribe +
                    " failed: ENGINE_ERROR_INVALID_STATE");
            return 30005;
        }

        long uid = checkUid(userId);
        int ret;
        // The do/while(false) block is used only so break can skip ahead; the plugin report below
        // runs on every exit path.
        do {
            if (!isValidStatus()) {
                ret = 30005;
                Trace.e("NERtcImpl", "subscribeRemoteAudioStream  ERR_INVALID_OPERATION");
                break;
            }

            RtcUserInfo rtcUserInfo = mUserSparseArray.get(uid);
            // An unknown uid yields 30105; a known user whose subscribe state already matches
            // yields 0 with no engine call.
            ret = rtcUserInfo != null ? 0 : 30105;

            if (rtcUserInfo == null || rtcUserInfo.isAudioSubscribed == subscribe) {
                break;
            }

            // The engine is called only when the remote audio has started, but the requested state
            // is recorded either way. When the engine call runs, its result becomes the return
            // value even though the flag is still updated.
            if (rtcUserInfo.isAudioStarted) {
                FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO_SUB, subscribe, null, uid);
                ret = subscribe ? subscribeAudioInner(rtcUserInfo, true) :
                        unsubscribeAudioInner(rtcUserInfo, true);
            }
            rtcUserInfo.isAudioSubscribed = subscribe;
        } while (false);

        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("subscribe", subscribe);
        PluginManager.reportApiEvent("subscribeRemoteAudioStream", ret, param);
        return ret;
    }

    @Override
    public int subscribeAllRemoteAudioStreams(final boolean subscribe) {
        Trace.i("NERtcImpl", "subscribeAllRemoteAudioStream subscribe: " + subscribe);
        int ret = 0;

        // The requested value is stored before any work, so it is kept even if nothing below
        // succeeds. It stays null until this method is first called.
        mAutoSubscribeAllAudio = subscribe;

        if (mASLEnable) {
            ret = tryEnableAslStream(subscribe);
        } else {
            // The result reflects only the last user handled; an earlier failure is overwritten.
            // With no users the result is 0. Subscribing skips users already subscribed, while
            // unsubscribing calls the engine for every user.
            for (int i = 0; i < mUserSparseArray.size(); i++) {
                RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
                if (userInfo == null) {
                    Trace.w("NERtcImpl", "subscribeAllRemoteAudioStream , but user be removed , i : " + i);
                    continue;
                }

                ret = 0;
                if (subscribe) {
                    if (!userInfo.isAudioSubscribed) {
                        ret = subscribeAudioInner(userInfo, true);
                    }
                } else {
                    ret = unsubscribeAudioInner(userInfo, true);
                }
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("subscribe", subscribe);
        PluginManager.reportApiEvent("subscribeAllRemoteAudioStreams", ret, param);
        return ret;
    }

    private int tryEnableAslStream(boolean enable) {
        // The flag is saved in the login parameters first, so it takes effect later even when the
        // status check fails. In that case 0 is still returned.
        rtcLoginParam.setAslStreamEnable(enable);
        int ret = 0;
        if (!isValidStatus()) {
            Trace.w("NERtcImpl", "tryMuteAllRemoteAudioStream , but status is   " + mStatus + " enable: " + enable);
        } else {
            ret = mRtcEngine.enableAslStream(enable);
        }
        return ret;
    }

    @Override
    public int setAudioProfile(int audioProfile, int audioScenario) {
        Trace.i("NERtcImpl", "setAudioProfile profile: " + audioProfile + " scenario: " + audioScenario);

        // A repeated call with the same pair returns 0 without rebuilding anything. After the
        // default pair (0, 0), mAudioScenario is stored as -1, so a second (0, 0) call does not
        // match here and runs the full path again.
        if (audioProfile == mAudioProfileInt && audioScenario == mAudioScenario) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("profile", audioProfile);
            param.put("scenario", audioScenario);
            PluginManager.reportApiEvent("setAudioProfile", 0, param);
            return 0;
        }
        mAudioProfile = new RtcAudioProfileParam();
        mAudioScenario = audioScenario;
        mAudioProfileInt = audioProfile;

        // scenario 0 with profile 0 means the default setup
        if (audioScenario == 0 &&
                audioProfile == 0) {

            mAudioProfile.setDefault(true);
            // The default pair stores scenario -1, which getAudioScenario below then sees.
            mAudioScenario = -1;
        }

        // This runs after the fields are updated, so Compat.load gets the new scenario.
        int audioScenario2 = getAudioScenario();
        int ret = 0;

        Trace.i("NERtcImpl", "Compat.load audioScenario: " + audioScenario2);
        Compat.load(false, audioScenario2, mLiveMode);

        // The switch uses the caller's scenario, not the stored field. Profile 0 becomes 1 for
        // scenarios 0 and 1, 5 for scenario 2, and 2 for an invalid scenario. Scenarios 3 and 4
        // keep profile 0, which getAudioProfileParam leaves unset.
        switch (audioScenario) {
            case 0:
            case 1:
                if (audioProfile == 0) {
                    audioProfile = 1;
                }

                mAudioProfile.setAudioEncodeMode(0);
                mAudioProfile.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                mAudioProfile.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mAudioProfile.setAudioModeType(AudioManager.MODE_IN_COMMUNICATION);

                mDefaultHeadsetProfile = 1;
                mDefaultBluetoothProfile = 1;

                break;
            case 2:
                if (audioProfile == 0) {
                    audioProfile = 5;
                }

                mAudioProfile.setAudioEncodeMode(1);
                mAudioProfile.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                mAudioProfile.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mAudioProfile.setAudioModeType(AudioManager.MODE_NORMAL);

                mDefaultHeadsetProfile = 0;
                mDefaultBluetoothProfile = 0;

                break;
            case 3:
                mAudioProfile.setAudioEncodeMode(1);
                mAudioProfile.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                mAudioProfile.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mAudioProfile.setAudioModeType(AudioManager.MODE_IN_COMMUNICATION);

                mDefaultHeadsetProfile = 0;
                mDefaultBluetoothProfile = 0;
                break;
            case 4:
                mAudioProfile.setAudioEncodeMode(1);
                mAudioProfile.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                mAudioProfile.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mAudioProfile.setAudioModeType(AudioManager.MODE_NORMAL);

                mDefaultHeadsetProfile = 0;
                mDefaultBluetoothProfile = 0;
                break;
            default:
                // An invalid scenario still applies voice-call settings but returns 30003. The
                // headset and Bluetooth defaults keep their earlier values, so the next line uses
                // whatever was set before.
                ret = 30003;
                Trace.w("NERtcImpl", "setAudioProfile scenario invalid: " + audioScenario + " so use default");

                if (audioProfile == 0) {
                    audioProfile = 2;
                }

                mAudioProfile.setAudioEncodeMode(0);
                mAudioProfile.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                mAudioProfile.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mAudioProfile.setAudioModeType(AudioManager.MODE_IN_COMMUNICATION);

                break;
        }
        Compat.adaptInt(CompatibleKey.KEY_AUDIO_BLUETOOTH_MODE, mDefaultBluetoothProfile);

        RTCAudioProcessingParam p = new RTCAudioProcessingParam();
        if (mRtcEngine != null) {
            mRtcEngine.getAudioProcessingParam(p);
        }
        getAudioProfileParam(audioProfile, mAudioProfile);
        updateAudioProfileParam();
        HashMap<String, Object> param = new HashMap<>();
        // The reported profile is the one after the mapping above, for example 5 rather than 0 for
        // scenario 2.
        param.put("profile", audioProfile);
        param.put("scenario", audioScenario);
        PluginManager.reportApiEvent("setAudioProfile", ret, param);
        return ret;
    }

    private void updateAudioProfileParam() {
        RtcAudioProfileParam audioProfileParam = getAudioProfile();

        // With no engine yet, nothing is pushed; the settings stay only in mAudioProfile.
        if (audioProfileParam != null && mRtcEngine != null) {
            RTCAudioProfileParam param = new RTCAudioProfileParam();
            param.setAudioSamplerate(audioProfileParam.getAudioEncodeSamplerate());
            param.setAudioEncodeMaxbitrate(audioProfileParam.getAudioEncodeMaxbitrate());
            param.setAudioEncodeMode(audioProfileParam.getAudioEncodeMode());
            param.setAudioUseStereoReceiver(audioProfileParam.isAudioUseStereoReceiver());
            param.setAudioUseStereoSender(audioProfileParam.isAudioUseStereoSender());
            mRtcEngine.updateAudioProfile(param);
        }
    }

    /**
     * Fills the sample rate, bitrate cap and stereo flags for profiles 1 to 6. Any other profile,
     * including 0, leaves the parameter as constructed. Each literal bitrate is the default passed
     * to Compat.adaptInt for its key.
     */
    private void getAudioProfileParam(int audioProfile, RtcAudioProfileParam audioProfileParam) {
        int maxBitrate = 0;
        switch (audioProfile) {
            // mono, 20000 bps by default
            case 1:
                audioProfileParam.setAudioEncodeSamplerate(1);
                audioProfileParam.setAudioEncodeSamplerate(1);

                maxBitrate = Compat.adaptInt(
                        CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_STANDARD, 20000);

                audioProfileParam.setAudioEncodeMaxbitrate(maxBitrate);
                break;
            // 32000 bps by default
            case 2:
                audioProfileParam.setAudioEncodeSamplerate(1);

                maxBitrate = Compat.adaptInt(
                        CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_STANDARD_EXT, 32000);

                audioProfileParam.setAudioEncodeMaxbitrate(maxBitrate);

                break;
            // mono, 32000 bps by default
            case 3:
                audioProfileParam.setAudioEncodeSamplerate(2);

                maxBitrate = Compat.adaptInt(
                        CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_MIDDLE, 32000);

                audioProfileParam.setAudioEncodeMaxbitrate(maxBitrate);
                break;
            // stereo, 64000 bps by default
            case 4:
                audioProfileParam.setAudioEncodeSamplerate(2);

                maxBitrate = Compat.adaptInt(
                        CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_MIDDLE_STEREO, 64000);

                audioProfileParam.setAudioEncodeMaxbitrate(maxBitrate);
                audioProfileParam.setAudioUseStereoSender(true);
                audioProfileParam.setAudioUseStereoReceiver(true);
                break;
            // mono, 64000 bps by default
            case 5:
                audioProfileParam.setAudioEncodeSamplerate(2);

                maxBitrate = Compat.adaptInt(
                        CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_HIGH, 64000);

                audioProfileParam.setAudioEncodeMaxbitrate(maxBitrate);
                break;
            // stereo, 128000 bps by default
            case 6:
                audioProfileParam.setAudioEncodeSamplerate(2);

                maxBitrate = Compat.adaptInt(
                        CompatibleKey.KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_HIGH_STEREO, 128000);

                audioProfileParam.setAudioEncodeMaxbitrate(maxBitrate);
                audioProfileParam.setAudioUseStereoSender(true);
                audioProfileParam.setAudioUseStereoReceiver(true);
                break;
            default:
                break;
        }
    }

    /**
     * Reading has a side effect: a missing source id gets a new entry, stored in the user's map.
     */
    private RtcUserInfo.VideoInfo getVideoInfo(RtcUserInfo userInfo, String sourceId) {
        RtcUserInfo.VideoInfo videoInfo = userInfo.videoMap.get(sourceId);
        if (videoInfo == null) {
            videoInfo = new RtcUserInfo.VideoInfo();
            videoInfo.sourceId = sourceId;
            videoInfo.videoType = parseVideoType(sourceId);
            userInfo.videoMap.put(sourceId, videoInfo);
        }
        return videoInfo;
    }

    /**
     * Screen share maps to 2, camera or external default video to 1, and any other source id to 0.
     */
    private int parseVideoType(String sourceId) {
        if ("screen-share-default".equals(sourceId)) {
            return 2;
        } else if ("video-default".equals(sourceId) || "video-external-default".equals(sourceId)) {
            return 1;
        }
        return 0;
    }

    private RtcUserInfo.VideoInfo findVideoInfo(long uid, int videoType) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        // The local user is not in the remote array, so uid -1 or the local user's own id falls
        // back to mUserSelf.
        if (userInfo == null && (uid == -1 || uid == mUserSelf.userId)) {
            userInfo = mUserSelf;
        }

        if (userInfo == null || userInfo.videoMap.isEmpty()) {
            return null;
        }

        Collection<RtcUserInfo.VideoInfo> videoInfoCollection = userInfo.videoMap.values();
        // Returns the first entry of the requested type in the map's iteration order.
        for (RtcUserInfo.VideoInfo videoInfo : videoInfoCollection) {
            if (videoInfo.videoType == videoType) {
                return videoInfo;
            }
        }
        return null;
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig videoConfig) {
        int ret;
        do {
            if (videoConfig == null) {
                Trace.e("NERtcImpl", "setLocalVideoConfig: videoConfig = null");
                ret = 30003;
                break;
            }

            Trace.i("NERtcImpl", "setLocalVideoConfig: " + videoConfig);

            if (mRtcEngine == null) {
                Trace.e("NERtcImpl", "setLocalVideoConfig ERR_INVALID_OPERATION");
                // This returns directly instead of breaking, so no plugin report is made when
                // there is no engine.
                return 30005;
            }

            if (videoConfig.width != 0 || videoConfig.height != 0) {
                RTCVideoEncoderConfigure tmp = new RTCVideoEncoderConfigure();
                tmp.setWidth(videoConfig.width);
                tmp.setHeight(videoConfig.height);

                ret = mRtcEngine.isValidByEncodeConfig(tmp);
                // A size the engine rejects is replaced in the caller's object by 0x0 with profile
                // 2. The method still ends with 0, and the report shows the replaced values.
                if (ret != 0) {
                    Trace.w("NERtcImpl", "setLocalVideoConfig ILLEGAL_ARGUMENT");

                    videoConfig.width = 0;
                    videoConfig.height = 0;
                    videoConfig.videoProfile = 2;
                }
            }

            mFrontCamera = videoConfig.frontCamera;
            // Clamping changes the caller's object in place, so the report below shows the clamped
            // values.
            checkVideoEncodeConfig(videoConfig);

            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
            videoInfo.pubProfile = videoConfig.videoProfile;
            videoInfo.videoConfig = videoConfig;

            // Clearing the cached camera parameter ties it to the new config.
            mCameraParam = null;

            if (mRtcEngine != null) {
                mRtcEngine.setVideoColorFormat(Compat.adaptInt(CompatibleKey.KEY_VIDEO_CAMERA_COLORFORMAT, videoConfig.colorFormat));
                mRtcEngine.setVideoConfig(getVideoEncodeConfigure());
            }

            ret = 0;
        } while (false);
        HashMap<String, Object> param = null;
        if (videoConfig != null) {
            param = new HashMap<>();
            param.put("videoProfile", videoConfig.videoProfile);
            param.put("frontCamera", videoConfig.frontCamera);
            param.put("videoCropMode", videoConfig.videoCropMode);
            param.put("videoColorFormat", videoConfig.colorFormat);
            param.put("frameRate", videoConfig.frameRate);
            if (videoConfig.width != 0 || videoConfig.height != 0) {
                param.put("width", videoConfig.width);
                param.put("height", videoConfig.height);
            }
            if (videoConfig.bitrate != 0) {
                param.put("bitrate", videoConfig.bitrate);
            }
            if (videoConfig.minBitrate != 0) {
                param.put("minBitrate", videoConfig.minBitrate);
            }
            if (videoConfig.minFramerate != 0) {
                param.put("minFrameRate", videoConfig.minFramerate);
            }
        }
        PluginManager.reportApiEvent("setLocalVideoConfig", ret, param);
        return ret;
    }

    /**
     * Clamps the profile to 0..4 and negative rates to 0. For example, profile 7 becomes 4,
     * profile -1 becomes 0, and bitrate -500 becomes 0.
     */
    private void checkVideoEncodeConfig(NERtcEncodeConfig videoConfig) {
        if (videoConfig == null) {
            return;
        }

        if (videoConfig.videoProfile < 0) {
            videoConfig.videoProfile = 0;
        }

        if (videoConfig.videoProfile > 4) {
            videoConfig.videoProfile = 4;
        }

        if (videoConfig.minFramerate < 0) {
            videoConfig.minFramerate = 0;
        }

        if (videoConfig.minBitrate < 0) {
            videoConfig.minBitrate = 0;
        }

        if (videoConfig.bitrate < 0) {
            videoConfig.bitrate = 0;
        }
    }

    @Override
    public int startVideoPreview() {

        Trace.i("NERtcImpl", "startVideoPreview");
        int ret;
        do {
            // Preview is refused for an audience role, when the engine is missing, or when the
            // status is 3.
            if (mRtcEngine == null || isAudience() || mStatus == 3) {
                Trace.w("NERtcImpl", "startVideoPreview ERR_INVALID_OPERATION");
                ret = 30005;
                break;
            }

            // The preview flag is set before the engine call, so it stays true even if
            // startPreview fails. stopVideoPreview relies on this flag to decide whether to call
            // stopPreview.
            mUserSelf.isVideoPreview = true;

            if (mIsExternalVideoSource) {
                createExternalCapturer();
            }

            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
            ret = mRtcEngine.startPreview(mFrontCamera, videoInfo.pubProfile);
            ret = engineCodeToRtcCode(ret);
        } while (false);
        PluginManager.reportApiEvent("startVideoPreview", ret);
        return ret;
    }

    @Override
    public int stopVideoPreview() {
        Trace.i("NERtcImpl", "stopVideoPreview");
        int ret;

        do {
            if (mRtcEngine == null || mStatus == 3) {
                Trace.w("NERtcImpl", "stopVideoPreview ERR_INVALID_OPERATION");
                ret = 30005;
                break;
            }

            // The external capturer is released even when no preview was running. With no preview
            // the method returns 0.
            if (mIsExternalVideoSource) {
                releaseExternalCapturer();
            }

            ret = 0;
            if (mUserSelf.isVideoPreview) {
                ret = mRtcEngine.stopPreview();
                mUserSelf.isVideoPreview = false;
                ret = engineCodeToRtcCode(ret);
            }
        } while (false);
        PluginManager.reportApiEvent("stopVideoPreview", ret);
        return ret;
    }

    @Override
    public int setupLocalVideoCanvas(IVideoRender render) {
        Trace.i("NERtcImpl", "setupLocalVideoCanvas: " + render);

        int ret = 30005;
        if (mRtcEngine != null) {
            ret = setLocalRender("video-default", render);
            // Mirroring is applied only after a successful bind, and only for the front camera
            // with local mirroring on.
            if (ret == 0 && render != null) {
                render.setMirror(mLocalFrontPreviewMirror && mFrontCamera);
            }
            ret = engineCodeToRtcCode(ret);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("setup", render != null);
        // Only the render's hash code is reported, or "null" when there is none.
        param.put("render", String.valueOf((render != null ? Integer.valueOf(render.hashCode()) : "null")));
        PluginManager.reportApiEvent("setupLocalVideoCanvas", ret, param);
        return ret;
    }

    private int setLocalRender(String sourceId, IVideoRender render) {
        int ret;
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, sourceId);
        // On detach the engine lets go of the render first, then the old render is released and
        // its watermark cleared.
        if (render == null) {
            if ("screen-share-default".equals(sourceId)) {
                mRtcEngine.setScreenCastRender(null);
            } else {
                mRtcEngine.setLocalVideoRender(null);
            }
            releaseRender(videoInfo.videoRender);
            clearRenderWatermark(videoInfo.videoRender);
            videoInfo.videoRender = null;
            return 0;
        }

        // The render is checked, initialised and stored before the engine call, so videoInfo keeps
        // it even if the engine returns an error.
        checkRender(render, mUserSelf.userId, videoInfo.sourceId);
        initRender(mUserSelf.userId, render, videoInfo.videoType);
        videoInfo.videoRender = render;

        if ("screen-share-default".equals(sourceId)) {
            ret = mRtcEngine.setScreenCastRender(render);
        } else {
            ret = mRtcEngine.setLocalVideoRender(render);
        }
        return ret;
    }

    @Override
    public int setupRemoteVideoCanvas(IVideoRender render, long uid) {

        Trace.i("NERtcImpl", "setupRemoteVideoCanvas uid: " + uid + " render: " + render);

        // The uid is normalised before both the engine call and the report, so the report shows
        // the normalised value.
        uid = checkUid(uid);
        int ret = 30005;
        if (mRtcEngine != null) {
            ret = setRemoteRender(uid, "video-default", render);
            ret = engineCodeToRtcCode(ret);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("setup", render != null);
        param.put("render", String.valueOf((render != null ? Integer.valueOf(render.hashCode()) : "null")));
        PluginManager.reportApiEvent("setupRemoteVideoCanvas", ret, param);
        return ret;
    }
}
