package com.netease.lava.nertc.impl;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.device.AudioErrorCodeEvent;
import com.netease.lava.nertc.reporter.device.DeviceStateEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketDecodeEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketRecvEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketSentEvent;
import com.netease.lava.nertc.reporter.network.FirstRecvVideoFrameCompleteEvent;
import com.netease.lava.nertc.reporter.network.FirstVideoToRenderEvent;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private ILavaRtcEngine mRtcEngine;

    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private LongSparseArray<Long> mUserServerTmp = new LongSparseArray<>();

    private volatile int mStatus = 1;

    private CancelableTask mReconnectRunnable;
    private long mReconnectStartTime;

    private boolean mAutoSubscribeAudio = true;
    private boolean mUserLeaveOnP2P = false;

    private volatile boolean mFailOverLeave = false;

    private int tryServerIndex = 0;
    private int tryCount = 0;
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    @Override
    public void onUserVideoProfileUpdate(long userID ,String sourceID, int maxProfile) {
        Trace.i("NERtcImpl", "onUserVideoProfileUpdate userID: " + userID + " sourceID: " + sourceID + " maxProfile: " + maxProfile);
        postOnUI(() -> {
            RtcUserInfo userInfo = mUserSparseArray.get(userID);
            if (userInfo == null) {
                Trace.e("NERtcImpl", "onUserVideoProfileUpdate error,user not joined");
                return;
            }

            // Any sourceID other than "screen-share-default" is treated as the main video stream.
            boolean isSubStream = "screen-share-default".equals(sourceID);
            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(userInfo, isSubStream ? "screen-share-default" : "video-default");
            // The cache is updated either way, but the app hears about it only when the profile
            // actually changed.
            boolean needCallback = videoInfo.maxProfile != maxProfile;
            videoInfo.maxProfile = maxProfile;

            if (needCallback) {
                NERtcCallbackEx callbackEx = getCallbackEx();
                if (callbackEx != null) {
                    callbackEx.onUserVideoProfileUpdate(userID, maxProfile);
                }
            } else {
                Trace.i("NERtcImpl", "onUserVideoProfileUpdate: " + userID + " has already in cache so do not callback");
            }
        });
    }

    @Override
    public void onUserAudioMute(long userID) {
        Trace.i("NERtcImpl", "onUserAudioMute: " + userID);
        postOnUI(() -> {
            // The mute flag is cached only for known users, but the app is told even for an
            // unknown one.
            if (mUserSparseArray.get(userID) != null) {
                mUserSparseArray.get(userID).isAudioMuted = true;
            }
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onUserAudioMute(userID, true);
            }
        });
    }

    @Override
    public void onUserAudioUnMute(long userID) {
        Trace.i("NERtcImpl", "onUserAudioUnMute: " + userID);
        postOnUI(() -> {
            if (mUserSparseArray.get(userID) != null) {
                mUserSparseArray.get(userID).isAudioMuted = false;
            }
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onUserAudioMute(userID, false);
            }
        });
    }

    @Override
    public void onUserVideoMute(long userID, String sourceID) {
        Trace.i("NERtcImpl", "onUserVideoMute: " + userID);
        postOnUI(() -> {
            RtcUserInfo userInfo = mUserSparseArray.get(userID);
            if (userInfo != null) {
                boolean isSubStream = "screen-share-default".equals(sourceID);
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(userInfo, isSubStream ? "screen-share-default" : "video-default");
                videoInfo.isVideoMuted = true;
            }
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onUserVideoMute(userID, true);
            }
        });
    }

    @Override
    public void onUserVideoUnMute(long userID, String sourceID) {
        Trace.i("NERtcImpl", "onUserVideoUnMute: " + userID);
        postOnUI(() -> {
            RtcUserInfo userInfo = mUserSparseArray.get(userID);
            if (userInfo != null) {
                boolean isSubStream = "screen-share-default".equals(sourceID);
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(userInfo, isSubStream ? "screen-share-default" : "video-default");
                videoInfo.isVideoMuted = false;
            }

            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onUserVideoMute(userID, false);
            }
        });
    }

    @Override
    public void onAudioDeviceStateChange(String deviceID, int deviceType, int deviceState) {
        // Types 1 and 2 replace the id only for the log; the callback gets type and state, not the
        // id.
        if (deviceType == 1) {
            deviceID = "audio_record";
        } else if (deviceType == 2) {
            deviceID = "audio_playout";
        }
        Trace.i("NERtcImpl", "onAudioDeviceStateChange deviceID: " + deviceID + " deviceType: " + deviceType + " deviceState: " + deviceState);
        postOnUI(() -> {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onAudioDeviceStateChange(deviceType, deviceState);
            }
        });
    }

    @Override
    public void onAudioDeviceErr(String deviceID, int deviceType, int deviceErrType, int hwCode, String errMsg) {
        Trace.e("NERtcImpl", "onAudioDeviceErr " + " deviceType: " + deviceType + " deviceErrType: " + deviceErrType + " hwCode: " + hwCode + " deviceState: " + errMsg);
        PluginManager.reportEvent(new AudioErrorCodeEvent(hwCode, errMsg));
        // hwCode is passed on unchanged as the error code.
        onError(hwCode,false);
    }

    @Override
    public void onVideoDeviceStageChange(String deviceID, int deviceType, int deviceState) {
        Trace.i("NERtcImpl", "onVideoDeviceStageChange deviceID: " + deviceID + " deviceType: " + deviceType + " deviceState: " + deviceState);
        // States other than 1 and 2 are reported as error 50300 plus the state, e.g. state 3 gives
        // 50303. The app callback still runs for every state.
        if (deviceState != 1 &&  deviceState != 2) {
            DeviceStateEvent.commit(deviceID, deviceState, false);
            Trace.e("NERtcImpl", "onVideoDeviceStageChange error: " + deviceState);
            onError(50300 + deviceState,true);
        }
        postOnUI(() -> {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onVideoDeviceStageChange(deviceState);
            }
        });
    }
    /**
     * Reconnect attempt run on the UI thread. Each run moves to the next server through
     * updateServerParam and counts one try, so repeated posts walk through the servers until
     * isServerRetryUseUp reports none left.
     */
    private class ReconnectRunnable extends CancelableTask {
        public ReconnectRunnable(String customFlag) {
            super(customFlag);
        }

        @Override
        public void action() {
            if (mRtcEngine == null) {
                Trace.w("NERtcImpl", "ReconnectRunnable but mRtcEngine is null ");
                return;
            }
            // Only the first attempt of a sequence tells the app; once mStatus is 5, later
            // attempts stay silent.
            if (mStatus != 5) {
                NERtcCallbackEx callbackEx = getCallbackEx();
                if (callbackEx != null) {
                    Trace.i("NERtcImpl", "start reconnect call onReconnectingStart to app");
                    callbackEx.onReconnectingStart();
                }
            }
            // Captured before updateServerParam moves tryServerIndex on, and used only for the log
            // below.
            int preIndex = tryServerIndex;
            updateServerParam(false);
            // Checked after updateServerParam and just before joinRoom: status 4 or 1, or an
            // engine released meanwhile, drops the attempt and leaves mStatus unchanged.
            if (mStatus == 4 || (mStatus == 1 || mRtcEngine == null)) {
                Trace.w("NERtcImpl", "almost to join or switch , but stats is :" + mStatus);
                return;
            }
            // cancel() from clearReconnectRunnable or postReconnectRunnable can arrive after this
            // task was queued; this check keeps a cancelled task from joining.
            if (isCanceled()) {
                Trace.w("NERtcImpl", "almost reconnect , but task canceled ");
                return;
            }

            // Set before joinRoom, so a later attempt does not send onReconnectingStart again.
            mStatus = 5;

            int ret = mRtcEngine.joinRoom(rtcLoginParam);
            mRtcEngine.setSpeakerphoneOn(mUserSelf.isSpeakerphoneOn);
            Trace.i("NERtcImpl", "ReconnectRunnable  , use index : " + preIndex + " , next index: " + tryServerIndex + ", count: "+ tryCount+" , ret : " + ret);
            // A failed join with no server left ends in disconnect 30015. While servers remain the
            // start time is reset, and a failed join does not post another attempt from here.
            if (ret != 0 && isServerRetryUseUp()) {
                callOnDisconnect(30015);
            } else if (!isServerRetryUseUp()) {
                mReconnectStartTime = System.currentTimeMillis();
            }
            // Counted even when the join failed or a disconnect was reported.
            tryCount++;
        }
    }

    /**
     * The field is cleared before cancel, so a second call finds nothing to do.
     * mReconnectStartTime is reset only when a task existed.
     */
    private void clearReconnectRunnable() {
        CancelableTask task = mReconnectRunnable;
        mReconnectRunnable = null;
        if (task != null) {
            task.cancel();
            Trace.i("NERtcImpl", "clear reconnectRunnable");
            removeCallbacksOnUI(task);
            mReconnectStartTime = 0L;
        }
    }

    /**
     * Keeps a single pending reconnect: the old task is removed from the queue and also cancelled,
     * in case it was already taken off the queue before removal.
     */
    private void postReconnectRunnable() {
        if (mReconnectRunnable != null) {
            mReconnectRunnable.cancel();
            removeCallbacksOnUI(mReconnectRunnable);
        }
        mReconnectRunnable = new ReconnectRunnable("Reconnect");
        postOnUI(mReconnectRunnable);
    }

    /**
     * Only streams marked as started are stopped, main camera and screen share each checked on its
     * own.
     */
    private void stopVideoForReconnect() {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        if (videoInfo.isVideoStarted) {
            stopLocalVideoInternal("stopVideoForReconnect");
        }
        RtcUserInfo.VideoInfo screenInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (screenInfo.isVideoStarted) {
            stopLocalScreenInternal("stopVideoForReconnect");
        }
    }

    @Override
    public void onDisconnect(int reason) {
        FunctionEvent.commit(FunctionEvent.FUNCTION_ON_DISCONNECT, true, String.valueOf(reason));
        Trace.i("NERtcImpl", "onDisconnect reason: " + reason + " remoteUserLeaveOnP2P: " + mUserLeaveOnP2P);
        // Local video is stopped for every reason, including 0 and the P2P leave path below.
        postOnUI(() -> {
            stopVideoForReconnect();
            // After a remote leave on P2P, any non-zero disconnect becomes a channel-closed leave
            // with 30207 instead of a reconnect.
            if (mUserLeaveOnP2P && reason != 0) {
                Trace.i("NERtcImpl", "received onDisconnect reason: " + reason + " but first received onUserLeave so call onLeaveChannel LOCAL_ERROR_CHANNEL_CLOSED");
                dealLeaveRoom(30207, true, true);
                return;
            }

            // -204 and -205 are the only reasons that can reconnect, and only with status 3 and
            // servers left. The state change carries 8 for -204 and 9 for -205.
            if (reason == -204 || reason == -205) {
                if (isServerRetryUseUp()) {
                    Trace.i("NERtcImpl", "reconnect server use up , so call disconnect");
                    callOnDisconnect(engineCodeToRtcCode(reason));
                } else {
                    if (mStatus == 3) {
                        Trace.w("NERtcImpl", "onDisconnect start to reConnect ");
                        postReconnectRunnable();
                        if (reason == -204) {
                            postConnectStateChange(4, 8);
                        } else {
                            postConnectStateChange(4, 9);
                        }
                    } else {
                        Trace.w("NERtcImpl", "onDisconnect but status not joined so ignore");
                    }
                }
                return;
            }

            // Reason 0 is dropped without any callback to the app.
            if (reason == 0) {
                Trace.i("NERtcImpl", "onDisconnect reason: " + reason + " so ignore");
            } else {
                Trace.i("NERtcImpl", "onDisconnect reason: " + reason + " so call mCallback.onDisconnect");
                callOnDisconnect(engineCodeToRtcCode(reason));
            }
        });
    }

    @Override
    public void onSyncFinished(int type) {
        Trace.i("NERtcImpl", "onSyncFinished type: " + type);
        // Only type 0 is handled. A cached user whose id is missing from mUserServerTmp is treated
        // as gone and gets userLeave with reason 0.
        postOnUI(() -> {
            if (type == 0) {
                try {
                    // Leaving users are collected first, so mUserSparseArray is not changed while
                    // it is walked by index.
                    LongSparseArray<RtcUserInfo> tmp = new LongSparseArray<>();
                    for (int i = 0; i < mUserSparseArray.size(); i++) {
                        RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
                        if (mUserServerTmp.get(userInfo.userId) == null) {
                            tmp.put(userInfo.userId, userInfo);
                        }
                    }

                    for (int i = 0, len = tmp.size(); i < len; i++) {
                        RtcUserInfo userInfo = tmp.valueAt(i);
                        Trace.i("NERtcImpl", "onSyncFinished user: " + userInfo.userId + " not in server so remove cache and call onUserLeave");
                        userLeave(userInfo.userId, 0);
                    }
                    // Cleared only when the pass completes; after an exception the old ids stay
                    // for the next sync.
                    mUserServerTmp.clear();
                } catch (Exception e) {
                    Trace.w("NERtcImpl", "onSyncFinished error: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onFirstAudioDataReceived(long userID, long timestampMs) {
        Trace.i("NERtcImpl", "onFirstAudioDataReceived userID: " + userID);
        FirstPacketRecvEvent.commit(0, userID, timestampMs);
        postOnUI(() -> {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onFirstAudioDataReceived(userID);
            }
        });
    }

    @Override
    public void onFirstVideoDataReceived(long userID, String sourceID) {
        Trace.i("NERtcImpl", "onFirstVideoDataReceived userID: " + userID + ", sourceID : "+sourceID);
        FirstPacketRecvEvent.commit(1, userID,sourceID);
        postOnUI(() -> {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onFirstVideoDataReceived(userID);
            }
        });
    }

    @Override
    public void onFirstAudioFrameDecoded(long userID, long timeMs, long elapsedTime) {
        Trace.i("NERtcImpl", "onFirstAudioFrameDecoded userID: " + userID + " timeMs: " + timeMs + " , elapsedTime: " + elapsedTime);
        // The engine time is shifted by PluginManager.getEventDiffTimeMS() before reporting; the
        // video event below does the same.
        FirstPacketDecodeEvent.commit(0, timeMs + PluginManager.getEventDiffTimeMS(), userID, elapsedTime, mAutoSubscribeAudio);
        postOnUI(() -> {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onFirstAudioFrameDecoded(userID);
            }
        });
    }

    @Override
    public void onFirstVideoFrameDecoded(long userID, String sourceID, long timeMs, int width, int height, long elapsedTime) {
        Trace.i("NERtcImpl", "onFirstVideoFrameDecoded userID: " + userID + " width: " + width + " height: " + height + " timeMs: " + timeMs + " sourceID: " + sourceID + " elapsedTime: " + elapsedTime);
        FirstPacketDecodeEvent.commit(1, timeMs + PluginManager.getEventDiffTimeMS(), userID, sourceID, elapsedTime, false);
        postOnUI(() -> {
            NERtcCallbackEx callbackEx = getCallbackEx();
            if (callbackEx != null) {
                callbackEx.onFirstVideoFrameDecoded(userID, width, height);
            }
        });
    }

    @Override
    public void onFirstVideoCompleteFrameReceived(long userID, String sourceID, long timeMs) {
        PluginManager.reportEvent(new FirstRecvVideoFrameCompleteEvent(userID, sourceID));
    }

    @Override
    public void onFirstVideoFrameToRender(long userID, String sourceID, long timeMs, long elapsedTime) {
        PluginManager.reportEvent(new FirstVideoToRenderEvent(userID, sourceID, elapsedTime));
    }

    @Override
    public void onFirstAudioDataSent(long timeMs) {
        Trace.i("NERtcImpl", "onFirstAudioDataSent timeMs: " + timeMs);
        FirstPacketSentEvent.commit(0);
    }

    @Override
    public void onFirstVideoDataSent(long timeMs, String sourceId) {
        Trace.i("NERtcImpl", "onFirstVideoDataSent timeMs: " + timeMs + " , sourceId : " + sourceId);
        FirstPacketSentEvent.commit(1, sourceId);
    }

    @Override
    public void onConnectUpdate(int status) {
        // status: 0 forced fail over, 1 media fail over, 2 ICE connection timeout
        Trace.i("NERtcImpl", "onConnectUpdate: " + status);
        postOnUI(() -> {
            if (status == 1) {
                if (mRtcEngine != null) {
                    Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionMediaFailOver so stop all and start all");
                    restartMedia("onConnectUpdate");
                    RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                    RtcUserInfo.VideoInfo screenInfo = getVideoInfo(mUserSelf, "screen-share-default");
                    // Only the first entry is resubscribed, which in a LongSparseArray is the
                    // lowest user id. Subscription flags, profiles and renders are read from
                    // mUserSelf's video entries.
                    RtcUserInfo userInfo = mUserSparseArray.size() > 0 ? mUserSparseArray.valueAt(0) : null;
                    if (userInfo != null) {
                        // Everything is unsubscribed first and then subscribed again after the
                        // media restart; the render is set again after each video subscribe.
                        unsubscribeAudioInner(userInfo, false);
                        if (videoInfo.isVideoSubscribed) {
                            mRtcEngine.unsubscribeVideo(userInfo.userId, videoInfo.sourceId);
                        }
                        if (screenInfo.isVideoSubscribed) {
                            mRtcEngine.unsubscribeVideo(userInfo.userId, screenInfo.sourceId);
                        }
                        subscribeAudioInner(userInfo, false);
                        if (videoInfo.isVideoSubscribed) {
                            mRtcEngine.subscribeVideo(userInfo.userId, videoInfo.subProfile,videoInfo.sourceId);
                            initRender(userInfo.userId, videoInfo.videoRender, videoInfo.videoType);
                            mRtcEngine.setRemoteVideoRender(videoInfo.videoRender, userInfo.userId, videoInfo.sourceId);
                        }
                        if (screenInfo.isVideoSubscribed) {
                            mRtcEngine.subscribeVideo(userInfo.userId, screenInfo.subProfile,screenInfo.sourceId);
                            initRender(userInfo.userId, screenInfo.videoRender, screenInfo.videoType);
                            mRtcEngine.setRemoteVideoRender(screenInfo.videoRender, userInfo.userId, screenInfo.sourceId);
                        }
                    }
                }
            } else if (status == 0) {
                Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionForceFailOver so leaveRoom for fail over");
                // Set before leaveRoom(1), so the flag is already true whenever that leave is
                // handled.
                mFailOverLeave = true;
                mRtcEngine.leaveRoom(1);
            } else if (status == 2) {
                NetworkMonitorAutoDetect.ConnectionType connectionType = NetworkMonitor.getInstance().getCurrentConnectionType();
                // With no network connection the timeout is ignored. With one, status 3 either
                // ends in a disconnect when servers are used up or starts a reconnect.
                if (connectionType != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
                    if (mStatus == 3){
                        if (isServerRetryUseUp()) {
                            Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionTimeout , but server up");
                            callOnDisconnect(engineCodeToRtcCode(status));
                        }else{
                            Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionTimeout so so clear relay and reconnect");
                            // Local audio and video are stopped and the relay URL is replaced by
                            // an empty param before the reconnect is posted, with state reason 9
                            // as for -205.
                            if (mUserSelf.isAudioStarted) {
                                stopLocalAudioInternal("onConnectUpdate#" + status);
                            }
                            stopVideoForReconnect();
                            mRtcEngine.updateRelayServerURL(new RTCIceServerParam());
                            postReconnectRunnable();
                            postConnectStateChange(4, 9);
                        }

                    } else {
                        Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionTimeout but stats not joined so ignore \uff0c stats : "+mStatus);
                    }

                } else {
                    Trace.w("NERtcImpl", "onConnectUpdate in kRtcICEConnectionTimeout but networkType is: " + NetworkChangeEvent.getNetwork(connectionType) + " so ignore");
                }
            }
        });
    }

}
