package com.netease.lava.nertc.impl;

import android.content.Context;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.LooperUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.impl.audio.ExternalAudioSourceConfig;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.reporter.stats.AppStatusChange;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcNetworkProxy;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.video.NV21ToBitmap;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.YuvConverter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Engine implementation behind the NERtc API.
 */
public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver
        , NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private ILavaRtcEngine mRtcEngine;
    private String mForceMediaServer;
    private String mForceQuicServer;
    private NERtcCallback mCallback;

    private RtcCameraParam mCameraParam;

    private Handler mUIHandler;
    private Handler mEglHandler;
    private EglBase mEglBase;

    private NERtcNetworkProxy mNetworkProxy = null;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    /**
     * Only 1 lets joinChannel proceed, and it then moves to 2. The relay methods require 3, and
     * release leaves the room first only at 3 or 6. Volatile because the room-thread relay tasks
     * read it while the caller thread writes it.
     */
    private volatile int mStatus = 1;
    private boolean mFrontCamera = true; // 是否前置摄像头
    private boolean mLocalFrontPreviewMirror = true; // 本地摄像头的镜像
    private boolean mLiveMode = false; // 是否使用直播模式
    private boolean mAutoStartVideo = false; // 是否加入频道后自动开启视频
    private boolean mAutoStartAudio = true; // 是否加入频道后自动开启音频
    private boolean mAutoSubscribeAudio = true; // 是否自动订阅音频
    /**
     * Copies mAutoSubscribeAudio's initial value (true) because that field is declared first;
     * resetParam restores the same pairing.
     */
    private boolean mASLEnable = mAutoSubscribeAudio;
    private Boolean mAutoSubscribeAllAudio = null; // 是否自动订阅所有远端音频，null:尚未配置
    private boolean mUserLeaveOnP2P = false;
    private boolean mCalledAudioDump = false; // 是否开始了音频dump
    private boolean mPlayoutMute = false; // 是否静音扬声器
    private boolean mRecordMute = false; // 是否静音麦克风
    private RtcAudioProfileParam mAudioProfile;
    private RtcAudioProfileParam mAudioProfileWhitChannelProfile;
    private int mAudioProfileInt = -1;
    private int mAudioScenario = -1; // 音频场景，默认-1，不设置
    private int mAudioScenarioWhitChannelProfile = -1; // 默认-1，不设置
    private boolean mIsAudioLevelCallback = false;
    private RTCCompatParam mCompatParam;
    private NERtcStatsObserver mStatsObserver;
    private StatisticBean mStatisticCur;
    private RtcParameters mRtcParameters;
    private volatile boolean mFailOverLeave = false;
    private boolean mIsExternalVideoSource;
    private boolean mIsExternalVideoSourceSetFormat = false;
    private long mPreConnectionTimeMs;
    private long mCallJoinTimeMs;
    private long mSignalTimeElapsed;

    private boolean mIsWiredHead;
    private boolean mIsAudioMix = false;

    private TelephonyManager mTelephonyManager;
    private MyPhoneStateListener myPhoneStateListener;
    private NERtcLavaAudioAdapter.NERtcAudioFrameWrapper mAudioFrameObserver;
    private NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper mAudioProcessObserver;

    private volatile int oldRole = -1;
    private boolean userEnable1V1Mode = false;  // 业务层设置的 1v1 模式
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();
    private NERtcServerAddresses mServerAddress;

    private boolean channelMediaRelayStarted = false;

    ArrayList<RTCMediaRelayParam> mMediaRelayInfo = new ArrayList<>();

    private CancelableTask startMediaRelayTask;
    private CancelableTask updateMediaRelayTask;
    private ExternalAudioSourceConfig externalAudioSourceConfig;

    private int mStatsLogUserCount = 0;

    /**
     * The listeners, device mutes and parameters are attached only if the engine was created.
     * Network monitoring and the phone-state listener start either way, so releaseInternal must
     * undo them even when mRtcEngine is null.
     */
    private void initLava(Context context, RTCEngineConfig config) {
        mRtcEngine = ILavaRtcEngine.create(context, config, this);
        if (mRtcEngine != null) {
            mRtcEngine.setStatsObserver(this);
            mRtcEngine.setAudioDeviceObserver(this);
            mRtcEngine.setStatsReportCallback(this);
            // Clears both device mutes so a new engine starts unmuted, matching mPlayoutMute and
            // mRecordMute set to false below.
            mRtcEngine.setRecordDeviceMute(false);
            mRtcEngine.setPlayoutDeviceMute(false);
            mRtcEngine.setIsAudioMix(mIsAudioMix);
            setConfigEngineParameters();
        }
        NetworkMonitor.getInstance().addObserver(this);
        NetworkMonitor.getInstance().startMonitoring(context);
        clearAllUsers(true);
        this.mStatisticCur = new StatisticBean();
        this.mCameraParam = null;
        this.mFailOverLeave = false;
        this.mCalledAudioDump = false;
        this.mPlayoutMute = false;
        this.mRecordMute = false;
        this.mIsAudioLevelCallback = false;
        this.mPreConnectionTimeMs = 0;
        this.mCallJoinTimeMs = 0;
        this.mSignalTimeElapsed = 0;
        this.mCompatParam = null;
        this.mIsExternalVideoSource = false;
        this.mIsExternalVideoSourceSetFormat = false;

        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        myPhoneStateListener = new MyPhoneStateListener();
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void release() {
        Trace.i("NERtcImpl", "release start");
        mAudioFrameObserver = null;
        mAudioProcessObserver = null;
        NV21ToBitmap.getInstance().release();
        if (isMainThread()) {
            releaseInternal();
        } else {
            // Blocks until releaseInternal has finished, so release returns only after the engine
            // is disposed and the state is reset.
            ThreadUtils.runOnUiThreadBlocking(this::releaseInternal);
        }
    }

    private void releaseInternal() {
        // Observers are removed first so that no network or foreground callback reaches this
        // object while it is being torn down.
        NetworkMonitor.getInstance().removeObserver(this);
        NetworkMonitor.getInstance().stopMonitoring();
        ForegroundMonitor.getInstance().removeObserver(foregroundOb);
        ForegroundMonitor.getInstance().stopMonitor();
        clearReconnectRunnable();
        clearAllUsers(true);
        clearAudioMixingTask();

        if (mRtcEngine != null) {
            releaseExternalCapturer();
            Compat.unInit();
            // The room must be left before dispose; in other states there is no room to leave.
            if (mStatus == 3 || mStatus == 6) {
                mRtcEngine.leaveRoom(0);
            }
            mRtcEngine.setRecordDeviceMute(false);
            mRtcEngine.setPlayoutDeviceMute(false);
            mRtcEngine.setVideoFrameFilter(null);
            mRtcEngine.dispose();
            // Later calls such as joinChannel check for null and return 30005 instead of using a
            // disposed engine.
            mRtcEngine = null;
        }
        releaseEglHandler();
        // Puts mStatus back to 1 and the defaults back, so joinChannel is accepted again after a
        // new init. It needs mUIHandler to be non-null.
        resetParam();
        SharedThread.disposeAll();
        PluginManager.unInstall();
        if (mTelephonyManager != null && myPhoneStateListener != null) {
            mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mTelephonyManager = null;
            myPhoneStateListener = null;
        }
        Trace.i("NERtcImpl", "release finish");
        // Comes last so that the "release finish" line is still traced.
        disposeTrace();

    }

    private void releaseEglHandler() {
        if (mEglHandler == null) {
            return;
        }
        Trace.i("NERtcImpl", "release egl handler start");
        // release the EGL context on its own thread, then quit that looper
        mEglHandler.post(() -> {
            if (mEglBase != null) {
                mEglBase.release();
                mEglBase = null;
            }
            LooperUtils.quitSafely(mEglHandler);
            Trace.i("NERtcImpl", "release egl handler end");
        });
        // Cleared right after posting, so a second call returns early instead of posting again.
        mEglHandler = null;
    }

    private void resetParam() {
        this.mStatus = 1;
        this.mForceMediaServer = null;
        this.mForceQuicServer = null;
        this.mCallback = null;
        this.mRtcParameters = null;
        this.mCompatParam = null;
        this.mCameraParam = null;
        this.mFrontCamera = true;
        this.mLocalFrontPreviewMirror = true;
        mUIHandler.removeCallbacksAndMessages(null);
        this.mStatsObserver = null;
        this.mFailOverLeave = false;
        this.mNetworkProxy = null;
        this.mAutoStartAudio = true;
        this.mAutoStartVideo = false;
        this.mPlayoutMute = false;
        this.mRecordMute = false;
        this.mLiveMode = false;
        this.mAutoSubscribeAudio = true;
        this.mAutoSubscribeAllAudio = null;
        this.mASLEnable = mAutoSubscribeAudio;
        this.mIsAudioLevelCallback = false;
        this.mIsWiredHead = false;
        this.mIsExternalVideoSource = false;
        this.mIsExternalVideoSourceSetFormat = false;
        this.mAudioProfile = null;
        this.mAudioProfileWhitChannelProfile = null;
        this.mAudioScenario = -1;
        this.mAudioProfileInt = -1;
        this.mAudioScenarioWhitChannelProfile = -1;
        this.mPreConnectionTimeMs = 0;
        this.mCallJoinTimeMs = 0;
        this.mSignalTimeElapsed = 0;
        this.oldRole = -1;
        this.userEnable1V1Mode = false;
        mServerAddress = null;
        this.channelMediaRelayStarted = false;
        this.externalAudioSourceConfig = null;
        // A fresh object is assigned instead of mutating the old one, so a relay task that already
        // read the field keeps its own copy.
        rtcLoginParam = new RTCLoginParam();

    }

    private ForegroundMonitor.Observer foregroundOb = new ForegroundMonitor.Observer() {
        @Override
        public void onForegroundChanged(boolean isForeground) {
            PluginManager.reportEvent(new AppStatusChange(isForeground));
            Trace.i("NERtcImpl", "onForegroundChanged: " + isForeground);
        }
    };
    private YuvConverter yuvConverter;
    private ByteBuffer byteBuffer;

    @Override
    public int joinChannel(String token, String channelName, long uid) {
        // Only the token length is logged, never its content.
        Trace.i("NERtcImpl", "joinChannel token: " + (token == null ? "null" : "len=" + token.length()) + " channelName: " + channelName + " uid: " + uid + " negative: " + GlobalRef.enableNegativeUid);
        uid = checkUid(uid);
        int ret = 0;
        // The checks run in order: an empty channel name gives 30003; a wrong status or a null
        // engine gives 30005. Whatever the result, it is reported below.
        if (TextUtils.isEmpty(channelName)) {
            ret = 30003;
        } else if (this.mStatus != 1) {
            Trace.e("NERtcImpl", "joinChannel error: statue illegal!");
            ret = 30005;
        } else if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "joinChannel error: engine is null");
            ret = 30005;
        }else
        {
            cancelAllCancelableTask();
            // Moved off 1 before joinChannelImpl so that a second joinChannel call during the join
            // is rejected with 30005.
            this.mStatus = 2;
            this.oldRole = -1;
            this.mUserLeaveOnP2P = false;
            this.mFailOverLeave = false;
            this.mStatsLogUserCount = 0;
            this.mCallJoinTimeMs = System.currentTimeMillis();
            clearAudioMixingTask();
            joinChannelImpl(token,channelName,uid);
            // Takes the uid after checkUid, not the value the caller passed.
            mUserSelf.userId = uid;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", token);
        param.put("came", channelName);
        param.put("local_uid", uid);
        PluginManager.reportApiEvent("joinChannel", ret, param);
        return ret;
    }

    /**
     * 在房间中动态增加对外转发执行通道
     *
     * @param channelConfig 需要转发的对象
     * @return 0 方法调用成功
     * 其他 方法调用失败
     */
    @Override
    public int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelConfig) {
        // Only one relay session may be active. The flag is set only when the engine accepts
        // startMediaRelay.
        if (this.channelMediaRelayStarted) {
            PluginManager.reportApiEvent("startChannelMediaRelay", 30110, null);
            return 30110;
        }

        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> mDstConfig = channelConfig.getDstMediaInfo();
        int ret = 0;
        if (mDstConfig.isEmpty()) {
            ret = 30003;
        } else if (this.mStatus != 3) {
            Trace.e("NERtcImpl", "startChannelMediaRelay error: statue illegal!");
            ret = 30005;
        } else if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "startChannelMediaRelay error: engine is null");
            ret = 30005;
        }

        // Emptied on the caller thread; the posted task fills it on the room thread.
        this.mMediaRelayInfo.clear();
        // The validation code is captured for the first onMediaRelayReceiveEvent. The task is
        // posted whatever this code is.
        int finalRet = ret;
        CancelableTask startRelayTask = new CancelableTask("startChannelMediaRelay") {
            @Override
            public void action() {

                NERtcCallbackEx callbackEx = getCallbackEx();
                postOnUI(() -> {
                    if (callbackEx != null) {
                        callbackEx.onMediaRelayStatesChange(1, rtcLoginParam.getRoomName());
                        callbackEx.onMediaRelayReceiveEvent(1, finalRet, rtcLoginParam.getRoomName());
                    }
                });

                // One blocking channel-info request per destination, made in map key order on the
                // room thread.
                for (String key : mDstConfig.keySet()) {
                    NERtcMediaRelayParam.ChannelMediaRelayInfo singleDst = mDstConfig.get(key);
                    HttpStack.HttpStackResponse response = getChannelInfo(singleDst.getChannelToken(),
                            singleDst.getChannelName(),
                            tryGetLocalUid(singleDst.getChannelUid()));
                    Trace.i("NERtcImpl", "startChannelMediaRelay get response: " + response);

                    int code = 0;
                    RtcServerConfigParser config = null;
                    // A missing response is mapped to 408, a non-200 HTTP status to 500, and
                    // otherwise the code comes from the parsed config.
                    if (response == null) {
                        Trace.e("NERtcImpl", "startChannelMediaRelay request error response is null ");
                        code = 408;
                    } else if (response.code != 200) {
                        Trace.e("NERtcImpl", "startChannelMediaRelay request error http failed -> " + response.code);
                        code = 500;
                    } else {
                        config = parserChannelInfo(response);
                        code = parseConfigCode(config);
                    }

                    // The request can take long enough for the channel to be left or the task
                    // cancelled. It stops here without starting any relay for the destinations
                    // already collected.
                    if (isCanceled() || mStatus != 3) {
                        Trace.w("NERtcImpl", "start media relay get channel info success , but task cancel");
                        return;
                    }

                    if (config != null && code == 0) {
                        RTCMediaRelayParam relayParam = new RTCMediaRelayParam();
                        relayParam.setRoomID(config.getConfig().channel);
                        relayParam.setRoomName(singleDst.getChannelName());
                        relayParam.setToken(config.getConfig().token);
                        relayParam.setUserID(tryGetLocalUid(singleDst.getChannelUid()));
                        mMediaRelayInfo.add(relayParam);
                    } else {
                        int finalCode = code;
                        postOnUI(() -> {
                            if (callbackEx != null) {
                                callbackEx.onMediaRelayStatesChange(3
                                        , singleDst.getChannelName());
                                callbackEx.onMediaRelayReceiveEvent(100
                                        , finalCode, singleDst.getChannelName());
                            }
                        });
                    }
                }

                // Checked again after the loop, since the last request may have finished after a
                // leave or cancel.
                if (isCanceled() || mStatus != 3) {
                    Trace.w("NERtcImpl", "pending start media relay get channel info success , but task cancel");
                    return;
                }

                // Called with only the destinations that succeeded; the list may be empty if all
                // of them failed.
                int nRet = mRtcEngine.startMediaRelay(mMediaRelayInfo);
                if (nRet == 0) {
                    channelMediaRelayStarted = true;
                }
            }

        };
        // Kept in a field so that the pending task can be reached after it is posted.
        startMediaRelayTask = startRelayTask;
        this.postOnRoomThread(startRelayTask);

        HashMap<String, Object> param = new HashMap<>();
        String nameStringList = "";
        // Keys joined with a trailing space, e.g. destinations "a" and "b" give "a b ".
        for (String key : mDstConfig.keySet()) {
            nameStringList += key;
            nameStringList += " ";
        }
        param.put("cnames", nameStringList);
        PluginManager.reportApiEvent("startChannelMediaRelay", ret, param);
        return ret;
    }

    @Override
    public int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelConfig) {
        // Allowed only after a start that the engine accepted; otherwise 30110.
        if (!channelMediaRelayStarted) {
            PluginManager.reportApiEvent("updateChannelMediaRelay", 30110, null);
            return 30110;
        }

        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> newRelay = channelConfig.getDstMediaInfo();
        int ret = 0;
        if (newRelay.isEmpty()) {
            ret = 30003;
        } else if (this.mStatus != 3) {
            Trace.e("NERtcImpl", "updateChannelMediaRelay error: statue illegal!");
            ret = 30005;
        } else if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "updateChannelMediaRelay error: engine is null");
            ret = 30005;
        }

        // Taken on the caller thread before posting, unlike the start path, which reads it inside
        // the task.
        NERtcCallbackEx callbackEx = getCallbackEx();
        this.mMediaRelayInfo.clear();

        int finalRet = ret;
        CancelableTask updateRelayTask = new CancelableTask("updateChannelMediaRelay") {
            @Override
            public void action() {
                postOnUI(() -> {
                    if (callbackEx != null) {
                        callbackEx.onMediaRelayStatesChange(1, rtcLoginParam.getRoomName());
                        callbackEx.onMediaRelayReceiveEvent(1, finalRet, rtcLoginParam.getRoomName());
                    }
                });

                boolean bNewAddRelay = true;
                for (String key : newRelay.keySet()) {
                    NERtcMediaRelayParam.ChannelMediaRelayInfo singleDst = newRelay.get(key);
                    HttpStack.HttpStackResponse response = getChannelInfo(singleDst.getChannelToken(),
                            singleDst.getChannelName(),
                            tryGetLocalUid(singleDst.getChannelUid()));
                    Trace.i("NERtcImpl", "updateChannelMediaRelay get response: " + response);

                    int code = 0;
                    RtcServerConfigParser config = null;
                    if (response == null) {
                        Trace.e("NERtcImpl", "updateChannelMediaRelay request error response is null ");
                        code = 408;
                    } else if (response.code != 200) {
                        Trace.e("NERtcImpl", "updateChannelMediaRelay request error http failed -> " + response.code);
                        code = 500;
                    } else {
                        config = parserChannelInfo(response);
                        code = parseConfigCode(config);
                    }

                    // As in the start path, it stops if the channel was left or the task was
                    // cancelled during the blocking request.
                    if (isCanceled() || mStatus != 3) {
                        Trace.w("NERtcImpl", "update media relay get channel info success , but task cancel");
                        return;
                    }

                    if (config != null && code == 0) {
                        RTCMediaRelayParam relayParam = new RTCMediaRelayParam();
                        relayParam.setRoomID(config.getConfig().channel);
                        relayParam.setRoomName(singleDst.getChannelName());
                        relayParam.setToken(config.getConfig().token);
                        relayParam.setUserID(tryGetLocalUid(singleDst.getChannelUid()));
                        mMediaRelayInfo.add(relayParam);
                    } else {
                        int finalCode = code;
                        postOnUI(() -> {
                            if (callbackEx != null) {
                                callbackEx.onMediaRelayStatesChange(3
                                        , singleDst.getChannelName());
                                callbackEx.onMediaRelayReceiveEvent(100
                                        , finalCode, singleDst.getChannelName());
                            }
                        });
                    }
                }

                if (isCanceled() || mStatus != 3) {
                    Trace.w("NERtcImpl", "pending update media relay get channel info success , but task cancel");
                    return;
                }

                // The relay list is replaced with only the destinations that resolved. The return
                // value does not change channelMediaRelayStarted.
                mRtcEngine.updateMediaRelay(mMediaRelayInfo);
            }
        };
        updateMediaRelayTask = updateRelayTask;
        this.postOnRoomThread(updateRelayTask);

        HashMap<String, Object> param = new HashMap<>();
        String nameStringList = "";
        for (String key : newRelay.keySet()) {
            nameStringList += key;
            nameStringList += " ";
        }
        param.put("cnames", nameStringList);
        PluginManager.reportApiEvent("updateChannelMediaRelay", ret, param);
        return ret;
    }

    @Override
    public int stopChannelMediaRelay() {
        // Cleared before the state check, so the list is emptied even when 30110 is returned.
        this.mMediaRelayInfo.clear();
        if (!this.channelMediaRelayStarted) {
            PluginManager.reportApiEvent("stopChannelMediaRelay", 30110, null);
            return 30110;
        }
        // The engine result is converted to an RTC code. The started flag is cleared only on 0, so
        // a failed stop still counts as started.
        int nRet = engineCodeToRtcCode(mRtcEngine.stopMediaRelay());
        if (nRet == 0) {
            this.channelMediaRelayStarted = false;
        }
        PluginManager.reportApiEvent("stopChannelMediaRelay", nRet, null);
        return nRet;
    }

}
