package com.netease.lava.nertc.impl;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoCapturer;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.Checker;
import com.netease.lava.base.util.NativeLibLoader;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.audio.ExternalAudioSourceConfig;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcLogTrace;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.reporter.stats.AppStatusChange;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcNetworkProxy;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.video.NV21ToBitmap;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase10;
import com.netease.lava.webrtc.EglBase14;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.netease.lava.webrtc.NetworkMonitor;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink
        , ILavaRTCStatsObserver
        , ILavaRTCAudioDeviceObserver
        , NetworkMonitor.NetworkObserver
        , CameraVideoCapturer.AreaFocusCallback
        , ILavaRTCStatsReportCallback{

    /**
     * Each foreground/background change is reported as an AppStatusChange event as well as logged.
     */
    private ForegroundMonitor.Observer foregroundOb = new ForegroundMonitor.Observer() {
        @Override
        public void onForegroundChanged(boolean isForeground) {
            PluginManager.reportEvent(new AppStatusChange(isForeground));
            Trace.i(TAG, "onForegroundChanged: " + isForeground);
        }
    };
    private static final int MIN_RETRY_JOIN_COUNT = 3;
    private final static String TAG = "NERtcImpl";
    private static final String LOG_NAME = "nertc_sdk.log";
    private static final String AUDIO_DUMP_NAME = "nertc_audio.dump";
    private static final int STATS_INTERVAL = 2000;
    private static final long FPS_REPORT_INTERVAL = 6000L;
    private static final int BEAUTY_EFFECT_REPORT_INTERVAL = 2000;
    private ILavaRtcEngine mRtcEngine;
    private String mAppkey;
    private String mSwitchChannelName;
    private int mDefaultHeadsetProfile = -1;
    private int mDefaultBluetoothProfile = -1;
    private String mMediaServer;
    private String mForceMediaServer;
    private String mForceQuicServer;
    private String mSessionId;
    private NERtcCallback mCallback;
    private NERtcOption mOption;
    private RTCRecordParam mRecordParam;
    private RtcCameraParam mCameraParam;
    private Handler mUIHandler;
    private Handler mEglHandler;
    private EglBase mEglBase;
    private NERtcNetworkProxy mNetworkProxy = null;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private LongSparseArray<Long> mUserServerTmp = new LongSparseArray<>();
    /**
     * Status values start at 1, so 0 never names a status.
     */
    private static final int STATUS_NONE = 1;
    private static final int STATUS_JOINING = 2;
    private static final int STATUS_JOINED = 3;
    private static final int STATUS_LEAVEING = 4;
    private static final int STATUS_REJOING = 5;
    private static final int STATUS_SWITCHING = 6;
    private volatile int mStatus = STATUS_NONE;
    private volatile int mCallbackStatus;
    private CancelableTask mReconnectRunnable;
    private long mReconnectStartTime;
    private int mCameraType = 1;
    private boolean mFrontCamera = true;
    private boolean mLocalFrontPreviewMirror = true;
    private boolean mHWEncode = false;
    private boolean mHWDecode = false;
    private int mEncodeMode = -1;
    private int mDecodeMode = -1;
    private boolean mH265Enabled = true;
    private boolean mNEVCEnabled = true;
    private boolean mLiveMode = false;
    private int mServerRecordMode;
    private boolean mEncryptEnabled = false;
    private boolean mServerRecordAudio = false;
    private boolean mServerRecordVideo = false;
    private boolean mServerRecordSpeaker = false;
    private boolean mAutoStartVideo = false;
    private boolean mAutoStartAudio = true;
    private boolean mAutoSubscribeAudio = true;
    /**
     * Takes the value of mAutoSubscribeAudio, which is declared above and is therefore already
     * true here.
     */
    private boolean mASLEnable = mAutoSubscribeAudio;
    private Boolean mAutoSubscribeAllAudio = null;
    private boolean mAudioBluetoothSCO = true;
    private boolean mUserLeaveOnP2P = false;
    private RtcLogTrace mRtcLogTrace = null;
    private boolean mCalledAudioDump = false;
    private boolean mPlayoutMute = false;
    private boolean mRecordMute = false;
    private boolean mEnableDualStream = true;
    private int mVideoPubMode = 1;
    private int mChannelProfile = 0;
    private RtcAudioProfileParam mAudioProfile;
    private RtcAudioProfileParam mAudioProfileWhitChannelProfile;
    private int mAudioProfileInt = -1;
    private int mAudioScenario = -1;
    private int mAudioScenarioWhitChannelProfile = -1;
    private boolean mIsAudioLevelCallback = false;
    private RTCCompatParam mCompatParam;
    private int currentRouting = -1;
    private NERtcStatsObserver mStatsObserver;
    private StatisticBean mStatisticCur;
    private RtcAudioTask mAudioMixingTask;
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();
    private RtcAudioTask mAudioEarBackTask;
    private String mDumpPath;
    private RtcParameters mRtcParameters;
    private final Object mExternalLock = new Object();
    private boolean mIsExternalVideoSource;
    private boolean mIsExternalVideoSourceSetFormat = false;
    private IVideoCapturer mExternalCapturer;
    private boolean mIsWiredHead;
    private boolean mIsEnableAEC = true;
    private boolean mIsEnableAGC = true;
    private boolean mIsEnableNS = true;
    private boolean mIsAudioMix = false;
    private boolean mIsEmulator = false;
    private boolean mIsAiNSEnable = false;
    private int enableDumpCapturedYUV = 0;
    private int maxSpaceForDumpCapturedYUVMB = 1024;
    private int dumpCapturedYUVInterval = 10;
    private int enableDumpEncodeYUV = 0;
    private int maxSpaceForDumpEncodeYUVMB = 1024;
    private int dumpEncodeYUVInterval = 10;
    private int enableDumpEncodedVideo = 0;
    private int maxSpaceForDumpEncodedVideoMB = 512;
    private int enableDumpDecodeVideo = 0;
    private int maxSpaceForDumpDecodeVideoMB = 512;
    private int enableDumpDecodedYUV = 0;
    private int maxSpaceForDumpDecodedYUVMB = 1024;
    private int dumpDecodedYUVInterval = 10;
    private int enableDumpPostProcessedYUV = 0;
    private int maxSpaceForDumpPostProcessedYUVMB = 1024;
    private int dumpPostProcessedYUVInterval = 10;
    private String mRoomServerToken;
    private TelephonyManager mTelephonyManager;
    private MyPhoneStateListener myPhoneStateListener;
    private String audioInputDevice = null;
    private String audioOutputDevice = null;
    private NERtcLavaAudioAdapter.NERtcAudioFrameWrapper mAudioFrameObserver;
    private NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper mAudioProcessObserver;
    private RtcConfig rtcConfig;
    private int tryServerIndex = 0;
    private int tryCount = 0;
    private String forwardIP;
    private String mPrivateConfigJson;
    private volatile int oldRole = -1;
    private int serverType = 0;
    private boolean useQuicConfig = true;
    private RTCAudioProcessingParam mCompatAPMParams = null;
    private RTCAudioProcessingParam mEarphoneParams = null;
    private static final int VOICE_BAND_GAIN_COUNT = 10;
    private int[] voiceBandGains = new int[10];
    private boolean userEnable1V1Mode = false;
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();
    private NERtcServerAddresses mServerAddress;
    private boolean channelMediaRelayStarted = false;
    ArrayList<RTCMediaRelayParam> mMediaRelayInfo = new ArrayList<>();
    private volatile HashMap<NERtcBeautyEffectType, Float> mBeautyEffectValues = new HashMap<>();
    private CancelableTask joinChannelTask;
    private CancelableTask switchChannelTask;
    private CancelableTask startMediaRelayTask;
    private CancelableTask updateMediaRelayTask;
    private String userCustomExtraInfo;
    private ExternalAudioSourceConfig externalAudioSourceConfig;

    /**
     * Holder idiom: the instance, and with it the native library load in the constructor, is
     * created lazily and only once, on the first getInstance call. Class initialisation makes this
     * thread safe.
     */
    private static class SingletonHolder {
        static NERtcImpl instance = new NERtcImpl();
    }

    private NERtcImpl() {
        NativeLibLoader.loadLibrary("nertc_sdk");
    }

    public static NERtcImpl getInstance() {
        return SingletonHolder.instance;
    }

    public static List<String> checkPermission(Context context) {
        List<String> missPermission = ILavaRtcEngine.checkPermission(context);
        final HashMap<String, Object> param = new HashMap<>();
        // Null and empty both count as nothing missing in the report. The list is returned as
        // given, so callers may still receive null.
        if (missPermission == null || missPermission.isEmpty()) {
            param.put("miss", "all permission is ok");
        } else {
            param.put("miss", missPermission);
        }

        PluginManager.reportApiEvent("checkPermission", 0, param);
        return missPermission;
    }

    @Override
    public void init(Context context, String appkey, NERtcCallback callback
            , NERtcOption option) throws Exception {
        // Argument failures are logged and rethrown as a plain Exception that carries only the
        // message. A null context or callback, or a null or empty appkey, therefore stops init
        // before anything is assigned or loaded.
        try {
            Checker.checkArgument(context != null, "context is null");
            Checker.checkArgument(callback != null, "callback is null");
            Checker.checkArgument(!TextUtils.isEmpty(appkey), "appkey is null");
        } catch (Exception e) {
            Log.e(TAG, "create NERtc exception -> " + e);
            throw new Exception(e.getMessage());
        }

        //防止内存泄露
        Context applicationContext = context.getApplicationContext();
        GlobalRef.init(applicationContext, appkey);

        mOption = option;
        // A null option means all defaults; from here on mOption is never null.
        if (mOption == null) {
            mOption = new NERtcOption();
        }
        mServerAddress = mOption.serverAddresses;
        mDumpPath = ensureDumpDirectory(appkey);
        // The log directory must be settled before the log file path is built from it. The same
        // path goes to createTrace and to the engine config.
        mOption.logDir = ensureLogDirectory(mOption.logDir, appkey);

        int logLevel = mOption.logLevel;
        String logName = new File(mOption.logDir, LOG_NAME).getAbsolutePath();

        // The trace is created before the info and params dumps so that they land in the log file.
        createTrace(logName, logLevel);

        printNERTCInfo();
        printParams();

        checkIsEmulator(context);

        String strCompatServer = null;
        // With no server addresses, or no compatServer in them, the built-in public compat
        // endpoint is used.
        if (mServerAddress != null && mServerAddress.compatServer != null) {
            strCompatServer = mServerAddress.compatServer;
        } else {
            strCompatServer = "https://lbs.netease.im/cc/nrtc/v2";
        }
        // Compat must be initialised and loaded here, before the KEY_VIDEO_ENCODE_* lookups and
        // setCompat below read it.
        Compat.init(GlobalRef.applicationContext, strCompatServer, true);

        int audioScenario = getAudioScenario();
        Trace.i(TAG, "Compat.load audioScenario: " + audioScenario);
        Compat.load(false, audioScenario, mLiveMode);

        mUIHandler = new Handler(Looper.getMainLooper());

        mAppkey = appkey;
        mCallback = callback;
        // Both status fields return to STATUS_NONE. Until this runs, mCallbackStatus holds 0,
        // which matches no status constant.
        mStatus = STATUS_NONE;
        mCallbackStatus = STATUS_NONE;

        RTCEngineConfig config = new RTCEngineConfig();
        config.setDeviceModel(Build.MODEL);
        config.setLogLevel(logLevel);
        config.setLogPath(logName);
        config.setBaseVideoDataDumpDirectory(ensureVideoDumpDirectory());
        config.setAudioLayer(0);
        config.setAudioAecType(2);
        config.setCameraType(mCameraType);
        config.setVideoHwEncode(mHWEncode);
        config.setVideoHwDecode(mHWDecode);
        config.setH265Enabled(mH265Enabled);
        config.setNEVCEnabled(mNEVCEnabled);
        config.setEglSharedContext(getEglBaseContext(mOption.eglContext));
        // Encoder preset and profile overrides from the compat table apply only to software
        // encoding. Each is set only when the table has its key; otherwise the engine keeps its
        // own value.
        if (!mHWEncode) {
            if (Compat.contains(CompatibleKey.KEY_VIDEO_ENCODE_PRESET)) {
                String preset = Compat.adaptString(CompatibleKey.KEY_VIDEO_ENCODE_PRESET, "quality1");
                config.setVideoEncoderPreset(preset);
            }
            if (Compat.contains(CompatibleKey.KEY_VIDEO_ENCODE_PROFILE)) {
                String profile = Compat.adaptString(CompatibleKey.KEY_VIDEO_ENCODE_PROFILE, "baseline");
                config.setVideoEncoderProfile(profile);
            }

        }

        config.setEncryptEnabled(mEncryptEnabled);
        RtcAudioProfileParam audioProfile = getAudioProfile();
        if (audioProfile != null) {
            Trace.i(TAG, "audioProfile: " + audioProfile);
            config.setAudioEncodeSamplerate(audioProfile.getAudioEncodeSamplerate());
            config.setAudioEncodeMaxbitrate(audioProfile.getAudioEncodeMaxbitrate());
            config.setAudioUseStereoSender(audioProfile.isAudioUseStereoSender());
            config.setAudioUseStereoReceiver(audioProfile.isAudioUseStereoReceiver());
            config.setAudioEncodeMode(audioProfile.getAudioEncodeMode());
            config.setAudioSource(audioProfile.getAudioSource());
            config.setAudioStreamType(audioProfile.getAudioStreamType());
            config.setAudioModeType(audioProfile.getAudioModeType());
        }
        config.setEnableH264HighProfile(false);
        // The engine is told not to create its own trace; init has already called createTrace with
        // the same log path.
        config.needCreateTrace = false;
        config.setInitHwEncoderDropFrame(2);
        config.setInitHwDecoderDropFrame(0);

        //前处理相关 dump 源数据 start
        config.setDumpCapturedYUVEnabled(enableDumpCapturedYUV);
        config.setMaxSpaceForDumpCapturedYUVMB(maxSpaceForDumpCapturedYUVMB);
        config.setDumpCapturedYUVInterval(dumpCapturedYUVInterval);
        //前处理相关 dump 源数据 end

        //编码相关 dump start
        config.setDumpEncodeYUVEnabled(enableDumpEncodeYUV);
        config.setMaxSpaceForDumpEncodeYUVMB(maxSpaceForDumpEncodeYUVMB);
        config.setDumpEncodeYUVInterval(dumpEncodeYUVInterval);
        config.setDumpEncodedVideoEnabled(enableDumpEncodedVideo);
        config.setMaxSpaceForDumpEncodedVideoMB(maxSpaceForDumpEncodedVideoMB);
        //编码相关 dump end

        //解码相关 dump start
        config.setDumpDecodeVideoEnabled(enableDumpDecodeVideo);
        config.setMaxSpaceForDumpDecodeVideoMB(maxSpaceForDumpDecodeVideoMB);
        config.setDumpDecodedYUVEnabled(enableDumpDecodedYUV);
        config.setMaxSpaceForDumpDecodedYUVMB(maxSpaceForDumpDecodedYUVMB);
        config.setDumpDecodedYUVInterval(dumpDecodedYUVInterval);
        //解码相关 dump end

        //后处理相关 dump start
        config.setDumpPostProcessedYUVEnabled(enableDumpPostProcessedYUV);
        config.setMaxSpaceForDumpPostProcessedYUVMB(maxSpaceForDumpPostProcessedYUVMB);
        config.setDumpPostProcessedYUVInterval(dumpPostProcessedYUVInterval);
        //后处理相关 dump end

        // audio scenario 3 forces a stereo receiver
        if (mAudioScenario == 3) {
            config.setAudioUseStereoReceiver(true);
        }

        setCompat(config);
        // 安装插件
        PluginManager.install(applicationContext, appkey, mOption.logDir, mOption.serverAddresses);
        // 获取前后台
        ForegroundMonitor.getInstance().startMonitor(SharedThread.getMisc().getHandler());
        ForegroundMonitor.getInstance().addObserver(foregroundOb);

        NV21ToBitmap.getInstance().init(applicationContext);
        if (isMainThread()) {
            initLava(applicationContext, config);
        } else {
            // runOnUiThreadBlocking holds the calling thread until initLava finishes. Either way,
            // initLava has run on the main thread before init reports and returns.
            ThreadUtils.runOnUiThreadBlocking(() -> initLava(applicationContext, config));
        }

        final HashMap<String, Object> param = new HashMap<>();
        param.put("logLevel", logLevel);

        PluginManager.reportApiEvent("init", 0, param);
    }

    private volatile boolean mFailOverLeave = false;



    private byte[] mExternalI420Buffer;

    private long mPreConnectionTimeMs;
    private long mCallJoinTimeMs;
    private long mSignalTimeElapsed;           // 信令协商耗时


    private void checkIsEmulator(Context context) {
        long start = System.currentTimeMillis();
        // The elapsed time is logged because this check runs synchronously inside init.
        mIsEmulator = DeviceUtils.checkIsRunningInEmulator(context);
        long end = System.currentTimeMillis();
        Trace.i(TAG, "check isEmulator: " + mIsEmulator + " useTime: " + (end - start) + " ms");
    }

    /**
     * Wraps a caller-supplied EGL14 or EGL10 context so the engine can share it. Any other type,
     * or null, yields null.
     */
    private EglBase.Context getEglBaseContext(Object context) {
        if (context instanceof EGLContext) {
            return new EglBase14.Context((EGLContext) context);
        }
        if (context instanceof javax.microedition.khronos.egl.EGLContext) {
            return new EglBase10.Context((javax.microedition.khronos.egl.EGLContext) context);
        }
        return null;
    }

    private int getAudioScenario() {
        if ((mAudioScenario == -1) && (mAudioScenarioWhitChannelProfile == -1)) {
            return 0;
        }
        // The explicitly set scenario wins over the one derived from the channel profile, and with
        // both unset (-1) the result is 0. For example, mAudioScenario -1 with
        // mAudioScenarioWhitChannelProfile 2 gives 2, while mAudioScenario 1 gives 1 whatever the
        // other holds.
        return (mAudioScenario != -1) ? mAudioScenario : mAudioScenarioWhitChannelProfile;
    }

    /**
     * Picks the audio profile used at init and never returns null. With neither profile set, a
     * fresh default is built. If only the channel-profile one is set, or the explicit one is still
     * default, the channel-profile one is returned. Otherwise the explicit profile wins.
     */
    private RtcAudioProfileParam getAudioProfile() {
        RtcAudioProfileParam audioProfileParam = mAudioProfile;
        RtcAudioProfileParam paramWithChannelProfile = mAudioProfileWhitChannelProfile;
        if ((audioProfileParam == null) && (paramWithChannelProfile == null)) {
            // The default profile is rebuilt on every call and is not stored in mAudioProfile.
            audioProfileParam = new RtcAudioProfileParam();
            audioProfileParam.setAudioEncodeMode(0);
            audioProfileParam.setAudioSource(7);
            audioProfileParam.setAudioStreamType(0);
            audioProfileParam.setAudioModeType(3);
            getAudioProfileParam(2, audioProfileParam);
            Trace.i(TAG, "use default audioProfile");
            return audioProfileParam;
        }
        if (audioProfileParam == null) {
            return paramWithChannelProfile;
        }
        if (audioProfileParam.isDefault() && paramWithChannelProfile != null) {
            return paramWithChannelProfile;
        }
        return audioProfileParam;
    }


    /**
     * True only when called on the main looper's thread.
     */
    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
