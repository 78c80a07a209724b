package com.netease.lava.nertc.impl;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoSnapShot;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.channel.SwitchChannelEvent;
import com.netease.lava.nertc.reporter.custom.UserCustomEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.video.NV21ToBitmap;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import com.netease.lava.webrtc.NetworkMonitor;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink,
        ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {
    private ILavaRtcEngine mRtcEngine;
    private RtcCameraParam mCameraParam;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private volatile int mStatus = 1;
    private boolean mAutoStartAudio = true;
    private long mCallJoinTimeMs;
    private long mSignalTimeElapsed;

    private volatile int oldRole = -1;

    private boolean userEnable1V1Mode = false;
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();
    private CancelableTask switchChannelTask;

    @Override
    public int setClientRole(int role) {
        // Asking for the role already held returns 0 without touching the engine, but the call is
        // still reported.
        Trace.i("NERtcImpl", "setClientRole : " + role + " , current Role : " + rtcLoginParam.getUserRole() + " , old : " + oldRole);
        int ret = -1;
        if (rtcLoginParam.getUserRole() == role) {
            ret = 0;
        } else if (role != 1 && role != 0) {
            ret = 30003;
        } else {
            // The role is stored even when the engine status is not valid. It reaches the engine
            // only through changeUserRole while isValidStatus holds.
            rtcLoginParam.setUserRole(role);
            // Moving to role 1 stops whatever local audio, camera or screen share is running. The
            // flags on mUserSelf decide which ones.
            if (role == 1) {
                if (mUserSelf.isAudioStarted) {
                    stopLocalAudioInternal("setClientRole");
                }
                // 此时更新了角色就应该停止采集视频
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                if (videoInfo.isVideoStarted) {
                    stopLocalVideoInternal("setClientRole");
                }
                RtcUserInfo.VideoInfo screenInfo = getVideoInfo(mUserSelf, "screen-share-default");
                if (screenInfo.isVideoStarted) {
                    stopLocalScreenInternal("setClientRole");
                }
            }
            ret = 0;
            if (isValidStatus()) {
                ret = engineCodeToRtcCode(mRtcEngine.changeUserRole(role));
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("role", role);
        PluginManager.reportApiEvent("setClientRole", ret, param);
        return ret;
    }


    @Override
    public int switchChannel(String token,
                             String channelName) {
        // The checks run in order and the first failure wins. A switch needs status 3, the
        // audience role, a channel name different from the current one (exact, case-sensitive
        // match) and 1v1 mode off.
        int ret = 0;
        if (TextUtils.isEmpty(channelName)) {
            ret = 30003;
        } else if (mStatus != 3) {
            ret = 30109;
        } else if (!isAudience()) {
            ret = 403;
        } else if (channelName.equals(rtcLoginParam.getRoomName())) {
            ret = 30100;
        } else if (userEnable1V1Mode) {
            ret = 30004;
        }
        Trace.i("NERtcImpl", "switchChannel , name : " + channelName + " , ret : " + ret);
        if (ret == 0) {
            // Returns 0 once the task is posted. A later engine failure arrives through onError.
            switchChannelImpl(token, channelName, GlobalRef.localUid);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("cname", channelName);
        PluginManager.reportApiEvent("switchChannel", ret, param);
        return ret;
    }


    @Override
    public int setLocalMediaPriority(int priority, boolean isPreemptive) {
        Trace.i("NERtcImpl", "setLocalMediaPriority , priority : " + priority +
                ", isPreemptive: " + isPreemptive);
        int ret = 0;
        // Priority can be set only while status is 1, and only to 50 or 100.
        if (mStatus != 1) {
            ret = 30005;
            Trace.e("NERtcImpl", "setLocalMediaPriority , illegal status : " + mStatus);
        } else if (priority == 50 || priority == 100) {
            rtcLoginParam.setMediaPriority(priority);
            rtcLoginParam.setPreemptiveMode(isPreemptive);
        } else {
            ret = 30003;
            Trace.e("NERtcImpl", "setLocalMediaPriority , illegal agrument : " + priority);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("priority", priority);
        param.put("preemptive", isPreemptive);
        PluginManager.reportApiEvent("setLocalMediaPriority", ret, param);
        return ret;
    }

    @Override
    public int startAudioRecording(String filePath, int sampleRate, int quality) {
        Trace.i("NERtcImpl", "startAudioRecording , path : " + filePath + " , sampleRate : " + sampleRate + ", quality:" + quality);
        int ret = 0;
        // An empty path is rejected before the status is checked.
        if (StringUtils.isEmpty(filePath)) {
            ret = 30003;
        } else if (!isValidStatus()) {
            ret = 30005;
        } else {
            ret = mRtcEngine.startAudioRecording(filePath, sampleRate, quality);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("filePath", filePath);
        param.put("sampleRate", sampleRate);
        param.put("quality", quality);
        PluginManager.reportApiEvent("startAudioRecording", ret, param);
        return ret;
    }

    @Override
    public int stopAudioRecording() {
        Trace.i("NERtcImpl", "stopAudioRecording ");
        int ret = 30005;
        if (isValidStatus()) {
            ret = engineCodeToRtcCode(mRtcEngine.stopAudioRecording());
        }
        PluginManager.reportApiEvent("stopAudioRecording", ret);
        return ret;
    }

    @Override
    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        int ret = 0;
        if (!isValidStatus()) {
            ret = 30005;
        } else if (volume < 0 || volume > 100 || uid < 0) {
            ret = 30003;
        } else {
            ret = engineCodeToRtcCode(mRtcEngine.adjustUserPlaybackSignalVolume(uid, volume));
        }
        if (ret == 0) {
            Trace.i("NERtcImpl", "adjustUserPlaybackSignalVolume , uid: " + uid + " , volume: " + volume);
        } else {
            Trace.e("NERtcImpl", "adjustUserPlaybackSignalVolume error , status " + mStatus + ", uid: " + uid + " , volume: " + volume + ", ret : " + ret);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("volume", volume);
        PluginManager.reportApiEvent("adjustUserPlaybackSignalVolume", ret, param);
        return ret;
    }

    @Override
    public int reportCustomEvent(String eventName, String customIdentify, HashMap<String, Object> param) {
        if (TextUtils.isEmpty(eventName)) {
            return 30003;
        }
        long ret = PluginManager.reportEvent(new UserCustomEvent(eventName, customIdentify, param));
        // Any reportEvent result above 0 maps to 0, anything else to -1. Only the event name is
        // checked.
        return ret > 0 ? 0 : -1;
    }


    private void switchChannelImpl(String token,
                                   String channelName,
                                   long localUid) {
        // Start time of the switch. The task measures the signalling time from here once the
        // channel info request returns.
        mCallJoinTimeMs = System.currentTimeMillis();
        int preStatus = mStatus;
        mStatus = 6;
        // Every switch resets media priority to 100 and non-preemptive, overwriting what
        // setLocalMediaPriority stored earlier.
        rtcLoginParam.setMediaPriority(100);
        rtcLoginParam.setPreemptiveMode(false);
        // Status is set to 6 before the task is posted. On the fallback path below, status goes
        // back to the value from before the switch only while it is still 6, so a state another
        // call set in the meantime is kept.
        CancelableTask switchTask = new CancelableTask("switchChannelImpl") {
            @Override
            public void action() {
                HttpStack.HttpStackResponse response = getChannelInfo(token, channelName, localUid);
                mSignalTimeElapsed = System.currentTimeMillis() - mCallJoinTimeMs;
                int code = 0;
                Trace.i("NERtcImpl", "switchChannelImpl response: " + response);
                RtcServerConfigParser config = null;
                if (response == null) {
                    Trace.e("NERtcImpl", "switchChannelImpl request error response is null ");
                    code = 408;
                } else if (response.code != 200) {
                    Trace.e("NERtcImpl", "switchChannelImpl request error http failed -> " + response.code);
                    code = 500;
                } else {
                    config = parserChannelInfo(response);
                    code = parseConfigCode(config);
                }
                long switchCid = 0L;
                String errMsg = config != null ? config.getError() : null;
                // The cancel check comes after the request, so a cancelled task still makes the
                // request. It then skips all state changes and the switch event report.
                if (isCanceled()) {
                    Trace.w("NERtcImpl", "try switch channel , task cancel ");
                    return;
                } else if (config != null && code == 0) {
                    processGetChannelInfoSuccess(channelName, localUid, config, true, this);
                    switchCid = config.getConfig().channel;
                } else {
                    if (mRtcEngine == null) {
                        mStatus = preStatus;
                        Trace.e("NERtcImpl", "switchChannelImpl engine is null");
                        return;
                    }
                    // Statuses 4 and 1 are the values leaveChannel sets. If one of them is seen
                    // here, the switch is dropped. The log prints after the restore, so it shows
                    // the earlier status.
                    if (mStatus == 4
                            || mStatus == 1) {
                        mStatus = preStatus;
                        Trace.w("NERtcImpl", "try switch channel , but stats is :" + mStatus);
                        return;
                    }
                    int ret = mRtcEngine.switchChannel(0L, channelName, false);
                    if (ret != 0) {
                        if (mStatus == 6) {
                            mStatus = preStatus;
                        }
                        Trace.e("NERtcImpl", "switchChannelImpl err -> " + ret);
                        NERtcImpl.this.onError(ret, true);
                    }
                }

                // Success and fallback paths report the event here. On fallback the cid is 0. The
                // early returns above report nothing.
                PluginManager.reportEvent(new SwitchChannelEvent(switchCid, code, channelName, errMsg));
            }
        };
        postOnRoomThread(switchTask);
        switchChannelTask = switchTask;
    }

    @Override
    public int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback) {
        Trace.i("NERtcImpl", "takeLocalSnapshot streamType: " + streamType + " callback: " + callback);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "takeLocalSnapshot failed rtcEngine is null");
            return 30005;
        }
        // Every stream type other than main maps to the screen-share slot.
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain ? "video-default" : "screen-share-default");
        // While local preview is on, a snapshot is allowed even if the stream has not started.
        if (!mUserSelf.isVideoPreview && !videoInfo.isVideoStarted) {
            Trace.e("NERtcImpl", "takeLocalSnapshot video not started!");
            return 30005;
        }
        mRtcEngine.takeSnapshot(0L, videoInfo.sourceId, new IVideoSnapShot() {
            @Override
            public void onSnapShot(ByteBuffer NV21Buffer, int width, int height, int rotation) {
                snapshot(NV21Buffer, width, height, rotation, callback, true);
            }
        });
        // 0 only means the request was sent. The image or error comes through the callback.
        return 0;
    }

    @Override
    public int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback) {
        Trace.i("NERtcImpl", "takeRemoteSnapshot uid: " + uid + " streamType: " + streamType + " callback: " + callback);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "takeRemoteSnapshot failed rtcEngine is null");
            return 30005;
        }
        RtcUserInfo.VideoInfo videoInfo = findVideoInfo(uid, parseVideoType(streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain ?
                "video-default" : "screen-share-default"));
        // A remote snapshot needs a known, started stream for that uid.
        if (videoInfo == null || !videoInfo.isVideoStarted) {
            Trace.e("NERtcImpl", "takeRemoteSnapshot video not started!");
            return 30005;
        }
        mRtcEngine.takeSnapshot(uid, videoInfo.sourceId, new IVideoSnapShot() {
            @Override
            public void onSnapShot(ByteBuffer NV21Buffer, int width, int height, int rotation) {
                snapshot(NV21Buffer, width, height, rotation, callback, false);
            }
        });
        return 0;
    }

    /**
     * Converts an NV21 frame to a Bitmap and rotates it. Any exception, including a buffer with no
     * accessible backing array, ends in 30001 with a null bitmap.
     */
    private void snapshot(ByteBuffer NV21Buffer, int width, int height, int rotation,
                          NERtcTakeSnapshotCallback callback, boolean local) {
        try {
            Bitmap bitmap = NV21ToBitmap.getInstance().nv21ToBitmap(NV21Buffer.array(), width, height);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                // The crop uses the pre-rotation size, so the whole frame is kept. For example, a
                // 640x480 frame with rotation 90 becomes a 480x640 bitmap.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            }
            Trace.i("NERtcImpl", (local ? "takeLocalSnapshot" : "takeRemoteSnapshot") + " success bitmap: " + bitmap + " width: " + width + " height: " + height);
            callback.onTakeSnapshotResult(0, bitmap);
        } catch (Exception e) {
            Trace.e("NERtcImpl", (local ? "takeLocalSnapshot" : "takeRemoteSnapshot") + " failed: " + e.getMessage());
            callback.onTakeSnapshotResult(30001, null);
        }
    }


    @Override
    public int setLocalCanvasWatermarkConfigs(NERtcVideoStreamType streamType, NERtcCanvasWatermarkConfig config) {
        Trace.i("NERtcImpl", "setLocalCanvasWatermarkConfigs streamType: " + streamType + " config: " + config);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setLocalCanvasWatermarkConfigs failed rtcEngine is null");
            return 30005;
        }
        // A null config skips the limits and is passed to the view as is. Limits are at most 10
        // text and 4 image watermarks.
        if (config != null) {
            if (config.textWatermarks != null && config.textWatermarks.length > 10) {
                Trace.e("NERtcImpl", "setLocalCanvasWatermarkConfigs failed textWatermarks len > 10");
                return 30003;
            }
            if (config.imageWatermarks != null && config.imageWatermarks.length > 4) {
                Trace.e("NERtcImpl", "setLocalCanvasWatermarkConfigs failed imageWatermarks len > 4");
                return 30003;
            }
        }
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain
                ? "video-default" : "screen-share-default");
        // Works only when the render is an NERtcVideoView; any other render returns 30003.
        if (videoInfo.videoRender instanceof NERtcVideoView) {
            ((NERtcVideoView) videoInfo.videoRender).setWatermarkConfig(config);
            return 0;
        }
        Trace.e("NERtcImpl", "setLocalCanvasWatermarkConfigs failed streamType: " + streamType + " canvas not set!");
        return 30003;
    }

    @Override
    public int setRemoteCanvasWatermarkConfigs(long uid, NERtcVideoStreamType streamType, NERtcCanvasWatermarkConfig config) {
        Trace.i("NERtcImpl", "setRemoteCanvasWatermarkConfigs uid: " + uid + " streamType: " + streamType + " config: " + config);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setRemoteCanvasWatermarkConfigs failed rtcEngine is null");
            return 30005;
        }
        if (config != null) {
            if (config.textWatermarks != null && config.textWatermarks.length > 10) {
                Trace.e("NERtcImpl", "setRemoteCanvasWatermarkConfigs failed textWatermarks len > 10");
                return 30003;
            }
            if (config.imageWatermarks != null && config.imageWatermarks.length > 4) {
                Trace.e("NERtcImpl", "setRemoteCanvasWatermarkConfigs failed imageWatermarks len > 4");
                return 30003;
            }
        }
        RtcUserInfo.VideoInfo videoInfo = findVideoInfo(uid, parseVideoType(streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain
                ? "video-default" : "screen-share-default"));
        // The remote lookup can return null when the uid or stream is unknown.
        if (videoInfo != null && videoInfo.videoRender instanceof NERtcVideoView) {
            ((NERtcVideoView) videoInfo.videoRender).setWatermarkConfig(config);
            return 0;
        }
        Trace.e("NERtcImpl", "setRemoteCanvasWatermarkConfigs failed streamType: " + streamType + " canvas not set!");
        return 30003;
    }

    @Override
    public int leaveChannel() {
        int ret = 30005;
        Trace.i("NERtcImpl", "leaveChannel");
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "leaveChannel failed rtcEngine is null");
        } else {
            // Pending cancelable tasks are cancelled before the leave starts.
            cancelAllCancelableTask();

            mCameraParam = null;

            // In status 1 the engine is not asked to leave, yet the screen-cast reset still runs
            // and 0 is returned.
            if (mStatus != 1) {
                uploadLogTraceInfoOnce();
                // Status 4 is set before leaveRoom. If leaveRoom fails, status is forced to 1 and
                // dealLeaveRoom is posted to the UI with the code mapped from 0.
                mStatus = 4;
                Trace.i("NERtcImpl", "leaveChannel call mRtcEngine.leaveRoom");
                mRtcEngine.stopMediaRelay();
                ret = mRtcEngine.leaveRoom(0);
                if (ret != 0) {
                    Trace.w("NERtcImpl", "leaveChannel modify status: " + mStatus);
                    mStatus = 1;
                    postOnUI(() -> dealLeaveRoom(engineCodeToRtcCode(0), true, false));
                }
                Trace.i("NERtcImpl", "leaveChannel call mRtcEngine.leaveRoom return: " + ret);
            }

            // 退出时重置为非屏幕共享状态
            HardwareVideoEncoder.setScreenCast(false);
            // The result is 0 whenever an engine exists, whatever leaveRoom returned.
            ret = 0;
            ret = engineCodeToRtcCode(ret);
        }
        PluginManager.reportApiEvent("leaveChannel", ret);
        return ret;
    }

    @Override
    public int enableLocalAudio(boolean enable) {
        Trace.i("NERtcImpl", "enableLocalAudio: " + enable + " , role : " + rtcLoginParam.getUserRole());
        int ret = 0;
        // The flag is stored even outside status 3. It takes effect at once only in status 3;
        // otherwise 0 is returned.
        mAutoStartAudio = enable;
        if (mStatus == 3 && mRtcEngine != null) {
            if (enable) {
                ret = startLocalAudio();
            } else {
                ret = stopLocalAudio();
            }
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("enable", enable);
        PluginManager.reportApiEvent("enableLocalAudio", ret, param);
        return ret;
    }

    private int startLocalAudio() {
        Trace.i("NERtcImpl", "startLocalAudio");
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "startLocalAudio failed rtcEngine is null");
            return 30005;
        }

        // Repeat calls do nothing and return 0. The audience role also gets 0 without audio being
        // started.
        if (mUserSelf.isAudioStarted) {
            Trace.w("NERtcImpl", "startLocalAudio cancel because has already startAudio");
            return 0;
        }

        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalAudio cancel because is audience");
            return 0;
        }
        int ret = startLocalAudioInternal("startLocalAudio");
        // The started flag follows the engine result. Mute state is applied again after each
        // start.
        mUserSelf.isAudioStarted = (ret == 0);
        tryMuteAudioInternal();

        return engineCodeToRtcCode(ret);
    }

    /**
     * The report is committed on the calling thread. The callback is posted to the UI thread and
     * dropped if no callback is set.
     */
    private void onError(int errorCode, boolean needReport) {
        if (needReport) {
            FunctionEvent.commit(FunctionEvent.FUNCTION_ON_ERROR, true, String.valueOf(errorCode));
        }
        postOnUI(() -> {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onError(errorCode);
            }
        });
    }

    private int stopLocalAudio() {
        Trace.i("NERtcImpl", "stopLocalAudio");
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "stopLocalAudio failed rtcEngine is null");
            return 30005;
        }

        if (mUserSelf.isAudioStarted) {
            // Flags are cleared before the engine call, so they stay cleared even if
            // stopLocalAudioInternal fails. Mute state and camera params are reset too.
            mUserSelf.isAudioStarted = false;
            mUserSelf.isAudioMuted = false;

            mCameraParam = null;
            int ret = stopLocalAudioInternal("stopLocalAudio");
            return engineCodeToRtcCode(ret);
        } else {
            return 0;
        }
    }

    /**
     * Engine calls that need a room are allowed only in status 3 or 5.
     */
    private boolean isValidStatus() {
        return mRtcEngine != null && (mStatus == 3 ||
                mStatus == 5);
    }
}
