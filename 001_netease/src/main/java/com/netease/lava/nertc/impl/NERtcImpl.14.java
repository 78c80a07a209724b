package com.netease.lava.nertc.impl;
import android.os.Handler;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.nertc.impl.audio.ExternalAudioSourceConfig;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.api.ParametersApiTracker;
import com.netease.lava.nertc.reporter.channel.LogoutEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Engine sink for the SDK. Engine callbacks change user and role state only inside tasks posted to
 * the UI thread, so the user maps and flags are read and written on that thread alone.
 */
public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {
    private ILavaRtcEngine mRtcEngine;
    private NERtcCallback mCallback;
    private Handler mUIHandler;

    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private LongSparseArray<Long> mUserServerTmp = new LongSparseArray<>();

    private volatile int mStatus = 1;
    private volatile int mCallbackStatus = 0;

    private boolean mFrontCamera = true;
    private boolean mAutoStartVideo = false;
    private boolean mAutoStartAudio = true;
    private boolean mAutoSubscribeAudio = true;
    /**
     * Copied from mAutoSubscribeAudio's initial value (true) at construction, so this field must
     * stay declared after it; onASLEnable then overwrites it with the server value.
     */
    private boolean mASLEnable = mAutoSubscribeAudio;
    /**
     * Three states: null means subscribeAllAudio was never called, so onASLEnable must tell null
     * apart from an explicit false.
     */
    private Boolean mAutoSubscribeAllAudio = null;//保存 之前调用的 subscribeAllAudio , 默认空
    private boolean mUserLeaveOnP2P = false;
    private volatile boolean mFailOverLeave = false;
    private boolean mIsExternalVideoSource;
    private volatile int oldRole = -1;
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();
    private ExternalAudioSourceConfig externalAudioSourceConfig;

    private void publishMediaAuto(String desc) {
        if (isAudience()) {
            Trace.w("NERtcImpl", desc + " publishMediaAuto , but user setting role is audience ");
            return;
        }
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        if (mAutoStartVideo || videoInfo.isVideoStarted) {
            Trace.i("NERtcImpl", desc + " sdk startVideo profile: " + videoInfo.pubProfile + " frontCamera: " + mFrontCamera);
            // Any running preview is stopped and its flag cleared before publishing the camera.
            if (mUserSelf.isVideoPreview) {
                mRtcEngine.stopPreview();
                mUserSelf.isVideoPreview = false;
            }
            // The started flag keeps only a successful start (result 0), so a failed start is not
            // retried as "already started" on the next call.
            videoInfo.isVideoStarted = startLocalVideoInternal("publishMediaAuto#" + desc) == 0;

            recoverCameraParam();
        }
        RtcUserInfo.VideoInfo screenVideoInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (screenVideoInfo.isVideoStarted) {
            Trace.i("NERtcImpl", desc + " sdk startScreen profile: " + screenVideoInfo.pubProfile);
            screenVideoInfo.isVideoStarted = startLocalScreenInternal(screenVideoInfo.screenConfig, screenVideoInfo.screenIntent, screenVideoInfo.screenCallback, "publishMediaAuto#" + desc) == 0;
        }
        // Audio is published by default because mAutoStartAudio starts true, unlike video.
        if (mAutoStartAudio || mUserSelf.isAudioStarted) {
            Trace.i("NERtcImpl", desc + " sdk startAudio");
            mUserSelf.isAudioStarted = startLocalAudioInternal("publishMediaAuto#" + desc) == 0;
        }
        // 刚进房时状态同步
        tryMuteAudioInternal();
        tryMuteVideoInternal();
    }

    @Override
    public void onUserRoleChanged(int role) {
        Trace.i("NERtcImpl", "onUserRoleChanged , server role : " + role + " , current : " + rtcLoginParam.getUserRole() + " , old : " + oldRole);
        postOnUI(() -> {
            // A repeated role only logs a warning. Role 0 still re-runs publishMediaAuto, but the
            // role-change callback is skipped.
            if (role == oldRole) {
                Trace.w("NERtcImpl", "onUserRoleChanged warning , role is same  ,  role : " + role + " , oldRole : " + oldRole);
            }
            // publishMediaAuto returns early itself when the user setting is audience, so this
            // branch can still publish nothing.
            if (role == 0) {
                publishMediaAuto("onUserRoleChanged");
            }
            if (role != oldRole && mCallback != null) {
                mCallback.onClientRoleChange(oldRole, role);
            }
            // Updated after the callback so onClientRoleChange receives the previous role. It
            // starts at -1, so the first reported role always fires the callback.
            oldRole = role;
        });
    }

    @Override
    public void onAudioRecording(int code, String filePath) {
        mUIHandler.post(() -> {
            NERtcCallbackEx nertcCallbackEx = getCallbackEx();
            if (nertcCallbackEx != null) {
                nertcCallbackEx.onAudioRecording(code, filePath);
            }
        });
    }

    @Override
    public void onASLEnable(boolean enable) {
        Trace.i("NERtcImpl", "onASLEnable: " + enable);
        // Stored before the early return, so it tracks the latest server value even when auto
        // subscribe is off.
        mASLEnable = enable;
        if (!mAutoSubscribeAudio) {
            return;//默认未开启语音激励不会进行 关闭语音激励操作
        }
        postOnUI(() -> {
            if (enable) {
                // With no earlier subscribeAllAudio call, enabling does nothing.
                if (mAutoSubscribeAllAudio != null) {
                    tryEnableAslStream(mAutoSubscribeAllAudio);
                }
            } else {
                Trace.w("NERtcImpl", "onASLEnable , disabled : auto subscribe all : " + mAutoSubscribeAllAudio);
                // 失效 , 执行订阅 任意订阅 true || auto subscribe false . do not 重复 sub or unsub
                for (int i = 0; i < mUserSparseArray.size(); i++) {
                    RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
                    userInfo.aslEnable = false;
                    // An explicit false unsubscribes every cached user. Null or true resubscribes
                    // only users whose audio is started.
                    if (mAutoSubscribeAllAudio != null && !mAutoSubscribeAllAudio) {
                        unsubscribeAudioInner(userInfo, true);
                    } else if (userInfo.isAudioStarted) {
                        subscribeAudioInner(userInfo, false);
                    }
                }
            }
        });
    }

    @Override
    public void onAuthBeautyStats(Integer[] stats) {
        Trace.i("NERtcImpl", "onAuthBeautyStats");
        int errorCode = 0;
        // A null result is still reported, as an empty array with error 30003, not dropped.
        if (stats == null) {
            stats = new Integer[0];
            errorCode = 30003;
            Trace.e("NERtcImpl", "onAuthBeautyStats failed, stats is null");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("params", Arrays.toString(stats));
        PluginManager.reportApiEvent("getBeautyAuth", errorCode, params);
    }

    @Override
    public void onLeaveRoom(int result) {
        int bizCode = engineCodeToRtcCode(result);
        Trace.i("NERtcImpl", "onLeaveRoom: " + bizCode);
        // Result code 30005 is dropped here: no cleanup, no callback, no state change.
        if (bizCode == 30005) {
            return;
        }
        postOnUI(() -> {
            // The flag is consumed once and cleared before rejoining, so the next leave goes
            // through dealLeaveRoom normally.
            if (mFailOverLeave) { //如果已经有跳过callBack的标记则直接重连
                Trace.w("NERtcImpl", "onLeaveRoom in fail over flag so reConnect immediately");
                mFailOverLeave = false;
                reJoinInternal();
            } else {
                dealLeaveRoom(bizCode, true, false);
            }
        });
    }

    @Override
    public void onMediaRelayStart(long userID, long roomID, String channelName, int code, String errorMsg) {
        Trace.i("NERtcImpl", "onMediaRelayStart，roomName:" + channelName + " roomID:" + roomID + " code:" + code + " errorMsg:" + errorMsg);
        // The callback is captured when the engine calls, not when the posted task runs, so a
        // callback set in between is not used.
        NERtcCallbackEx callbackEx = getCallbackEx();
        postOnUI(() -> {
            if (callbackEx != null) {
                callbackEx.onMediaRelayStatesChange(2, channelName);
                callbackEx.onMediaRelayReceiveEvent(2, engineCodeToRtcCode(code), channelName);
            }
        });
    }

    @Override
    public void onMediaRelayStop(long userID, long roomID, String channelName, int code, String errorMsg) {
        Trace.i("NERtcImpl", "onMediaRelayStop，roomName:" + channelName + " roomID:" + roomID + " code:" + code + " errorMsg:" + errorMsg);
        NERtcCallbackEx callbackEx = getCallbackEx();
        postOnUI(() -> {
            if (callbackEx != null) {
                callbackEx.onMediaRelayStatesChange(0, channelName);
                callbackEx.onMediaRelayReceiveEvent(0, engineCodeToRtcCode(code), channelName);
            }
        });
    }

    @Override
    public void onMediaRelayPubSucc(long userID, long roomID, String channelName, int type) {
        Trace.i("NERtcImpl", "onMediaRelayPubSucc，roomName:" + channelName + " roomID:" + roomID + " type:" + type);
        NERtcCallbackEx callbackEx = getCallbackEx();
        postOnUI(() -> {
            // Type to event mapping: 0 -> 4, 1 -> 3, 2, 3 and 100 -> 5. Any other type reports
            // event 0.
            int event = 0;
            switch (type) {
                case 0:
                    event = 4;
                    break;
                case 1:
                    event = 3;
                    break;
                case 2:
                case 3:
                case 100:
                    event = 5;
                    break;
            }
            if (callbackEx != null) {
                callbackEx.onMediaRelayStatesChange(2, channelName);
                callbackEx.onMediaRelayReceiveEvent(event, 0, channelName);
            }
        });
    }

    // must post UI
    // 退出房间之后 用户信息清掉
    private void dealLeaveRoom(int reason, boolean needCallBack, boolean needStopMedia) {
        uploadLogTraceInfoOnce();
        ApiCounter.flush();
        LogoutEvent.commit(reason);
        ParametersApiTracker.clear();
        PluginManager.refreshEvent();
        if (mRtcEngine != null) {
            mRtcEngine.clearStats();
        }
        if (needStopMedia) {
            // disconnect callback后 音频视频资源清理
            stopAllMedia();
        }
        // Reason 30208 keeps engine resources, pending UI tasks and mStatus, and passes false to
        // clearAllUsers. Every other reason tears down fully.
        clearAllUsers(reason != 30208);
        resetLocalVoiceEffect();
        if (reason != 30208) {
            // leave 流程里清理所有资源
            if (mRtcEngine != null) {
                if (mIsExternalVideoSource) {
                    releaseExternalCapturer();
                }
                mRtcEngine.setAudioFrameFilter(null);
                mRtcEngine.setAudioProcessObserver(null);
                mRtcEngine.dealLeaveRoom();
            }
            // Drops every pending task on mUIHandler before onLeaveChannel fires, so engine events
            // already queued for the old room are discarded.
            mUIHandler.removeCallbacksAndMessages(null);
            mStatus = 1;
        }
        if (needCallBack) {
            if (mCallback != null) {
                mCallback.onLeaveChannel(reason);
            }
            // Connection reason mapping: 30207 -> ChannelClosed(2), 30206 -> ServerKicked(3),
            // anything else -> LeaveChannel(1).
            if (reason == 30207) {
                postConnectStateChange(1, 2);
            } else if (reason == 30206) {
                postConnectStateChange(1, 3);
            } else {
                postConnectStateChange(1, 1);
            }
        }
        // Login IDs and names are cleared only after the callbacks, so they are still set while
        // onLeaveChannel runs.
        PluginManager.configReportInfo(null, 0, 0);
        rtcLoginParam.setUserID(0);
        rtcLoginParam.setUserName(null);
        rtcLoginParam.setRoomID(0);
        rtcLoginParam.setRoomName(null);
        externalAudioSourceConfig = null;//清理外部输入数据
    }

    private void stopAllMedia() {
        // stop video
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        // Only media flagged as started is stopped, so calling this twice is harmless.
        if (videoInfo.isVideoStarted) {
            stopLocalVideoInternal("stopAllMedia");
        }

        // stop stream
        RtcUserInfo.VideoInfo screenVideoInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (screenVideoInfo.isVideoStarted) {
            stopLocalScreenInternal("stopAllMedia");
        }
        if (mUserSelf.isAudioStarted) {
            stopLocalAudioInternal("stopAllMedia");
        }
    }

    // disconnect状态 离开房间 谨慎使用
    private void callOnDisconnect(int reason) {
        // Leave path without onLeaveChannel: dealLeaveRoom runs with needCallBack false and stops
        // local media, then onDisconnect fires instead. The fallback reason here is TimeOut(4),
        // not LeaveChannel(1).
        ThreadUtils.runOnUiThread(() -> {
            if (mRtcEngine != null) {
                mRtcEngine.stopAudioRecording();
            }
            dealLeaveRoom(reason, false, true);
            if (mCallback != null) {
                Trace.i("NERtcImpl", "call onDisconnect reason: " + reason);
                mCallback.onDisconnect(reason);
            }
            if (reason == 30207) {
                postConnectStateChange(1, 2);
            } else if (reason == 30206) {
                postConnectStateChange(1, 3);
            } else {
                postConnectStateChange(1, 4);
            }
        });
    }

    private void postConnectStateChange(int changeState, int reason) {
        // Written on the calling thread before the post, so readers see the new state before the
        // callback runs, even when no extended callback is set.
        mCallbackStatus = changeState;
        ThreadUtils.runOnUiThread(() -> {
            NERtcCallbackEx nertcCallbackEx = getCallbackEx();
            if (nertcCallbackEx != null) {
                String state;
                switch (changeState) {
                    case 1:
                        state = "Disconnected";
                        break;
                    case 2:
                        state = "Connecting";
                        break;
                    case 3:
                        state = "Connected";
                        break;
                    case 4:
                        state = "Reconnecting";
                        break;
                    case 5:
                        state = "Failed";
                        break;
                    default:
                        state = "UnKnown";
                        break;
                }
                // Used only for the log, e.g. "Disconnected(1)" with "ServerKicked(3)".
                state = state + "(" + changeState + ")";
                String reasonStr;
                switch (reason) {
                    case 1:
                        reasonStr = "LeaveChannel";
                        break;
                    case 2:
                        reasonStr = "ChannelClosed";
                        break;
                    case 3:
                        reasonStr = "ServerKicked";
                        break;
                    case 4:
                        reasonStr = "TimeOut";
                        break;
                    case 5:
                        reasonStr = "JoinChannel";
                        break;
                    case 6:
                        reasonStr = "JoinSucceed";
                        break;
                    case 7:
                        reasonStr = "ReJoinSucceed";
                        break;
                    case 8:
                        reasonStr = "MediaConnectionDisconnected";
                        break;
                    case 9:
                        reasonStr = "SignalDisconnected";
                        break;
                    case 10:
                        reasonStr = "RequestChannelFailed";
                        break;
                    case 11:
                        reasonStr = "JoinChannelFailed";
                        break;
                    default:
                        reasonStr = "UnKnown";
                        break;
                }
                reasonStr = reasonStr + "(" + reason + ")";
                Trace.i("NERtcImpl", "call onConnectionStateChanged state: " + state + " reason: " + reasonStr);
                nertcCallbackEx.onConnectionStateChanged(changeState, reason);
            }
        });
    }

    @Override
    public void onUserJoin(long userID, String uid) {
        Trace.i("NERtcImpl", "onUserJoin userID: " + userID);
        postOnUI(() -> {
            // Every join is recorded here, duplicates included.
            mUserServerTmp.put(userID, userID);
            // A repeated join for a cached user neither recreates its info nor fires onUserJoined
            // again.
            boolean isNewUser = mUserSparseArray.get(userID) == null;
            mUserLeaveOnP2P = false;
            if (mUserSparseArray.get(userID) == null) {
                RtcUserInfo rtcUserInfo = new RtcUserInfo();
                rtcUserInfo.userId = userID;
                mUserSparseArray.put(userID, rtcUserInfo);
            }
            if (isNewUser) {
                if (mCallback != null) {
                    mCallback.onUserJoined(userID);
                }
            } else {
                Trace.i("NERtcImpl", "onUserJoin userID: " + userID + " has already in cache so do not callback");
            }
        });
    }

    @Override
    public void onUserLeave(long userID, int reason) {
        Trace.i("NERtcImpl", "onUserLeave userID: " + userID + " reason: " + reason);
        postOnUI(() -> {
            // Set before the ignore check, so leaves with reasons 1 and 2 also update it.
            mUserLeaveOnP2P = rtcLoginParam.isP2pMode();
            // Reasons 1 and 2 keep the user cached and fire no callback.
            if (reason == 1 || reason == 2) {
                Trace.i("NERtcImpl", "onUserLeave userID: " + userID + " reason: " + reason + " so ignore");
                return;
            }
            Trace.i("NERtcImpl", "onUserLeave userID: " + userID + " clearUser and release render");
            userLeave(userID, reason);
        });
    }

    private void userLeave(long userID, int reason) {
        RtcUserInfo rtcUserInfo = mUserSparseArray.get(userID);
        // clearUser may receive null when the user is not cached. onUserLeave still fires in that
        // case.
        clearUser(rtcUserInfo, false);
        mUserSparseArray.remove(userID);
        int bizCode = 0;
        // Reason 3 -> 30206, 4 -> 30205, any other reason reports 0.
        if (reason == 3) {
            bizCode = 30206;
        } else if (reason == 4) {
            bizCode = 30205;
        }
        if (mCallback != null) {
            mCallback.onUserLeave(userID, bizCode);
        }
    }

    @Override
    public void onUserAudioStart(long userID, boolean enable) {
        Trace.i("NERtcImpl", "onUserAudioStart: " + userID + " , asl : " + enable);
        postOnUI(() -> {
            RtcUserInfo user = mUserSparseArray.get(userID);
            // The callback fires for an unknown user or when audio was not yet started. A repeated
            // start for the same user stays silent.
            boolean needCallback = user == null || !user.isAudioStarted;
            if (user != null) {
                user.isAudioStarted = true;
                user.aslEnable = enable;
            }
            // Subscription is tried even when the user is not cached.
            int result = subscribeAudioInner(user, false);
            if (result == 0) {
                Trace.i("NERtcImpl", "onUserAudioStart: " + userID + " sdk subscribeAudio");
                FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO_SUB, true, null, Long.valueOf(userID));
            }
            //如果callback只有一次且已经在缓存中已经有了则不再进行callback
            if (needCallback) {
                if (mCallback != null) {
                    mCallback.onUserAudioStart(userID);
                }
            } else {
                Trace.i("NERtcImpl", "onUserAudioStart: " + userID + " has already in cache so do not callback");
            }
        });
    }

    @Override
    public void onUserAudioStop(long userID) {
        Trace.i("NERtcImpl", "onUserAudioStop: " + userID);
        postOnUI(() -> {
            RtcUserInfo user = mUserSparseArray.get(userID);
            if (user != null) {
                user.isAudioStarted = false;
                user.aslEnable = false;
            }
            // Unlike start, a stop always fires the callback, even when repeated.
            if (mCallback != null) {
                mCallback.onUserAudioStop(userID);
            }
        });
    }

    @Override
    public void onUserVideoStart(long userID, String streamID, int maxProfile) {
        Trace.i("NERtcImpl", "onUserVideoStart userID: " + userID + " maxProfile: " + maxProfile + " sourceID: " + streamID);
        postOnUI(() -> {
            try {
                RtcUserInfo user = mUserSparseArray.get(userID);
                if (user == null) {
                    Trace.e("NERtcImpl", "onUserVideoStart error,user not joined");
                    return;
                }
                // Only the exact id "screen-share-default" is the substream. Any other id, null
                // included, maps to the main stream.
                boolean isSubStream = "screen-share-default".equals(streamID);
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(user, isSubStream ? "screen-share-default" : "video-default");
                boolean needCallback = !videoInfo.isVideoStarted;
                videoInfo.isVideoStarted = true;
                videoInfo.pubProfile = maxProfile;
                if (isSubStream) {
                    // The main stream keeps the subscriber's chosen profile. Only the substream's
                    // subscribe profile follows the publisher's max.
                    videoInfo.subProfile = maxProfile;
                }
                videoInfo.sourceId = streamID;

                // 已订阅过的流(如重连后)重新订阅并绑定渲染
                boolean hasSubscribe = videoInfo.isVideoSubscribed;
                if (mRtcEngine != null && hasSubscribe) {
                    videoInfo.isVideoSubscribed = true;
                    Trace.i("NERtcImpl", "onUserVideoStart: " + userID + " sdk subscribeVideo profile: " + videoInfo.subProfile + " sourceID: " + videoInfo.sourceId);
                    mRtcEngine.subscribeVideo(userID, videoInfo.subProfile, videoInfo.sourceId);
                    IVideoRender renderer = videoInfo.videoRender;
                    if (renderer != null) {
                        // The render is re-initialised before it is rebound to the new source id.
                        initRender(userID, renderer, videoInfo.videoType);
                        mRtcEngine.setRemoteVideoRender(renderer, userID, videoInfo.sourceId);
                    } else {
                        Trace.w("NERtcImpl", "onUserVideoStart , but not render is null , uid :  " + userID);
                    }
                }
                //如果callback只有一次且已经在缓存中已经有了则不再进行callback
                if (needCallback) {
                    if (isSubStream) {
                        NERtcCallbackEx callbackEx = getCallbackEx();
                        if (callbackEx != null) {
                            callbackEx.onUserSubStreamVideoStart(userID, maxProfile);
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onUserVideoStart(userID, maxProfile);
                        }
                    }
                } else {
                    Trace.i("NERtcImpl", "onUserVideoStart: " + userID + " has already in cache so do not callback");
                }
            } catch (Exception e) {
                Trace.e("NERtcImpl", "onUserVideoStart failed: " + e.getMessage());
            }
        });
    }

    @Override
    public void onUserVideoStop(long userID, String streamID) {
        Trace.i("NERtcImpl", "onUserVideoStop userID: " + userID);
        postOnUI(() -> {
            RtcUserInfo user = mUserSparseArray.get(userID);
            if (user == null) {
                Trace.e("NERtcImpl", "onUserVideoStop error,user not joined");
                return;
            }
            boolean isSubStream = "screen-share-default".equals(streamID);
            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(user, isSubStream ? "screen-share-default" : "video-default");
            // Unlike start, a stop always fires its callback, even when repeated.
            videoInfo.isVideoStarted = false;
            if (isSubStream) {
                NERtcCallbackEx callbackEx = getCallbackEx();
                if (callbackEx != null) {
                    callbackEx.onUserSubStreamVideoStop(userID);
                }
            } else {
                if (mCallback != null) {
                    mCallback.onUserVideoStop(userID);
                }
            }
        });
    }

}
