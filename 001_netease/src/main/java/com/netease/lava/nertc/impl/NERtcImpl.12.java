package com.netease.lava.nertc.impl;

import android.os.Build;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.impl.video.RtcVideoView;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcVersion;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.RendererCommon;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * 音视频通话engine接口实现类
 */
public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {
    private ILavaRtcEngine mRtcEngine;
    /**
     * 兼容性配置未指定时使用的蓝牙模式
     */
    private int mDefaultBluetoothProfile = -1;
    private NERtcCallback mCallback;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private LongSparseArray<Long> mUserServerTmp = new LongSparseArray<>();

    private boolean mHWEncode = false;
    private boolean mHWDecode = false;
    /**
     * Picks which hardware codec branch of setCompat runs. The H.264-only branches apply only when
     * this is false.
     */
    private boolean mH265Enabled = true;

    private RtcAudioTask mAudioMixingTask;
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();
    private RtcAudioTask mAudioEarBackTask;
    private RtcParameters mRtcParameters;
    private boolean mIsEnableAEC = true;
    private boolean mIsEnableAGC = true;
    private boolean mIsEnableNS = true;
    private boolean userEnable1V1Mode = false;


    /**
     * 打印nertc sdk版本信息
     */
    private void printNERTCInfo() {
        NERtcVersion version = NERtc.version();
        Trace.i("NERtcImpl", "nertc: {ver:" + version.versionName + "." + version.versionCode + ", rev:" + version.buildRevision +
                ", branch:" + version.buildBranch + ", date:" + version.buildDate + ", host:" + version.buildHost +
                ", type:" + version.buildType + ", env:" + version.serverEnv + "}"
        );
        Trace.i("NERtcImpl", "submodules: {" +
                "lava:" + version.engineRevision + "}");
    }

    /**
     * 打印私有配置参数信息
     */
    private void printParams() {
        // Nothing is logged when the parameters are null or empty. Keys are logged upper-cased,
        // and values are logged as stored.
        if (mRtcParameters != null) {
            Set<String> set = mRtcParameters.keys();
            if (set.isEmpty()) {
                return;
            }
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext())  {
                String key = iterator.next();
                Trace.i("NERtcImpl", "set parameter: [" + key.toUpperCase() + ", " + mRtcParameters.getObject(key) + "]");
            }
        }
    }

    /**
     * 增强版本回调获取接口
     */
    private NERtcCallbackEx getCallbackEx() {
        // Returns null when no callback is set or the callback is a plain NERtcCallback. Callers
        // must null-check before using extended events.
        if (mCallback instanceof NERtcCallbackEx) {
            return (NERtcCallbackEx) mCallback;
        }
        return null;
    }

    /**
     * 移除所有混音任务并清空音效、伴音及耳返任务
     */
    private void clearAudioMixingTask() {
        // Engine-side mix tasks are removed only when an engine exists. The local effect, mixing
        // and ear-back references are dropped in every case.
        if (mRtcEngine != null) {
            mRtcEngine.removeMixTaskAll();
        }
        mAudioEffectTasks.clear();
        mAudioMixingTask = null;
        mAudioEarBackTask = null;
    }


    /**
     * 清除所有远端用户信息并释放其渲染窗口
     * @param needClearSelf  是否同时清除本端用户
     */
    private void clearAllUsers(boolean needClearSelf) {
        // Renders are released before the arrays are cleared, so no view stays initialised after
        // its user entry is dropped. mUserSelf keeps the same object and is only cleared in place.
        Trace.i("NERtcImpl", "clearAllUsers , clear self : " + needClearSelf);
        if (needClearSelf) {
            clearUser(mUserSelf, true);
        }

        // clearUser does not touch mUserSparseArray, so the size read once stays valid for the
        // whole loop.
        int size = mUserSparseArray.size();
        for (int i = 0; i < size; i++) {
            RtcUserInfo rtcUserInfo = mUserSparseArray.valueAt(i);
            clearUser(rtcUserInfo, true);
        }
        mUserSparseArray.clear();
        mUserServerTmp.clear();
    }

    /**
     * A null user is ignored. The watermark is reset before the render is released, and the user's
     * own state is cleared last.
     */
    private void clearUser(RtcUserInfo user, boolean removeWatermark) {
        if (user == null) {
            return;
        }
        if (!user.videoMap.isEmpty()) {
            Collection<RtcUserInfo.VideoInfo> values = user.videoMap.values();
            for (RtcUserInfo.VideoInfo videoInfo : values) {
                if (removeWatermark) {
                    clearRenderWatermark(videoInfo.videoRender);
                }
                releaseRender(videoInfo.videoRender);
            }
        }
        user.clear();
    }

    /**
     * 初始化渲染窗口
     * @param uid 用户id
     * @param render 渲染窗口
     * @param videoType 视频类型
     */
    private void initRender(long uid, IVideoRender render, int videoType) {
        // Render setup always runs on the UI thread. From any other thread the caller blocks until
        // it finishes.
        if (!isMainThread()) {
            ThreadUtils.runOnUiThreadBlocking(() -> initRenderInternal(uid, videoType, render));
        } else {
            initRenderInternal(uid, videoType, render);
        }
    }

    /**
     * 渲染事件回调，记录对应视频流的渲染帧率与接收帧率
     */
    private class NERtcRendererEvents implements RendererCommon.RendererEvents {
        private final long uid;
        private final int videoType;
        private RtcUserInfo.VideoInfo videoInfo;

        public NERtcRendererEvents(long uid, int videoType) {
            this.uid = uid;
            this.videoType = videoType;
        }

        @Override
        public void onFirstFrameRendered() {
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        }

        @Override
        public void onRendererFps(int fps) {
            if (videoInfo == null) {
                videoInfo = NERtcImpl.this.findVideoInfo(uid, videoType);
            }
            if (videoInfo != null) {
                videoInfo.renderFps = fps;
            }
        }

        @Override
        public void onReceivedFps(int fps) {
            if (videoInfo == null) {
                videoInfo = NERtcImpl.this.findVideoInfo(uid, videoType);
            }
            if (videoInfo != null) {
                videoInfo.toRenderFps = fps;
            }
        }
    }

    private void initRenderInternal(long uid, int videoType, IVideoRender render) {
        // Renders that are not NERtcVideoView are left untouched.
        if (!(render instanceof NERtcVideoView)) {
            return;
        }

        NERtcVideoView nertcVideoView = (NERtcVideoView) render;
        RtcVideoView videoView = nertcVideoView.mVideoView;
        // mIsInited makes repeated calls no-ops, so the uid and video type from the first init
        // stay bound until the view is released.
        if (videoView.mIsInited) {
            return;
        }
        nertcVideoView.setUId(uid);
        // Fps is reported every 6000 ms, which is how often renderFps and toRenderFps are
        // refreshed.
        videoView.setReportFpsInterval(6000L);
        // mRtcEngine must be non-null here, because its shared EGL context is handed to the view.
        videoView.init(mRtcEngine.getEglSharedContext(), new NERtcRendererEvents(uid, videoType));
        videoView.mIsInited = true;
    }

    private void clearRenderWatermark(IVideoRender render) {
        if (render instanceof NERtcVideoView) {
            NERtcVideoView videoView = (NERtcVideoView)render;
            videoView.setWatermarkConfig(null);
        }
    }

    /**
     * A null render is ignored. Otherwise the release runs on the UI thread and blocks a non-UI
     * caller.
     */
    private void releaseRender(IVideoRender render) {
        if (render == null) {
            return;
        }
        if (!isMainThread()) {
            ThreadUtils.runOnUiThreadBlocking(() -> releaseRenderInternal(render));
        } else {
            releaseRenderInternal(render);
        }
    }

    private void releaseRenderInternal(IVideoRender render) {
        // Only an initialised view is released. Resetting the flag lets initRenderInternal set the
        // same view up again.
        if (render instanceof NERtcVideoView && ((NERtcVideoView) render).mVideoView.mIsInited) {
            ((NERtcVideoView) render).mVideoView.release();
            ((NERtcVideoView) render).mVideoView.mIsInited = false;
        }
    }

    /**
     * 设置兼容性参数
     * @param rtcEngineConfig
     */
    private void setCompat(RTCEngineConfig rtcEngineConfig) {
        // audio aec
        if (Compat.contains(CompatibleKey.KEY_AUDIO_AEC_TYPE)) {
            // The AEC, AGC and NS entries are written only when their key is present. When the
            // feature is disabled, 0 is written whatever the table holds. When the key is absent,
            // the config keeps its own value even if the feature is disabled.
            rtcEngineConfig.setAudioAecType(mIsEnableAEC ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_AEC_TYPE, 2) : 0);
        }
        // audio agc
        if (Compat.contains(CompatibleKey.KEY_AUDIO_AGC_TYPE)) {
            rtcEngineConfig.setAudioAgcType(mIsEnableAGC ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_AGC_TYPE, 1) : 0);
        }
        // ns
        if (Compat.contains(CompatibleKey.KEY_AUDIO_NS_TYPE)) {
            rtcEngineConfig.setAudioNsType(mIsEnableNS ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_NS_TYPE, 2) : 0);
        }
        // ns level
        if (Compat.contains(CompatibleKey.KEY_AUDIO_NS_LEVEL)) {
            rtcEngineConfig.setAudioNsLevel(Compat.adaptInt(CompatibleKey.KEY_AUDIO_NS_LEVEL, 2));
        }
        // audio io
        if (Compat.contains(CompatibleKey.KEY_AUDIO_IO_MODE)) {
            rtcEngineConfig.setAudioLayer(Compat.adaptInt(CompatibleKey.KEY_AUDIO_IO_MODE, 0));
        }
        // audio mode
        if (Compat.contains(CompatibleKey.KEY_AUDIO_MODE)) {
            rtcEngineConfig.setAudioModeType(Compat.adaptInt(CompatibleKey.KEY_AUDIO_MODE, -1));
        }
        // audio source
        if (Compat.contains(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE)) {
            rtcEngineConfig.setAudioSource(Compat.adaptInt(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE, -1));
        }
        // audio stream type
        if (Compat.contains(CompatibleKey.KEY_AUDIO_PLAYOUT_STREAM_TYPE)) {
            rtcEngineConfig.setAudioStreamType(Compat.adaptInt(CompatibleKey.KEY_AUDIO_PLAYOUT_STREAM_TYPE, -1));
        }
        // audio preprocess gain
        if (Compat.contains(CompatibleKey.KEY_AUDIO_PREPROCESS_GAIN)) {
            rtcEngineConfig.setPreProcessGainNear(Compat.adaptFloat(CompatibleKey.KEY_AUDIO_PREPROCESS_GAIN, 1.f));
        }
        // audio noise gate near
        if (Compat.contains(CompatibleKey.KEY_AUDIO_NOISE_GATE_NEAR)) {
            rtcEngineConfig.setNoiseGateThresholdNear(Compat.adaptInt(CompatibleKey.KEY_AUDIO_NOISE_GATE_NEAR, 0));
        }
        // audio noise gate far
        if (Compat.contains(CompatibleKey.KEY_AUDIO_NOISE_GATE_FAR)) {
            rtcEngineConfig.setNoiseGateThresholdFar(Compat.adaptInt(CompatibleKey.KEY_AUDIO_NOISE_GATE_FAR, 0));
        }
        // Audio noise type
        if (Compat.contains(CompatibleKey.KEY_AUDIO_NOISEIN_TYPE)) {
            rtcEngineConfig.setNoiseinType(Compat.adaptInt(CompatibleKey.KEY_AUDIO_NOISEIN_TYPE, 1));
        }
        // apm module submodule switch
        if (Compat.contains(CompatibleKey.KEY_AUDIO_APM_SUBMODULES_ENABLE)) {
            // Only the value 1 enables the submodules. Any other stored integer disables them.
            rtcEngineConfig.setAudio3ASubmodules(Compat.adaptInt(CompatibleKey.KEY_AUDIO_APM_SUBMODULES_ENABLE, 0) == 1);
        }
        // apm module aec_nlp_value
        if (Compat.contains(CompatibleKey.KEY_AUDIO_AEC_NLP_VALUE)) {
            rtcEngineConfig.setAudioApmAecNlpValue(Compat.adaptFloat(CompatibleKey.KEY_AUDIO_AEC_NLP_VALUE, 0.f));
        }
        // apm module far fixed gain
        if (Compat.contains(CompatibleKey.KEY_AUDIO_FAR_FIXED_GAIN)) {
            rtcEngineConfig.setAudioFarFixedGain(Compat.adaptFloat(CompatibleKey.KEY_AUDIO_FAR_FIXED_GAIN, 1.f));
        }
        // apm module sagc type
        if (Compat.contains(CompatibleKey.KEY_AUDIO_APM_SAGC_TYPE)) {
            rtcEngineConfig.setAudioApmSagcType(Compat.adaptInt(CompatibleKey.KEY_AUDIO_APM_SAGC_TYPE, 1));
        }
        if (Compat.contains(CompatibleKey.KEY_AUDIO_APM_CNG_LEVEL)) {
            rtcEngineConfig.setAudioApmCngLevel(Compat.adaptInt(CompatibleKey.KEY_AUDIO_APM_CNG_LEVEL, 1));
        }
        if (Compat.contains(CompatibleKey.KEY_VIDEO_CAMERA_FPS)) {
            rtcEngineConfig.setFpsPerRes(Compat.adaptString(CompatibleKey.KEY_VIDEO_CAMERA_FPS, null));
        }

        // With H.265 off, hardware encoding is used only when the compatibility table has the
        // encode-type key and it equals 1. A missing key forces software encoding, and the encoder
        // tuning keys below are read only in the hardware case.
        if (mHWEncode && !mH265Enabled) {
            if (Compat.contains(CompatibleKey.KEY_VIDEO_ENCODE_TYPE)) {
                int videoEnType = Compat.adaptInt(CompatibleKey.KEY_VIDEO_ENCODE_TYPE, 0);
                if (videoEnType == 1) {
                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_ENCODER_NAME)) {
                        rtcEngineConfig.setHwEncoderName(Compat.adaptString(CompatibleKey.KEY_VIDEO_HW_ENCODER_NAME, null));
                    }

                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_ENCODER_SURFACE_COLOR_FORMAT)) {
                        rtcEngineConfig.setHwSurfaceEnColorFormat(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_ENCODER_SURFACE_COLOR_FORMAT, -1));
                    }

                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_ENCODER_YUV_COLOR_FORMAT)) {
                        rtcEngineConfig.setHwYuvEnColorFormat(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_ENCODER_YUV_COLOR_FORMAT, -1));
                    }

                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_ENCODER_PROFILE)) {
                        rtcEngineConfig.setHwProfile(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_ENCODER_PROFILE, -1));
                    }

                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_ENCODER_LEVEL)) {
                        rtcEngineConfig.setHwLevel(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_ENCODER_LEVEL, -1));
                    }
                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_ENCODER_INIT_DROPFRAME_COUNT)) {
                        rtcEngineConfig.setInitHwDecoderDropFrame(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_ENCODER_INIT_DROPFRAME_COUNT, -1));
                    }

                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_ENCODER_KEYFRAME_INTERVAL_SEC)) {
                        rtcEngineConfig.setHwKeyFrameIntervalSec(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_ENCODER_KEYFRAME_INTERVAL_SEC, -1));
                    }

                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_ENCODER_FORCE_KEYFRAME_INTERVAL_MS)) {
                        rtcEngineConfig.setHwForceKeyFrameIntervalMs(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_ENCODER_FORCE_KEYFRAME_INTERVAL_MS, -1));
                    }
                }
                rtcEngineConfig.setVideoHwEncode(videoEnType == 1);
            } else {
                rtcEngineConfig.setVideoHwEncode(false);
            }
        }

        // Same rule as encoding: hardware decoding only when the decode-type key exists and equals
        // 1, and software otherwise. The decoder tuning keys are applied only in the hardware
        // case.
        if (mHWDecode && !mH265Enabled) {
            if (Compat.contains(CompatibleKey.KEY_VIDEO_DECODE_TYPE)) {
                int videoDeType = Compat.adaptInt(CompatibleKey.KEY_VIDEO_DECODE_TYPE, 0);
                if (videoDeType == 1) {
                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_DECODER_NAME)) {
                        rtcEngineConfig.setHwDecoderName(Compat.adaptString(CompatibleKey.KEY_VIDEO_HW_DECODER_NAME, null));
                    }

                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_DECODER_COLOR_FORMAT)) {
                        rtcEngineConfig.setHwDeColorForamt(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_DECODER_COLOR_FORMAT, -1));
                    }

                    if (Compat.contains(CompatibleKey.KEY_HW_DECODER_TEXTURE)) {
                        boolean decoderTexture = Compat.adaptBoolean(CompatibleKey.KEY_HW_DECODER_TEXTURE, false);
                        rtcEngineConfig.setHwDecoderUseTexture(decoderTexture);
                    }

                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_DECODER_INIT_DROPFRAME_COUNT)) {
                        rtcEngineConfig.setInitHwDecoderDropFrame(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_DECODER_INIT_DROPFRAME_COUNT, -1));
                    }

                    if (Compat.contains(CompatibleKey.KEY_VIDEO_HW_DECODER_TYPE_NAME)) {
                        rtcEngineConfig.setDecoderTypeName(Compat.adaptString(CompatibleKey.KEY_VIDEO_HW_DECODER_TYPE_NAME, null));
                    }

                    // This flag is written only on devices that report a MediaTek hardware vendor.
                    // On other vendors the key is ignored even if present.
                    if (Compat.getDeviceInfo().isHardWareVendorMediaTek() && Compat.contains(CompatibleKey.KEY_VIDEO_HW_DECODER_MTK_SETVIDEOTALK)) {
                        rtcEngineConfig.setMTKVideoTalk(Compat.adaptBoolean(CompatibleKey.KEY_VIDEO_HW_DECODER_MTK_SETVIDEOTALK, false));
                    }
                }

                rtcEngineConfig.setVideoHwDecode(videoDeType == 1);
            } else {
                rtcEngineConfig.setVideoHwDecode(false);
            }
        }

        // With H.265 on, hardware encoding is always requested. The compatibility table only sets
        // the per-codec H.264 and H.265 flags, each true only when its type key exists and equals
        // 1.
        if (mHWEncode && mH265Enabled) {
            rtcEngineConfig.setVideoHwEncode(true);
            if (Compat.contains(CompatibleKey.KEY_VIDEO_ENCODE_TYPE)) {
                int videoEnType = Compat.adaptInt(CompatibleKey.KEY_VIDEO_ENCODE_TYPE, 0);
                rtcEngineConfig.setCompatConfigForVideoH264HWEncode(videoEnType == 1);
            } else {
                rtcEngineConfig.setCompatConfigForVideoH264HWEncode(false);
            }
            if (Compat.contains(CompatibleKey.KEY_VIDEO_H265_ENCODE_TYPE)) {
                int videoEnType = Compat.adaptInt(CompatibleKey.KEY_VIDEO_H265_ENCODE_TYPE, 0);

                if (videoEnType == 1) {
                    String deviceCpuName = getDeviceCpuName();
                    // H.265 hardware encoding also needs API level 24 (N) or higher and a CPU name
                    // containing "Qualcomm". A null CPU name or an older API gives false even when
                    // the table says 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && deviceCpuName != null && deviceCpuName.contains("Qualcomm")) {
                        rtcEngineConfig.setCompatConfigForVideoH265HWEncode(true);
                    } else {
                        rtcEngineConfig.setCompatConfigForVideoH265HWEncode(false);
                    }
                } else {
                    rtcEngineConfig.setCompatConfigForVideoH265HWEncode(false);
                }
            } else {
                rtcEngineConfig.setCompatConfigForVideoH265HWEncode(false);
            }
        }
        if (mHWDecode && mH265Enabled) {
            rtcEngineConfig.setVideoHwDecode(true);
            if (Compat.contains(CompatibleKey.KEY_VIDEO_DECODE_TYPE)) {
                int videoDeType = Compat.adaptInt(CompatibleKey.KEY_VIDEO_DECODE_TYPE, 0);
                rtcEngineConfig.setCompatConfigForVideoH264HWDecode(videoDeType == 1);
            } else {
                rtcEngineConfig.setCompatConfigForVideoH264HWDecode(false);
            }
            if (Compat.contains(CompatibleKey.KEY_VIDEO_H265_DECODE_TYPE)) {
                int videoDeType = Compat.adaptInt(CompatibleKey.KEY_VIDEO_H265_DECODE_TYPE, 0);

                if (videoDeType == 1) {
                    String deviceCpuName = getDeviceCpuName();
                    // H.265 hardware decoding needs API level 24 or higher and a non-null CPU name
                    // that does not start with "MT". The rule for decoding is the reverse of the
                    // encode side's "Qualcomm" match.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && deviceCpuName != null && !deviceCpuName.startsWith("MT")) {
                        rtcEngineConfig.setCompatConfigForVideoH265HWDecode(true);
                    } else {
                        rtcEngineConfig.setCompatConfigForVideoH265HWDecode(false);
                    }
                } else {
                    rtcEngineConfig.setCompatConfigForVideoH265HWDecode(false);
                }
            } else {
                rtcEngineConfig.setCompatConfigForVideoH265HWDecode(false);
            }
        }
        // howlingEnable
        if (Compat.contains(CompatibleKey.KEY_AUDIO_APM_HOW_LING_ENABLE)) {
            // Only the value 1 enables howling suppression. Any other value disables it.
            rtcEngineConfig.setHowlingEnable(Compat.adaptInt(CompatibleKey.KEY_AUDIO_APM_HOW_LING_ENABLE , 0) ==1);
        }
        // camera type
        if (Compat.contains(CompatibleKey.KEY_VIDEO_CAMERA_TYPE)) {
            rtcEngineConfig.setCameraType(Compat.adaptInt(CompatibleKey.KEY_VIDEO_CAMERA_TYPE, 1));
        }
        // bluetooth profile
        int bluetoothProfile = Compat.adaptInt(CompatibleKey.KEY_AUDIO_BLUETOOTH_MODE, mDefaultBluetoothProfile);
        Trace.i("NERtcImpl", "Compat bluetoothProfile: " + bluetoothProfile);
        // camera high quality
        if (Compat.contains(CompatibleKey.KEY_VIDEO_CAMERA_HIGH_QUALITY)) {
            rtcEngineConfig.setCameraHighQuality(Compat.adaptBoolean(CompatibleKey.KEY_VIDEO_CAMERA_HIGH_QUALITY, false));
        }

        if (Compat.contains(CompatibleKey.KEY_VIDEO_FACEBEAUTY_PROCESSOR_TYPE)) {
            rtcEngineConfig.setVideoFaceBeautyProcessorType(Compat.adaptInt(CompatibleKey.KEY_VIDEO_FACEBEAUTY_PROCESSOR_TYPE, 0));
        }

        // A missing compatibility key counts as true. The final 1v1 mode needs both the user
        // setting and the compatibility value, so either one can turn it off.
        boolean enable1v1 = Compat.adaptBoolean(CompatibleKey.KEY_1V1_MODEL_ENABLE, true);
        Trace.i("NERtcImpl", "setCompat config enable 1v1 : " + enable1v1 +", user setting : " + userEnable1V1Mode);
        rtcEngineConfig.set1V1Mode(userEnable1V1Mode && enable1v1);
    }

}
