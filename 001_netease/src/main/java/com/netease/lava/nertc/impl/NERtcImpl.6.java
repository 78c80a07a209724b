package com.netease.lava.nertc.impl;
import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoCapturer;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import com.netease.lava.webrtc.NetworkMonitor;
import java.io.File;
import java.util.HashMap;

/**
 * Engine-facing wrapper: each public call checks mRtcEngine and mStatus first, returns 30005 when
 * the engine is null, and reports the outcome through PluginManager.
 */
public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {
    private ILavaRtcEngine mRtcEngine;

    /**
     * Camera settings made while "video-default" is not started are kept here. It stays null until
     * the first such setter, and switchCamera discards it.
     */
    private RtcCameraParam mCameraParam;

    private RtcUserInfo mUserSelf = new RtcUserInfo();

    private volatile int mStatus = 1; // 当前引擎的状态
    private boolean mFrontCamera = true;
    private boolean mLocalFrontPreviewMirror = true; // 自己的前置摄像头预览是否镜像,默认true
    private boolean mCalledAudioDump = false;
    private String mDumpPath;

    private volatile boolean mFailOverLeave = false;

    private IVideoCapturer mExternalCapturer;

    /**
     * One gain per equalizer band, indexed 0..9 by setLocalVoiceEqualization. The whole array is
     * resent on every change, so untouched bands keep their last value.
     */
    private int[] voiceBandGains = new int[10];

    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    /**
     * Status 2 always refuses. Status 3 needs the default video started and asks the engine to
     * switch. Any other status needs a running preview and restarts it on the opposite camera.
     */
    @Override
    public int switchCamera() {
        Trace.i("NERtcImpl", "switchCamera");
        // Every early break leaves this value. The report gets the raw code and the caller gets it
        // after engineCodeToRtcCode.
        int ret = 30005;
        do {
            if (mRtcEngine == null) {
                break;
            }
            if (mExternalCapturer != null) {  // 外部采集的情况下取消
                Trace.w("NERtcImpl", "switchCamera in externalVideoSource mode so cancel");
                break;
            }
            if (mStatus == 2) {
                Trace.w("NERtcImpl", "switchCamera on joining so cancel");
                break;
            }
            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
            if (mStatus == 3) {
                if (!videoInfo.isVideoStarted) {
                    Trace.w("NERtcImpl", "switchCamera video not started so cancel");
                    break;
                } else {
                    ret = mRtcEngine.switchCamera();
                }
            } else {
                if (!mUserSelf.isVideoPreview) {
                    Trace.w("NERtcImpl", "switchCamera preview not started so cancel");
                    break;
                }
                // The preview is stopped before restarting with !mFrontCamera, so if startPreview
                // fails the preview stays stopped.
                mRtcEngine.stopPreview();
                ret = mRtcEngine.startPreview(!mFrontCamera, videoInfo.pubProfile);
            }
            // mFrontCamera flips only on success, so it keeps matching the camera actually in use.
            if (ret == 0) {
                mFrontCamera = !mFrontCamera;
            }
            // The render is re-applied and re-mirrored even when ret is non-zero. Mirroring
            // applies only to the front camera and only if mLocalFrontPreviewMirror allows it.
            IVideoRender localRender = videoInfo.videoRender;
            if (localRender != null) {
                mRtcEngine.setLocalVideoRender(localRender);
                localRender.setMirror(mLocalFrontPreviewMirror && mFrontCamera);
            }
            // Cached zoom, torch, exposure and focus values are dropped on every switch that gets
            // past the checks, whether or not the switch succeeded.
            mCameraParam = null;
        } while (false);
        PluginManager.reportApiEvent("switchCamera", ret);
        return engineCodeToRtcCode(ret);
    }

    /**
     * The camera queries below answer only in status 1 or 3 with a camera present. Exceptions are
     * logged and turned into false or 0, so 0 also means "unknown".
     */
    @Override
    public boolean isCameraZoomSupported() {
        ApiCounter.addCount(ApiCounter.INDEX_isCameraZoomSupported);
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    boolean ret = mRtcEngine.getCamera().isCameraZoomSupported();
                    Trace.i("NERtcImpl", "isCameraZoomSupported: " + ret);
                    return ret;
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "call isCameraZoomSupported failed: " + e.getMessage());
            }

        }
        Trace.w("NERtcImpl", "call isCameraZoomSupported failed,camera not started ");
        return false;
    }

    @Override
    public void setCameraZoomFactor(int zoomValue) {
        int ret = 30005;
        Trace.i("NERtcImpl", "setCameraZoomFactor: " + zoomValue);
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    // ret is set before setZoom, so an exception changes it to -1. This method
                    // returns nothing, so callers see the result only in the report.
                    ret = 0;
                    mRtcEngine.getCamera().setZoom(zoomValue);
                    RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                    if (!videoInfo.isVideoStarted) {
                        // The value is cached only while the default video is not started.
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.zoomValue = zoomValue;
                    }
                }
            } catch (Exception e) {
                ret = -1;
                Trace.w("NERtcImpl", "setCameraZoomFactor: " + zoomValue + " failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("factor", zoomValue);
        PluginManager.reportApiEvent("setCameraZoomFactor", ret, param);
    }

    @Override
    public int getCameraCurrentZoom() {
        ApiCounter.addCount(ApiCounter.INDEX_getCameraCurrentZoom);
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    return mRtcEngine.getCamera().getCurrentZoom();
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "getCameraCurrentZoom failed: " + e.getMessage());
            }

        }
        return 0;
    }

    @Override
    public int getCameraMaxZoom() {
        ApiCounter.addCount(ApiCounter.INDEX_getCameraMaxZoom);
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    return mRtcEngine.getCamera().getMaxZoom();
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "getCameraMaxZoom failed: " + e.getMessage());
            }

        }
        return 0;
    }

    @Override
    public boolean isCameraTorchSupported() {
        ApiCounter.addCount(ApiCounter.INDEX_isCameraTorchSupported);
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    boolean ret = mRtcEngine.getCamera().isCameraTorchSupported();
                    Trace.i("NERtcImpl", "isCameraTorchSupported: " + ret);
                    return ret;
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "call isCameraTorchSupported failed: " + e.getMessage());
            }

        }
        Trace.w("NERtcImpl", "call isCameraTorchSupported failed,camera not started ");
        return false;
    }

    @Override
    public int setCameraTorchOn(boolean flash) {
        Trace.i("NERtcImpl", "setCameraTorchOn: " + flash);
        int ret = 30005;
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                    // The flash state is cached before setFlash runs, so it is kept even if
                    // setFlash fails or throws.
                    if (!videoInfo.isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.isFlashOn = flash;
                    }
                    ret = mRtcEngine.getCamera().setFlash(flash);
                }
            } catch (Exception e) {
                ret = -1;
                Trace.w("NERtcImpl", "setCameraTorchOn: " + flash + " failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("on", flash);
        PluginManager.reportApiEvent("setCameraTorchOn", ret, param);
        // The engine code is returned as is, without engineCodeToRtcCode.
        return ret;
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        ApiCounter.addCount(ApiCounter.INDEX_isCameraExposurePositionSupported);
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    boolean ret = mRtcEngine.getCamera().isCameraExposurePositionSupported();
                    Trace.i("NERtcImpl", "isCameraExposurePositionSupported: " + ret);
                    return ret;
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "call isCameraExposurePositionSupported failed: " + e.getMessage());
            }
        }
        Trace.w("NERtcImpl", "call isCameraExposurePositionSupported failed,camera not started ");
        return false;
    }

    @Override
    public int setCameraExposurePosition(float x, float y) {
        int ret = 30005;
        Trace.i("NERtcImpl", "setCameraExposurePosition: " + x + "," + y);
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    // This object is registered as the focus/metering callback before the area is
                    // set, so the result of this request is delivered here.
                    mRtcEngine.getCamera().setFocusAndMeteringCallback(this);
                    mRtcEngine.getCamera().setMeteringAreas(x, y);
                    RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                    if (!videoInfo.isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.exposureX = x;
                        mCameraParam.exposureY = y;
                    }
                    ret = 0;
                }
            } catch (Exception e) {
                ret = -1;
                Trace.w("NERtcImpl", "setCameraExposurePosition failed: " + e.getMessage());
            }

        } else {
            // This is logged only when the engine is null. A wrong status or a missing camera
            // leaves ret at 30005 without this log.
            Trace.w("NERtcImpl", "setCameraExposurePosition: " + x + "," + y + " failed,camera not started");
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("x", x);
        param.put("y", y);
        PluginManager.reportApiEvent("setCameraExposurePosition", ret, param);
        return ret;
    }

    @Override
    public boolean isCameraFocusSupported() {
        ApiCounter.addCount(ApiCounter.INDEX_isCameraFocusSupported);
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    boolean ret = mRtcEngine.getCamera().isCameraFocusSupported();
                    Trace.i("NERtcImpl", "isCameraFocusSupported: " + ret);
                    return ret;
                }
            } catch (Exception e) {
                Trace.w("NERtcImpl", "call isCameraFocusSupported failed: " + e.getMessage());
            }
        }
        Trace.w("NERtcImpl", "call isCameraFocusSupported failed,camera not started ");
        return false;
    }

    @Override
    public int setCameraFocusPosition(float x, float y) {
        Trace.i("NERtcImpl", "setCameraFocusPosition: " + x + "," + y);
        int ret = 30005;
        if (mRtcEngine != null) {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    // ret is 0 before setFocusAreas runs, so only an exception turns it into -1.
                    ret = 0;
                    mRtcEngine.getCamera().setFocusAndMeteringCallback(this);
                    mRtcEngine.getCamera().setFocusAreas(x, y);
                    RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                    if (!videoInfo.isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.focusX = x;
                        mCameraParam.focusY = y;
                    }
                } else {
                    Trace.w("NERtcImpl", "setCameraFocusPosition: " + x + "," + y + " failed,camera not started");
                }
            } catch (Exception e) {
                ret = -1;
                Trace.w("NERtcImpl", "setCameraFocusPosition failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("x", x);
        param.put("y", y);
        PluginManager.reportApiEvent("setCameraFocusPosition", ret, param);
        return ret;
    }

    @Override
    public boolean isSpeakerphoneOn() {
        if (mRtcEngine != null) {
            return mRtcEngine.isSpeakerphoneOn();
        }
        return false;
    }

    @Override
    public int setSpeakerphoneOn(boolean enable) {
        Trace.i("NERtcImpl", "setSpeakerphoneOn: " + enable);
        int ret = 30005;
        if (mRtcEngine != null) {
            // The requested state is stored even when the engine call fails.
            mUserSelf.isSpeakerphoneOn = enable;
            int engineRet = mRtcEngine.setSpeakerphoneOn(enable);
            ret = engineCodeToRtcCode(engineRet);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("enable", enable);
        PluginManager.reportApiEvent("setSpeakerphoneOn", ret, param);
        return ret;
    }

    /**
     * Unlike the neighbouring setters, this one sends no report event.
     */
    @Override
    public int setAudioFocusMode(int focusMode) {
        Trace.i("NERtcImpl", "setAudioFocusMode: " + focusMode);
        int ret = 30005;
        if (mRtcEngine == null) {
            return ret;
        }
        int engineRet = mRtcEngine.setAudioFocusMode(focusMode);
        ret = engineCodeToRtcCode(engineRet);
        return ret;
    }

    @Override
    public int startAudioDump() {
        Trace.i("NERtcImpl", "startAudioDump");
        int ret = 30005;
        if (mRtcEngine != null) {
            // If mDumpPath is null, java.io.File treats the name as a relative path, resolved
            // against the process working directory.
            ret = mRtcEngine.startAudioDump(new File(mDumpPath, "nertc_audio.dump").getAbsolutePath(), 0L);
            ret = engineCodeToRtcCode(ret);
        }
        // The flag is set even when the engine is null and nothing was dumped.
        mCalledAudioDump = true;
        PluginManager.reportApiEvent("startAudioDump", ret);
        return ret;
    }

    @Override
    public int stopAudioDump() {
        Trace.i("NERtcImpl", "stopAudioDump");
        int ret = 30005;
        if (mRtcEngine != null) {
            ret = mRtcEngine.stopAudioDump();
            ret = engineCodeToRtcCode(ret);
        }
        PluginManager.reportApiEvent("stopAudioDump", ret);
        return ret;
    }

    @Override
    public int setAudioEffectPreset(int preset) {
        Trace.i("NERtcImpl", "setAudioEffectPreset:" + preset);
        int ret = 30005;
        if (mRtcEngine != null) {
            ret = mRtcEngine.setAudioEffectPreset(preset);
            ret = engineCodeToRtcCode(ret);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("preset", preset);
        PluginManager.reportApiEvent("setAudioEffectPreset", ret, param);
        return ret;
    }

    @Override
    public int setVoiceBeautifierPreset(int preset) {
        Trace.i("NERtcImpl", "setVoiceBeautifierPreset:" + preset);
        int ret = 30005;
        if (mRtcEngine != null) {
            ret = mRtcEngine.setVoiceBeautifierPreset(preset);
            ret = engineCodeToRtcCode(ret);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("preset", preset);
        PluginManager.reportApiEvent("setVoiceBeautifierPreset", ret, param);
        return ret;
    }

    @Override
    public int setLocalVoicePitch(double pitch) {
        Trace.i("NERtcImpl", "setLocalVoicePitch:" + pitch);
        int ret = 30005;
        if (mRtcEngine != null) {
            // The engine code is returned and reported without engineCodeToRtcCode.
            ret = mRtcEngine.setLocalVoicePitch(pitch);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("pitch", pitch);
        PluginManager.reportApiEvent("setLocalVoicePitch", ret, param);
        return ret;
    }

    @Override
    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        Trace.i("NERtcImpl", "setLocalVoiceEqualization: frequency : " + bandFrequency + ", gain:" + bandGain);
        int ret = 30005;
        if (mRtcEngine != null) {
            // Only bands 0..9 are accepted. With no engine the call returns 30005 before this
            // check, so out-of-range input gives 30003 only after init.
            if (bandFrequency >= 0 && bandFrequency < 10) {
                // Example: band 3 set to 6 on a fresh array sends {0,0,0,6,0,0,0,0,0,0}.
                voiceBandGains[bandFrequency] = bandGain;
                ret = mRtcEngine.setLocalVoiceEqualizations(voiceBandGains);
                ret = engineCodeToRtcCode(ret);
            } else {
                ret = 30003;
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("frequency", bandFrequency);
        param.put("gain", bandGain);
        PluginManager.reportApiEvent("setLocalVoiceEqualization", ret, param);
        return ret;
    }

    /**
     * Puts presets back to 0, pitch to 1.0 and all band gains to 0. Later single-band calls then
     * start from a zeroed array.
     */
    private void resetLocalVoiceEffect() {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.setAudioEffectPreset(0);
        mRtcEngine.setVoiceBeautifierPreset(0);
        mRtcEngine.setLocalVoicePitch(1.0);
        // A new array replaces the old one rather than clearing it in place.
        voiceBandGains = new int[10];
        mRtcEngine.setLocalVoiceEqualizations(voiceBandGains);
    }


    @Override
    public int setupLocalSubStreamVideoCanvas(IVideoRender render) {
        Trace.i("NERtcImpl", "setupLocalSubStreamVideoCanvas: " + render);
        int ret = 30005;
        if (mRtcEngine != null) {
            ret = setLocalRender("screen-share-default", render);
            // Screen-share renders are never mirrored. This is applied only when setLocalRender
            // returned 0.
            if (ret == 0 && render != null) {
                render.setMirror(false);
            }
            ret = engineCodeToRtcCode(ret);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("setup", render != null);
        // Only the render's hash code is reported, not the object.
        param.put("render", String.valueOf(render != null ? render.hashCode() : "null"));
        PluginManager.reportApiEvent("setupLocalSubStreamVideoCanvas", ret, param);
        return ret;
    }

    @Override
    public int setupRemoteSubStreamVideoCanvas(IVideoRender render, long uid) {
        Trace.i("NERtcImpl", "setupRemoteSubStreamVideoCanvas uid: " + uid + " render: " + render);
        int ret = 30005;
        if (mRtcEngine != null) {
            ret = setRemoteRender(uid, "screen-share-default", render);
            ret = engineCodeToRtcCode(ret);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("setup", render != null);
        param.put("render", String.valueOf(render != null ? render.hashCode() : "null"));
        PluginManager.reportApiEvent("setupRemoteSubStreamVideoCanvas", ret, param);
        return ret;
    }

    /**
     * screenConfig must be non-null, because the report at the end reads
     * screenConfig.videoProfile.
     */
    @Override
    public int startScreenCapture(final NERtcScreenConfig screenConfig, final Intent mediaProjectionPermissionResultData, final MediaProjection.Callback mediaProjectionCallback) {
        Trace.i("NERtcImpl", "startScreenCapture profile: " + screenConfig + " intent: " + mediaProjectionPermissionResultData +
                " callback: " + mediaProjectionCallback + " current Role: "+ rtcLoginParam.getUserRole());
        // This is fetched before the null-engine check. It is the same record that
        // stopScreenCaptureInternal clears.
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "startScreenCapture sdk uninitialized");
            return 30005;
        }
        // This also refuses when an earlier call only cached the request, because caching sets
        // isVideoStarted.
        if (videoInfo.isVideoStarted) {
            Trace.w("NERtcImpl", "startScreenCapture cancel because has already startScreenCapture");
            return 30005;
        }
        int ret = 0;

        do {
            checkVideoEncodeConfig(screenConfig);
            // In status 5, after a fail-over leave, or with a user role other than 0, the request
            // is stored and 0 is returned without starting capture.
            if (mStatus == 5 || mFailOverLeave || !(rtcLoginParam.getUserRole() == 0)) {  // 暂不能开启时先缓存下
                Trace.w("NERtcImpl", "startScreenCapture but is fail over so cache it!");
                // The request is marked as started so that a second start is refused and stop
                // clears it.
                videoInfo.isVideoStarted = true;
                videoInfo.screenIntent = mediaProjectionPermissionResultData;
                videoInfo.screenCallback = mediaProjectionCallback;
                videoInfo.screenConfig = screenConfig;
                break;
            }
            ret = startLocalScreenInternal(screenConfig, mediaProjectionPermissionResultData,
                    mediaProjectionCallback, "startScreenCapture");
            ret = engineCodeToRtcCode(ret);
        } while (false);
        HashMap<String, Object> param = new HashMap<>();
        param.put("screenProfile", screenConfig.videoProfile);
        PluginManager.reportApiEvent("startScreenCapture", ret, param);
        return ret;
    }

    @Override
    public void stopScreenCapture() {
        Trace.i("NERtcImpl", "stopScreenCapture");
        int ret = stopScreenCaptureInternal();
        PluginManager.reportApiEvent("stopScreenCapture", ret, null);
    }

    /**
     * Returns 30005 when the engine is null or nothing was started. Otherwise it returns the raw
     * code of stopLocalScreenInternal.
     */
    private int stopScreenCaptureInternal() {
        // The hardware encoder leaves screen-cast mode before any check, even with no engine or no
        // active capture.
        HardwareVideoEncoder.setScreenCast(false);
        int ret = 30005;
        if (mRtcEngine != null) {
            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
            if (videoInfo.isVideoStarted) {
                // Both flags are cleared before the engine call. A cached request that never
                // started is dropped the same way, and a later start is allowed even if the stop
                // fails.
                videoInfo.isVideoStarted = false;
                videoInfo.isVideoMuted = false;
                ret = stopLocalScreenInternal("stopScreenCaptureInternal");
            }
        }
        return ret;
    }

}
