package com.netease.lava.nertc.impl;
import android.util.Log;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.util.FileUtil;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.CommonUtil;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcLogTrace;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcNetworkProxy;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {

    private ILavaRtcEngine mRtcEngine;

    private int tryServerIndex = 0;

    private int tryCount = 0;

    private int serverType = 0;

    private boolean useQuicConfig = true;

    private RTCAudioProcessingParam mCompatAPMParams = null;

    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    private String mSwitchChannelName;

    private String mMediaServer;
    private String mForceMediaServer; //用于测试，强制指定signaling
    private String mForceQuicServer; //用于测试，强制指定quic

    private NERtcCallback mCallback;
    private RTCRecordParam mRecordParam;
    private RtcCameraParam mCameraParam; //摄像头状态，用于重入房间恢复

    private NERtcNetworkProxy   mNetworkProxy = null;
    //base信息
    private NERtcServerAddresses    mServerAddress; //外部配置指定服务器地址
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private volatile int mStatus = 1;
    private String userCustomExtraInfo;

    private int mCameraType = 1;
    private boolean mLiveMode = false;

    private int     mServerRecordMode;
    private boolean mServerRecordAudio = false;
    private boolean mServerRecordVideo = false;
    private boolean mServerRecordSpeaker = false;

    /**
     * 是否开启自动订阅音频模式，该设置仅影响音频自动订阅模式，开关关闭，音频仍然自动订阅
     */
    private boolean mAutoSubscribeAudio = true;
    /**
     * 是否开启ASL订阅模式，解决用户音频订阅优化，该开关必须在自动订阅开关打开时才生效
     */
    private boolean mASLEnable = mAutoSubscribeAudio;
    private boolean mAudioBluetoothSCO = true;

    private RtcConfig rtcConfig;
    private RtcLogTrace mRtcLogTrace = null;

    //端的标识用于发布不同类型的视频流
    private int mVideoPubMode   = 1;
    private int mChannelProfile = 0; //频道策略
    private RTCCompatParam mCompatParam;

    private long mSignalTimeElapsed; //记录当前login承接端到端的时长

    // 是否开启回音消除
    private boolean mIsEnableAEC = true;
    // 是否开启自动音量调节AGC
    private boolean mIsEnableAGC = true;
    // 是否开启噪音消除NS
    private boolean mIsEnableNS = true;
    // 是否为模拟器
    private boolean mIsEmulator = false;
    // 是否开启 AINS
    private boolean mIsAiNSEnable = false;

    // 房间服务器下发的验证token
    private String mRoomServerToken;

    // 外部输入字节帧监听，audio record and playback
    private NERtcLavaAudioAdapter.NERtcAudioFrameWrapper mAudioFrameObserver;

    private NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper mAudioProcessObserver;


    /**
     * 解析获取channel信息的http返回
     */
    public RtcServerConfigParser parserChannelInfo(HttpStack.HttpStackResponse response) {
        // This returns null when the response cannot be parsed. parseConfigCode turns that null
        // into 500.
        RtcServerConfigParser config = null;
        try {
            config = new RtcServerConfigParser(response.result);
        } catch (Exception e) {
            Trace.e("NERtcImpl", "joinChannel response parse failed " + e.getMessage());
        }
        return config;
    }

    /**
     * rtcConfig不同的返回code解析
     */
    private int parseConfigCode(RtcServerConfigParser config) {
        // A null config (parse failure) maps to 500 and 200 maps to 0. Every other server code is
        // returned unchanged.
        int code;
        if (config == null) {
            code = 500;
        } else if (config.getCode() == 200) {
            code = 0;
        } else if (config.getCode() == 600) {
            code = 600;
        } else if (config.getCode() == 403) {
            code = 403;
        } else if (config.getCode() == 414) {
            code = 414;
        } else {
            code = config.getCode();
        }
        return code;
    }

    /**
     * 提取的getChannelInfo 如果成功的逻辑
     * @param isSwitch 是否是switchChannel操作
     * @param task 如果不为null 需要判断task是否canceled
     */
    private void processGetChannelInfoSuccess(String channelName, long uid, RtcServerConfigParser config, boolean isSwitch, CancelableTask task) {
        // These are the same status and cancel checks as before the join below. This first pass
        // returns before rtcConfig or the uid is touched.
        if (mStatus == 4 || mStatus == 1 || mRtcEngine == null) {
            Trace.w("NERtcImpl", "get channel info success , but stats is :" + mStatus);
            return;
        }
        if (task != null && task.isCanceled()) {
            Trace.w("NERtcImpl", "get channel info success , but task cancel , task : " + task.getTaskId());
            return;
        }

        // 解析获取的服务器信息
        rtcConfig = config.getConfig();
        // !isSwitch  -->  is join; config.getConfig().switchChannelOn -->  is switchChannelOn
        // isUpdateServerToken = isJoin or isSwitchChannelOn
        boolean needUpdateServer = !isSwitch || config.getConfig().switchChannelOn;
        // Resetting the counters restarts updateServerParam from the first turn address for this
        // new config.
        tryServerIndex = 0;
        tryCount = 0;

        long t4 = System.currentTimeMillis();
        // This estimates the server clock from the four timestamps, assuming the network delay is
        // the same in both directions. For example, t1=1000, t2=1040, t3=1060 and t4=1100 give rtt
        // = 1100-1000-(1060-1040) = 80, and clientNtpTime = 1060 + 80/2 = 1100.
        long rtt = t4 - rtcConfig.t1 - (rtcConfig.t3 - rtcConfig.t2);
        long clientNtpTime = rtcConfig.t3 + rtt / 2;
        PluginManager.setServerStartTime(clientNtpTime);

        mRoomServerToken = rtcConfig.roomServerToken;

        //如果是通过动态获取token方式返回的uid 需要覆盖原uid  !! 谨慎修改 ，不然会UID不一致
        if (uid == 0L) {
            uid = rtcConfig.userId;
            GlobalRef.localUid = uid;
            mUserSelf.userId = uid;
            rtcLoginParam.setUserID(uid);
            rtcLoginParam.setUserName(String.valueOf(uid));
            PluginManager.configReportInfo(null, GlobalRef.channelId, uid);
        }


        // The encryption type sent by the server is always ignored here.
        rtcConfig.encrypt_type = 0; // 不使用服务端下发的加密类型

        if (mNetworkProxy != null) {
            RtcConfig.NetworkProxy proxy = new RtcConfig.NetworkProxy();
            proxy.scheme = mNetworkProxy.scheme;
            proxy.userName = mNetworkProxy.userName;
            proxy.userPassword = mNetworkProxy.userPassword;
            proxy.host = mNetworkProxy.host;
            proxy.port = mNetworkProxy.port;
            rtcConfig.networkProxy = proxy;
        }

        //compat
        if (StringUtils.isNotEmpty(rtcConfig.compat)) {
            try {
                JSONObject jsonObject = new JSONObject(rtcConfig.compat);
                JSONObject qosJson = jsonObject.getJSONObject("qos.conf");
                // With audio auto-subscribe off, ASL is forced off in the compat JSON the engine
                // receives. mASLEnable is true only if both the switch and turn_on_asl are on. If
                // "qos.conf" is absent, getJSONObject throws and mASLEnable keeps its previous
                // value.
                if (!mAutoSubscribeAudio) {
                    qosJson.put("turn_on_asl", false);
                    rtcConfig.compat = jsonObject.toString();
                }
                mASLEnable = mAutoSubscribeAudio && qosJson.optBoolean("turn_on_asl", false);
            } catch (Exception e) {
                Trace.e("NERtcImpl", "parse rtcConfig.compat failed");
            }
            mCompatParam = mRtcEngine != null ? mRtcEngine.convertCompatParam(rtcConfig.compat) : null;
            // QUIC stays enabled unless the compat explicitly turns it off. A missing param or
            // missing qos compat counts as on.
            useQuicConfig = mCompatParam == null || mCompatParam.getQosCompat() == null || mCompatParam.getQosCompat().isTurnOnQuic();
        }

        Trace.i("NERtcImpl", "turnOnQuic : " + useQuicConfig);

        /****** 用于测试，强制指定媒体服务器 ********/
        if (mForceMediaServer == null && Compat.contains(CompatibleKey.KEY_NET_SERVER_TURN)) {
            mForceMediaServer = Compat.adaptString(CompatibleKey.KEY_NET_SERVER_TURN, null);
        }
        // This test override replaces the whole first turn list with one address.
        if(mForceMediaServer != null){
            rtcConfig.turn.get(0).clear();
            rtcConfig.turn.get(0).add(mForceMediaServer);
            Trace.w("NERtcImpl","force set media server for test , server " + mForceMediaServer);
        }
        // Forcing a QUIC server also forces useQuicConfig, so updateServerParam picks QUIC
        // whatever the compat says.
        if(mForceQuicServer != null){
            if(rtcConfig.signalQuicList == null){
                rtcConfig.signalQuicList = new ArrayList<>();
            }
            rtcConfig.signalQuicList.clear();
            rtcConfig.signalQuicList.add(mForceQuicServer);
            Trace.w("NERtcImpl","force set quic server for test , server " + mForceQuicServer);
            useQuicConfig = true;
        }
        /****** 用于测试，强制指定媒体服务器 ********/

        if (rtcConfig.logTrace != null) {
            mRtcLogTrace = rtcConfig.logTrace;
        }

        if (mRtcEngine == null) {
            return;
        }

        if (needUpdateServer) {
            updateServerParam(true);

            // Relay addresses get a "turn:" prefix if they lack one. The password is uid + "/" +
            // channel, for example uid 42 and channel 7 give "42/7".
            if(rtcConfig.relayAddrs != null && rtcConfig.relayToken != null) {
                RTCIceServerParam iceServerParam = new RTCIceServerParam();
                iceServerParam.setUsername(rtcConfig.relayToken);
                iceServerParam.setPassword(uid + "/" + rtcConfig.channel);
                String turn = "turn:";
                List<String> listAddr = new ArrayList<>();
                for (String address : rtcConfig.relayAddrs) {
                    if (!address.startsWith(turn)) {
                        address = turn + address;
                    }
                    listAddr.add(address);
                }
                Trace.w("NERtcImpl", "relay server " + listAddr);
                iceServerParam.setUrls(listAddr);
                mRtcEngine.updateRelayServerURL(iceServerParam);
            }
        } else {
            // didn't change server.
            mRtcEngine.updateServerToken(rtcConfig.token);
        }

        mRecordParam = new RTCRecordParam();
        mRecordParam.setHost(mServerRecordSpeaker);
        mRecordParam.setRecordType(mServerRecordMode);
        mRecordParam.setSupportAudioRecord(mServerRecordAudio);
        mRecordParam.setSupportVideoRecord(mServerRecordVideo);
        mRecordParam.setCaller(false);
        mRecordParam.setLayout(null);
        mRtcEngine.setRecordParam(mRecordParam);

        mRtcEngine.setStatsInterval(2000);
        if (rtcConfig.srtp != null) {
            mRtcEngine.setEncrypt(rtcConfig.srtp);
        }

        mRtcEngine.setLiveStreamEnable(mLiveMode);
        mRtcEngine.setChannelProfile(mChannelProfile);
        mRtcEngine.setVideoPubMode(mVideoPubMode);
        if (mCompatParam != null) {
            RTCAudioProcessingParam audioProcessingParam = mCompatParam.getAudioCompat();
            // Each disabled switch forces its type to 0 over the server compat value. The result
            // is kept in mCompatAPMParams.
            if (!mIsEnableAEC) {
                audioProcessingParam.setAecType(0);
            }
            if (!mIsEnableAGC) {
                audioProcessingParam.setAgcType(0);
            }
            if (!mIsEnableNS) {
                audioProcessingParam.setNsType(0);
            }
            audioProcessingParam.setAinsEnable(mIsAiNSEnable);

            mRtcEngine.setAudioProcessingParam(audioProcessingParam);

            mCompatAPMParams = audioProcessingParam;
        }
        mRtcEngine.setAudioBlueToothSCO(mAudioBluetoothSCO);

        int ret = 0;
        Trace.i("NERtcImpl", "processGetChannelInfoSuccess , cname " + channelName);
        // The status and cancel flag are checked again right before joining, because they can
        // change while the engine is being configured above.
        if (mStatus == 4 || mStatus == 1 || mRtcEngine == null) {
            Trace.w("NERtcImpl", "get channel info success to join or switch, but stats is :" + mStatus);
            return;
        }
        if (task != null && task.isCanceled()) {
            Trace.w("NERtcImpl", "get channel info success to join or switch , but task cancel");
            return;
        }
        if (isSwitch) {
            mSwitchChannelName = channelName;
            ret = mRtcEngine.switchChannel(rtcConfig.channel, channelName, needUpdateServer);
        } else {
            ret = mRtcEngine.joinRoom(rtcLoginParam);
        }

        // Audio observers are attached only after a successful join or switch.
        if (ret == 0) {
            if (mAudioFrameObserver != null) {
                mRtcEngine.setAudioFrameFilter(mAudioFrameObserver);
            }

            if (mAudioProcessObserver != null) {
                mRtcEngine.setAudioProcessObserver(mAudioProcessObserver);
            }
        } else {
            // On failure the pending switch name is cleared. Only a failed join reports
            // onJoinChannel and a state change; a failed switch posts nothing.
            mSwitchChannelName = null;
            Trace.e("NERtcImpl", "joinRoom failed : " + ret);

            final int finalRet = ret;
            final long cid = rtcConfig.channel;
            postOnUI(() -> {
                if (!isSwitch && mCallback != null) {
                    mCallback.onJoinChannel(engineCodeToRtcCode(finalRet),
                            cid,
                            0L,
                            mUserSelf.userId);
                    postConnectStateChange(5, 11);
                }
            });
        }

    }

    /**
     * getChannelInfo afterJoin 如果失败的逻辑
     */
    private void processGetChannelInfoFailedWhenJoin(String channelName, int listenerCode, int code, String msg) {

        NetworkMonitorAutoDetect.ConnectionType connectionType = NetworkMonitor.getInstance().getCurrentConnectionType();

        // The status is reset before the login event is reported and the UI is notified.
        mStatus = 1;

        LoginEvent.commit(mMediaServer, !rtcLoginParam.isP2pMode(), mServerRecordAudio, mServerRecordVideo, mServerRecordSpeaker, mServerRecordMode, listenerCode,
                mSignalTimeElapsed, mSignalTimeElapsed,
                connectionType, mChannelProfile, mIsEmulator, mCameraType, serverType, 0L, false, rtcLoginParam.isEnable1V1Mode(), msg, code, userCustomExtraInfo);

        postOnUI(() -> {
            if (mCallback != null) {
                mCallback.onJoinChannel(listenerCode, rtcLoginParam.getRoomID(), 0L, mUserSelf.userId);
            }
            postConnectStateChange(5, 10);
        });
    }

    private boolean updateServerParam( boolean onlyTryUnusedWSIp) {
        if (rtcConfig == null) {
            Trace.e("NERtcImpl", "update server param err , rtcConfig is null ");
            return false;
        }

        boolean isTurnEmpty = rtcConfig.turn == null || rtcConfig.turn.isEmpty() || rtcConfig.turn.get(0).isEmpty();
        boolean isQuicEmpty = rtcConfig.signalQuicList == null || rtcConfig.signalQuicList.isEmpty();

        if (isQuicEmpty && isTurnEmpty) {
            Trace.e("NERtcImpl", "update server param err , server list is empty :");
            return false;
        }

        // use quic first
        if (!isQuicEmpty && useQuicConfig) {
            mMediaServer = rtcConfig.signalQuicList.get(0);
            serverType = 1;
            rtcConfig.signalQuicList.clear();
        } else {
            // The IPv6 turn list is used only when IPv6 is requested and the server sent a
            // non-empty list.
            boolean useIpv6 = (mServerAddress != null) && (mServerAddress.useIPv6) && (rtcConfig.turnIpv6 != null) && (!rtcConfig.turnIpv6.isEmpty());
            List<String> turnList = useIpv6 ? rtcConfig.turnIpv6 : rtcConfig.turn.get(0);
            // Turn addresses are tried in rotation. With 3 addresses, indexes 0, 1 and 2 are used.
            // With onlyTryUnusedWSIp the next call returns false; without it, index 3 wraps to 3 %
            // 3 = 0.
            if (onlyTryUnusedWSIp && tryServerIndex >= turnList.size()) {
                Trace.w("NERtcImpl", "update server param warning ,all ipv6 use up, size : " + turnList.size() + ", ipv6 : " + useIpv6);
                return false;
            }

            mMediaServer = turnList.get(tryServerIndex % turnList.size());
            tryServerIndex++;
            serverType = 0;
        }

        RTCServerParam serverParam = new RTCServerParam();
        serverParam.setServerURI(mMediaServer);
        serverParam.setToken(rtcConfig.token);
        // STUN is set only in P2P mode with no server recording of any kind.
        if (rtcConfig.stun != null && rtcConfig.stun.isEmpty() == false
                && rtcLoginParam.isP2pMode() && !mServerRecordVideo && !mServerRecordAudio && !mServerRecordSpeaker) {
            serverParam.setStunServerURI(rtcConfig.stun.get(0));
        }

        serverParam.setStunServerUsername(null);
        serverParam.setStunServerPassword(null);
        serverParam.setServerType(serverType);
        serverParam.setForceUpdateServerURI(true);

        // This returns true only when the engine accepts the server param with 0.
        return mRtcEngine.updateServerURL(serverParam) == 0;
    }

    /**
     * Retries count as used up when there is no turn address or tryCount has reached 3.
     */
    private boolean isServerRetryUseUp() {
        if (rtcConfig == null || rtcConfig.turn.isEmpty() || rtcConfig.turn.get(0).isEmpty()) {
            Trace.e("NERtcImpl", "check server retry use up err , rtcConfig : " + rtcConfig);
            return true;
        }
        return (tryCount >= 3);
    }

    /**
     * 重新加入房间（重连）
     */
    private void reJoinInternal() {
        // Status 5 is set just before joinRoom below, so a call made while a rejoin is running
        // returns here.
        if (mRtcEngine == null || mStatus == 5) {
            return;
        }


        /**
         * 重连前停止所有视频采集
         */
        stopVideoForReconnect();

        Trace.i("NERtcImpl", "reconnect joinRoom");
        NERtcCallbackEx callbackEx = getCallbackEx();
        if(callbackEx!=null) {
            Trace.i("NERtcImpl", "start reconnect call onReconnectingStart to app");
            callbackEx.onReconnectingStart();
        }
        postConnectStateChange(4, 9);
        mRtcEngine.setRecordParam(mRecordParam);
        mRtcEngine.setStatsInterval(2000);

        // The status is rechecked after the app callback and state change, since the channel may
        // have been left in between.
        if (mStatus == 4 || mStatus == 1 || mRtcEngine == null) {
            Trace.w("NERtcImpl", "almost to re join , but stats is :" + mStatus);
            return;
        }
        mStatus = 5;
        int ret = mRtcEngine.joinRoom(rtcLoginParam);
        // The speakerphone state is applied again after joinRoom.
        mRtcEngine.setSpeakerphoneOn(mUserSelf.isSpeakerphoneOn); //重入房间需要设置
        Trace.i("NERtcImpl", "reconnect joinRoom return: " + ret);
        if (ret != 0) {
            // Any non-zero joinRoom result is reported as 30015, not the engine code.
            callOnDisconnect(30015);
        }
    }

    /**
     * This re-applies the saved camera state. A value of -1 for focus or exposure means not set,
     * zoom is applied only when above 0, and flash is only turned on. Exceptions are logged and
     * swallowed so that camera restore never breaks a rejoin.
     */
    private void recoverCameraParam() {
        try {
            if (mCameraParam == null || mRtcEngine == null || mRtcEngine.getCamera() == null) {
                return;
            }

            if (mCameraParam.zoomValue > 0) {
                Trace.i("NERtcImpl", "recover camera zoom: " + mCameraParam.zoomValue);
                mRtcEngine.getCamera().setZoom(mCameraParam.zoomValue);
            }

            if (mCameraParam.isFlashOn) {
                Trace.i("NERtcImpl", "recover camera flash on");
                mRtcEngine.getCamera().setFlash(mCameraParam.isFlashOn);
            }

            if (mCameraParam.focusX != -1.0F || mCameraParam.focusY != -1.0F) {
                Trace.i("NERtcImpl", "recover camera focus: " + mCameraParam.focusX + "," + mCameraParam.focusY);
                mRtcEngine.getCamera().setFocusAreas(mCameraParam.focusX, mCameraParam.focusY);
            }

            if (mCameraParam.exposureX != -1.0F || mCameraParam.exposureY != -1.0F) {
                Trace.i("NERtcImpl", "recover camera exposure: " + mCameraParam.exposureX + "," + mCameraParam.exposureY);
                mRtcEngine.getCamera().setMeteringAreas(mCameraParam.exposureX, mCameraParam.exposureY);
            }
        } catch (Exception e) {
            Trace.w("NERtcImpl", "recover camera param failed: " + e.getMessage());
        }
    }

    /**
     * Codes below 30000 move into the 30000 range by absolute value. For example, -5 becomes
     * 30005, and 3 and -3 both become 30003. 0 and codes of 30000 or more are unchanged.
     */
    private int engineCodeToRtcCode(int code) {
        int finalCode;
        if(code == 0){
            finalCode = 0;
        }else if(code < 30000){
            finalCode = Math.abs(code) + 30000;
        }else{
            finalCode = code;
        }
        return finalCode;
    }
    /**
     * An explicit logDir is used as an absolute path. Otherwise the external "log" dir is used,
     * falling back to the app-private dir, with an appKey subfolder when getAppKeyFileName returns
     * non-null. The folder is not created here.
     */
    private String ensureLogDirectory(String logDir, String appKey) {
        String logDirectory = null;
        if (StringUtils.isNotEmpty(logDir)) {
            try {
                File file = new File(logDir);
                logDirectory = file.getAbsolutePath();
            } catch (Exception e) {
            }
        }
        if (StringUtils.isEmpty(logDirectory)) {
            File externalDir = GlobalRef.applicationContext.getExternalFilesDir("log");
            if (externalDir == null) { // external storage unavailable, fall back to app-private dir
                externalDir = GlobalRef.applicationContext.getDir("log", 0);
                Log.e("NERtcImpl", "Create log at external dir failed , current path is : " + externalDir.getAbsolutePath());
            }
            appKey = CommonUtil.getAppKeyFileName(appKey);
            File folder = null;
            if (appKey != null) {
                folder = new File(externalDir, appKey);
            }
            logDirectory = folder != null ? folder.getAbsolutePath() : externalDir.getAbsolutePath();
        }

        return logDirectory;
    }
    /**
     * Unlike the log directory, the dump folder is created here if missing.
     */
    private String ensureDumpDirectory(String appKey) {
        File externalDir = GlobalRef.applicationContext.getExternalFilesDir("dump");
        if (externalDir == null) { // external storage unavailable, fall back to app-private dir
            externalDir = GlobalRef.applicationContext.getDir("dump", 0);
        }
        appKey = CommonUtil.getAppKeyFileName(appKey);
        File folder = externalDir;
        if (appKey != null) {
            folder = new File(externalDir, appKey);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * This returns the root of the app's external files dir, falling back to the private dir.
     */
    private String ensureVideoDumpDirectory() {
        File externalDir = GlobalRef.applicationContext.getExternalFilesDir("");
        if (externalDir == null) {
            externalDir = GlobalRef.applicationContext.getDir("", 0);
        }
        String rootPath = externalDir.getAbsolutePath();
        return rootPath;
    }

    private void createTrace(String logFile, int level) {

        // A failure is written with android.util.Log because Trace is not created yet. Tracing
        // still starts.
        boolean createFileRet = FileUtil.createFilePath(null, logFile);

        if (createFileRet == false) {
            Log.e("NERtcImpl", "Create log file failed ,  path is : " + logFile);
        }

        // The trace must exist before its filter and file are set.
        Trace.CreateTrace();
        Trace.setTraceFilter(Trace.LavaLevelToTraceLevel(level));
        Trace.setTraceFile(logFile, false);
    }

    private void disposeTrace() {
        Trace.ReturnTrace();
    }


}
