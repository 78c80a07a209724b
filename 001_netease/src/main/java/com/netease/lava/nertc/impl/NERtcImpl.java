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
import android.telephony.PhoneStateListener;
import com.netease.lava.base.util.LooperUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.webrtc.YuvConverter;
import java.nio.ByteBuffer;
import java.util.Map;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import com.netease.lava.api.IVideoSnapShot;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.reporter.channel.SwitchChannelEvent;
import com.netease.lava.nertc.reporter.custom.UserCustomEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import android.media.AudioManager;
import android.media.MediaRecorder;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import java.util.Collection;
import android.content.Intent;
import android.media.projection.MediaProjection;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.device.AudioErrorCodeEvent;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import java.util.Iterator;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.HandlerThread;
import com.netease.lava.api.IVideoFrameFilter;
import com.netease.lava.api.LavaYuvHelper;
import com.netease.lava.nertc.impl.video.RtcVideoFrame;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvHelper;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.interact.UploadFileRequest;
import com.netease.lava.nertc.interact.UploadType;
import com.netease.lava.nertc.reporter.api.ApiEvent;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.interact.ChannelRequest;
import com.netease.lava.nertc.reporter.api.ParametersApiTracker;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import java.util.Set;
import org.json.JSONObject;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.base.util.FileUtil;
import com.netease.lava.nertc.base.CommonUtil;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.impl.video.RtcVideoView;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcVersion;
import com.netease.lava.audio.AudioDeviceCompatibility;
import com.netease.lava.nertc.base.encrypt.MD5;
import com.netease.lava.nertc.reporter.channel.ReLoginEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import com.netease.lava.nertc.reporter.channel.LogoutEvent;
import java.util.Arrays;
import com.netease.lava.nertc.reporter.device.DeviceStateEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketDecodeEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketRecvEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketSentEvent;
import com.netease.lava.nertc.reporter.network.FirstRecvVideoFrameCompleteEvent;
import com.netease.lava.nertc.reporter.network.FirstVideoToRenderEvent;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import android.graphics.Rect;
import com.netease.lava.api.model.RTCAudioLevelInfo;
import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;
import com.netease.lava.api.model.stats.RTCNetworkStatus;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.nertc.reporter.statistic.StatisticRx;
import com.netease.lava.nertc.reporter.stats.StatsChangeEvent;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import android.util.SparseArray;
import com.netease.lava.api.model.RTCRenderFpsInfo;
import com.netease.lava.api.model.RTCStatsReportCommonInfo;
import com.netease.lava.api.model.stats.RTCEngineVideoSendSimulcastStats;
import com.netease.lava.nertc.reporter.statistic.StatisticAudioDeviceStats;
import com.netease.lava.nertc.reporter.statistic.StatisticChannelStats;
import com.netease.lava.nertc.reporter.statistic.StatisticSystemInfo;
import com.netease.lava.nertc.reporter.statistic.StatisticTx;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;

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

    private ILavaRtcEngine mRtcEngine = null;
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
    private volatile int mCallbackStatus = 0;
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

    //服务器录制参数
    private int mServerRecordMode = 0;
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
    private boolean mEnableDualStream = true;//是否开启双流模式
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

    private boolean mIsExternalVideoSource = false;
    private boolean mIsExternalVideoSourceSetFormat = false;
    private IVideoCapturer mExternalCapturer;

    private boolean mIsWiredHead = false;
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

    /**
     * A value of 0 means no lost-connection event is waiting to be committed.
     */
    private long mPreConnectionTimeMs = 0;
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
        final Handler eglHandler = mEglHandler;
        // release the EGL context on its own thread, then quit that looper
        eglHandler.post(() -> {
            if (mEglBase != null) {
                mEglBase.release();
                mEglBase = null;
            }
            LooperUtils.quitSafely(eglHandler);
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
                this.channelMediaRelayStarted = false;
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
        int effectiveAudioScenario = getAudioScenario();
        int ret = 0;

        Trace.i("NERtcImpl", "Compat.load audioScenario: " + effectiveAudioScenario);
        Compat.load(false, effectiveAudioScenario, mLiveMode);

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

    @Override
    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        Trace.i("NERtcImpl", "subscribeRemoteSubStreamVideo uid: " + uid + " subscribe: " + subscribe);
        // The default is 30005 for an invalid status. An unknown uid gives 30105.
        int ret = 30005;
        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "subscribeRemoteSubStreamVideo ERR_INVALID_OPERATION");
        } else {
            RtcUserInfo userInfo = mUserSparseArray.get(uid);
            ret = userInfo != null ? 0 : 30105;
            RtcUserInfo.VideoInfo videoInfo = userInfo != null ? getVideoInfo(userInfo, "screen-share-default") : null;
            // When the subscription state is unchanged, nothing is done and 0 is returned.
            if (videoInfo != null && videoInfo.isVideoSubscribed != subscribe) {
                videoInfo.isVideoSubscribed = subscribe;
                // the engine is only told while the remote sub stream is running
                if (videoInfo.isVideoStarted) {
                    String sourceId = videoInfo.sourceId;
                    Trace.i("NERtcImpl", "subscribeRemoteSubStreamVideo uid: " + uid + " profile: " + videoInfo.subProfile + " sourceId: " + sourceId);
                    ret = engineCodeToRtcCode(subscribe
                            ? mRtcEngine.subscribeVideo(uid, videoInfo.subProfile, sourceId)
                            : mRtcEngine.unsubscribeVideo(uid, sourceId));
                    // After a successful resubscribe, the stored render is initialised and
                    // attached again.
                    if (ret == 0 && subscribe && videoInfo.videoRender != null) {
                        initRender(uid, videoInfo.videoRender, videoInfo.videoType);
                        mRtcEngine.setRemoteVideoRender(videoInfo.videoRender, uid, sourceId);
                    }
                }
                // Unsubscribing clears the last image even when the stream is not running.
                if (!subscribe && videoInfo.videoRender instanceof NERtcVideoView) {
                    ((NERtcVideoView) videoInfo.videoRender).mVideoView.clearImage();
                }
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("subscribe", subscribe);
        PluginManager.reportApiEvent("subscribeRemoteSubStreamVideo", ret, params);
        return ret;
    }

    /**
     * Profiles map as follows: 0 is 160x120@15, 1 is 320x240@15, 2 is 640x480@30 and 4 is
     * 1920x1080@30. Any other value, including 3, gives 1280x720@30.
     */
    private RtcVideoFrame getVideoFrameByProfile(int videoProfile) {
        RtcVideoFrame videoFrame = new RtcVideoFrame();
        switch (videoProfile) {
            case 0:
                videoFrame.width = 160;
                videoFrame.height = 120;
                videoFrame.fps = 15; //帧率
                break;
            case 1:
                videoFrame.width = 320;
                videoFrame.height = 240;
                videoFrame.fps = 15; //帧率
                break;
            case 2:
                videoFrame.width = 640;
                videoFrame.height = 480;
                videoFrame.fps = 30; //帧率
                break;
            case 4:
                videoFrame.width = 1920;
                videoFrame.height = 1080;
                videoFrame.fps = 30; //帧率
                break;
            default:
                videoFrame.width = 1280;
                videoFrame.height = 720;
                videoFrame.fps = 30; //帧率
                break;
        }
        return videoFrame;
    }


    @Override
    public void setExternalVideoSource(boolean enable) {
        Trace.i("NERtcImpl", "setExternalVideoSource: " + enable);
        // Without an engine, 30005 is only reported, since this method returns nothing.
        int ret = mRtcEngine == null ? 30005 : 0;
        if (mRtcEngine != null) {
            synchronized (mExternalLock) {
                if (enable) {
                    if (mExternalCapturer != null) {
                        Trace.e("NERtcImpl", "externalVideoSource already enabled");
                    } else {
                        createExternalCapturer();
                    }
                } else {
                    releaseExternalCapturer();
                }
                // The flag follows the request even when the capturer already existed.
                mIsExternalVideoSource = enable;
            }
        } else {
            Trace.e("NERtcImpl", "setExternalVideoSource failed sdk uninitialized !");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        PluginManager.reportApiEvent("setExternalVideoSource", ret, params);
    }

    /**
     * The capturer starts with the publish profile's format. Local preview mirroring is turned off
     * while an external source is active and restored on release.
     */
    private void createExternalCapturer() {
        synchronized (mExternalLock) {
            if (mExternalCapturer == null) {
                mExternalCapturer = mRtcEngine.createExternalVideoCapturer();
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                RtcVideoFrame videoFrame = getVideoFrameByProfile(videoInfo.pubProfile);
                mExternalCapturer.setFormat(videoFrame.width, videoFrame.height, videoFrame.fps);
                mIsExternalVideoSourceSetFormat = false;
                if (videoInfo.videoRender != null) {
                    videoInfo.videoRender.setMirror(false);
                }
            }
        }
    }


    private void releaseExternalCapturer() {
        synchronized (mExternalLock) {
            if (mExternalCapturer != null) {
                // The capturer field is cleared before the engine destroys it, under the same lock
                // that push uses. The format flag is reset so a later capturer takes its size from
                // its first frame again.
                mExternalCapturer = null;
                mRtcEngine.destroyExternalVideoCapturer();
                mIsExternalVideoSourceSetFormat = false;
                Trace.i("NERtcImpl", "destroyExternalVideoCapturer in setExternalVideoSource false");
                mExternalI420Buffer = null;
                if (mEglHandler != null) {
                    // The converter is released on the handler thread that used it for conversion.
                    mEglHandler.post(() -> {
                        if (yuvConverter != null) {
                            yuvConverter.release();
                            yuvConverter = null;
                        }
                    });
                }
                releaseEglHandler();

                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf,
                        "video-default");
                if (videoInfo.videoRender != null) {
                    // Mirroring comes back only when front-preview mirroring is enabled and the
                    // front camera is in use.
                    videoInfo.videoRender.setMirror(mLocalFrontPreviewMirror && mFrontCamera);
                }
            }
        }
    }

    @Override
    public boolean pushExternalVideoFrame(NERtcVideoFrame frame) {
        synchronized (mExternalLock) {
            // The frame is refused when the user is an audience member, the engine or external
            // capturer is absent, the frame is null, neither preview nor external video has
            // started, or the status is 5.
            if (isAudience() || mRtcEngine == null || mExternalCapturer == null || frame == null || (!mUserSelf.isVideoPreview && !mUserSelf.isExternalVideoStart) || mStatus == 5) {
                return false;
            }
            // Only the first frame after the capturer is created or destroyed sets the format. It
            // uses that frame's size and the configured frame rate, or 30 when there is no video
            // config, in place of the profile size set at creation.
            if (!mIsExternalVideoSourceSetFormat) {
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                int fps = videoInfo.videoConfig != null ? videoInfo.videoConfig.frameRate.getValue() : 30;
                mIsExternalVideoSourceSetFormat = true;
                mExternalCapturer.setFormat(frame.width, frame.height, fps);
            }
            switch (frame.format) {
                case NV21:
                case RGBA:
                    // I420 needs width*height bytes of Y plus a quarter of that for each of U and
                    // V, which is 3/2 in total. For example, 640x480 needs 307200 + 76800 + 76800
                    // = 460800 bytes. The array is reused while the frame size stays the same and
                    // is reallocated when the size changes.
                    if (mExternalI420Buffer == null || mExternalI420Buffer.length != frame.width * frame.height * 3 / 2) {
                        mExternalI420Buffer = new byte[frame.width * frame.height * 3 / 2];
                    }
                    LavaYuvHelper.nativeToI420(frame.data, frame.format.ordinal(), frame.width, frame.height, mExternalI420Buffer);
                    // This replaces the caller's data with the converted I420 array, so putData
                    // below always receives I420 for the NV21 and RGBA formats.
                    frame.data = mExternalI420Buffer;
                    break;
                case TEXTURE_OES:
                case TEXTURE_RGB:
                    if (mEglHandler == null) {
                        // When the calling thread has no looper, a new HandlerThread is used. The
                        // EGL context current on the caller is captured before leaving the thread
                        // and shared into a pbuffer EglBase made current on the new thread. The
                        // caller waits until that setup is done before converting.
                        if (Looper.myLooper() == null) {
                            HandlerThread thread = new HandlerThread("NERtc_External_V_GLThread");
                            thread.start();
                            mEglHandler = new Handler(thread.getLooper());

                            yuvConverter = new YuvConverter();

                            // setup eglbase
                            EGLContext currentEglContext = EGL14.eglGetCurrentContext();
                            ThreadUtils.runOnThreadBlocking(mEglHandler, () -> {
                                if (mEglBase == null) {
                                    mEglBase = EglBase.create(new EglBase14.Context(currentEglContext), EglBase.CONFIG_PIXEL_BUFFER);
                                    mEglBase.createDummyPbufferSurface();
                                    mEglBase.makeCurrent();
                                }
                            });
                        } else {
                            // When the calling thread has a looper, the Handler binds to it and no
                            // EglBase is created here.
                            mEglHandler = new Handler();
                            yuvConverter = new YuvConverter();
                        }
                    }
                    VideoFrame.TextureBuffer.Type textureType = VideoFrame.TextureBuffer.Type.OES;
                    if (frame.format == NERtcVideoFrame.Format.TEXTURE_RGB) {
                        textureType = VideoFrame.TextureBuffer.Type.RGB;
                    }

                    // The texture is converted on mEglHandler with yuvConverter. The I420 copy is
                    // packed tightly into byteBuffer and then released together with the texture
                    // wrapper.
                    VideoFrame.TextureBuffer textureBuffer = new TextureBufferImpl(frame.width, frame.height, textureType, frame.textureId, RendererCommon.convertMatrixToAndroidGraphicsMatrix(frame.transformMatrix), mEglHandler, yuvConverter, null);
                    VideoFrame.I420Buffer i420Buffer = textureBuffer.toI420();
                    // The direct buffer is sized from the texture dimensions at 3/2 bytes per
                    // pixel and is reallocated only when the size changes.
                    if (byteBuffer == null || byteBuffer.limit() != textureBuffer.getWidth() * textureBuffer.getHeight() * 3 / 2) {
                        byteBuffer = ByteBuffer.allocateDirect(textureBuffer.getWidth() * textureBuffer.getHeight() * 3 / 2);
                    }
                    byteBuffer.position(0);
                    YuvHelper.I420Copy(i420Buffer.getDataY(), i420Buffer.getStrideY(),
                            i420Buffer.getDataU(), i420Buffer.getStrideU(),
                            i420Buffer.getDataV(), i420Buffer.getStrideV(),
                            byteBuffer, frame.width, frame.height);
                    frame.data = byteBuffer.array();
                    i420Buffer.release();
                    textureBuffer.release();

                    break;
                default:
                    break;
            }
            int state = mExternalCapturer.putData(frame.data, frame.width, frame.height, frame.rotation);
            return state == 0;
        }
    }

    @Override
    public int setExternalAudioSource(boolean enable, int sample_rate, int channels) {
        Trace.i("NERtcImpl", "setExternalAudioSource enable: " + enable + " sampleRate:" + sample_rate + " channel:" + channels);
        int ret = 0;
        boolean needReStartAudio = false;
        ExternalAudioSourceConfig config = new ExternalAudioSourceConfig(enable, sample_rate, channels);
        //check external state
        if (mRtcEngine == null) {
            Trace.w("NERtcImpl", "setExternalAudioSource  status error");
            ret = 30005;
        } else if (config.equals(externalAudioSourceConfig)) {
            Trace.w("NERtcImpl", "setExternalAudioSource \uff0calready set , enabled: " + enable);
        } else {
            // In status 3 with local audio running, audio is stopped around the engine change and
            // restarted afterwards, even when the engine call fails.
            if (mStatus == 3 && mUserSelf.isAudioStarted) {
                stopLocalAudioInternal("setExternalAudioSource");
                needReStartAudio = true;
            }
            ret = mRtcEngine.setExternalAudioSource(enable, sample_rate, channels);
            if (ret == 0) {
                // The config is stored only on success, so a failed call can be retried with the
                // same arguments.
                externalAudioSourceConfig = config;
                if (enable) {
                    PluginManager.reportEvent(new AudioDeviceEvent(0, "InputDeviceChange", "NERtcExternalAudioSource"));
                }
            }
            if (needReStartAudio) {
                startLocalAudioInternal("setExternalAudioSource");
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        params.put("channels", channels);
        params.put("sampleRate", sample_rate);
        params.put("restart", needReStartAudio);
        PluginManager.reportApiEvent("setExternalAudioSource", ret, params);
        return ret;
    }


    @Override
    public int pushExternalAudioFrame(NERtcAudioExternalFrame frame) {
        // Frames are refused with 30005 while local audio is stopped or muted.
        if (mRtcEngine == null || frame == null || !mUserSelf.isAudioStarted || mUserSelf.isAudioMuted) {
            return 30005;
        } else {
            return mRtcEngine.pushExternalAudioFrame(frame.audioData, frame.samplesPerChannel, frame.sampleRate, frame.numberOfChannels);
        }
    }

    @Override
    public int setExternalAudioRender(boolean enable, int sampleRate, int channels) {
        Trace.i("NERtcImpl", "setExternalAudioRender enable: " + enable + " sampleRate:" + sampleRate + " channels:" + channels);
        int ret = 0;
        // Changing the external render is refused while the status is 3.
        if (mRtcEngine == null || mStatus == 3) {
            ret = 30005;
            Trace.e("NERtcImpl", "setExternalAudioRender  ERR_INVALID_OPERATION");
            return ret;
        }
        ret = mRtcEngine.setExternalAudioRender(enable, sampleRate, channels);
        if (ret == 0 && enable) {
            PluginManager.reportEvent(new AudioDeviceEvent(1, "OutputDeviceChange", "NERtcExternalAudioRender"));
        }
        ret = engineCodeToRtcCode(ret);
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        params.put("channels", channels);
        params.put("sampleRate", sampleRate);
        PluginManager.reportApiEvent("setExternalAudioRender", ret, params);
        return ret;
    }

    @Override
    public int pullExternalAudioFrame(ByteBuffer buffer, int len) {
        ApiCounter.addCount(ApiCounter.INDEX_pullExternalAudioFrame);
        int ret = 0;
        // Argument checks come before the status check, so bad arguments return 30003 even when
        // the engine is not ready. len must not exceed the buffer capacity.
        if (buffer == null || buffer.capacity() < len) {
            Trace.e("NERtcImpl", "pullExternalAudioFrame ILLEGAL_ARGUMENT buffer: " +
                    (buffer == null ? "null" : buffer.capacity()) + " len: " + len);
            ret = 30003;
        } else if (!buffer.isDirect()) {
            Trace.e("NERtcImpl", "pullExternalAudioFrame ILLEGAL_ARGUMENT buffer must directBuffer !");
            ret = 30003;
        } else if (!isValidStatus()) {
            ret = 30005;
            Trace.e("NERtcImpl", "pullExternalAudioFrame ERR_INVALID_OPERATION");
        } else {
            ret = mRtcEngine.pullExternalAudioFrame(buffer, len);
            ret = engineCodeToRtcCode(ret);
        }
        return ret;
    }

    @Override
    public void setVideoCallback(NERtcVideoCallback callback, boolean useI420) {
        Trace.i("NERtcImpl", "setVideoCallback: " + callback);
        int ret = mRtcEngine == null ? 30005 : 0;
        if (mRtcEngine != null) {
            if (callback == null) {
                mRtcEngine.setVideoFrameFilter(null);
            } else {
                mRtcEngine.setVideoFrameFilter(new IVideoFrameFilter() {

                    NERtcVideoFrame rtcVideoFrame = null;
                    VideoFrame filterdFrame = null;

                    @Override
                    public VideoFrame onVideoFrameFilter(VideoFrame videoFrame) {
                        // The GL thread is created lazily on the first filtered frame.
                        if (mEglHandler == null) {
                            HandlerThread thread = new HandlerThread("NERtcGLThread");
                            thread.start();
                            mEglHandler = new Handler(thread.getLooper());
                        }

                        if (rtcVideoFrame == null) {
                            rtcVideoFrame = new NERtcVideoFrame();
                        }
                        rtcVideoFrame.width = videoFrame.getBuffer().getWidth();
                        rtcVideoFrame.height = videoFrame.getBuffer().getHeight();
                        rtcVideoFrame.rotation = videoFrame.getRotation();
                        rtcVideoFrame.timeStamp = videoFrame.getTimestampNs();

                        // The data array only grows, so smaller frames reuse a larger array.
                        int rtcVideoFrameLen = rtcVideoFrame.width * rtcVideoFrame.height * 3 / 2;
                        if (rtcVideoFrame.data == null || rtcVideoFrame.data.length < rtcVideoFrameLen) {
                            rtcVideoFrame.data = new byte[rtcVideoFrameLen];
                        }
                        rtcVideoFrame = VideoFrameUtils.getNeRTCVideoFrame(videoFrame, useI420, rtcVideoFrame);
                        // A failed conversion passes null back instead of invoking the callback.
                        if (rtcVideoFrame == null) return null;

                        // The callback runs on the GL thread, with an EglBase sharing the engine's
                        // EGL context. The filter thread blocks until it returns, so filterdFrame
                        // is set before it is read below.
                        ThreadUtils.runOnThreadBlocking(mEglHandler, () -> {
                            if (mEglBase == null) {
                                mEglBase = EglBase.create(mRtcEngine.getEglSharedContext(), EglBase.CONFIG_PIXEL_BUFFER);
                                mEglBase.createDummyPbufferSurface();
                                mEglBase.makeCurrent();
                            }
                            boolean success = callback.onVideoCallback(rtcVideoFrame);
                            if (!success) {
                                // When the callback returns false, this frame's result is null.
                                filterdFrame = null;
                                return;
                            }
                            // This makes the GL work issued by the callback finish before the
                            // frame is wrapped and returned.
                            GLES20.glFinish();

                            filterdFrame = VideoFrameUtils.getWebRtcVideoFrame(rtcVideoFrame, videoFrame);
                        });
                        return filterdFrame;
                    }
                });
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("callback", String.valueOf(callback == null ? "null" : callback.hashCode()));
        PluginManager.reportApiEvent("setVideoCallback", ret, params);
    }

    @Override
    public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
        Trace.i("NERtcImpl", "setAudioFrameObserver: " + observer);
        int ret = mRtcEngine == null ? 30005 : 0;
        if (mRtcEngine != null) {
            if (observer == null) {
                // The wrapper field is cleared together with unregistering from the engine.
                mAudioFrameObserver = null;
                ret = mRtcEngine.setAudioFrameFilter(null);
            } else {
                // The wrapper is kept in a field while it is registered with the engine.
                mAudioFrameObserver = NERtcLavaAudioAdapter.wrapObserver(observer);
                ret = mRtcEngine.setAudioFrameFilter(mAudioFrameObserver);
            }
            ret = engineCodeToRtcCode(ret);
        } else {
            Trace.e("NERtcImpl", "setAudioFrameObserver failed sdk uninitialized");
        }
        PluginManager.reportApiEvent("setAudioFrameObserver", ret, null);
        return ret;
    }

    @Override
    public int setAudioProcessObserver(NERtcAudioProcessObserver audioProcessObserver) {
        Trace.i("NERtcImpl", "setAudioProcessObserver: " + audioProcessObserver);
        int ret = mRtcEngine == null ? 30005 : 0;
        if (mRtcEngine != null) {
            if (audioProcessObserver == null) {
                mAudioProcessObserver = null;
                ret = mRtcEngine.setAudioProcessObserver(null);
            } else {
                mAudioProcessObserver = NERtcLavaAudioProcessAdapter.wrapAudioProcessObserver(audioProcessObserver);
                ret = mRtcEngine.setAudioProcessObserver(mAudioProcessObserver);
            }
            ret = engineCodeToRtcCode(ret);
        } else {
            Trace.e("NERtcImpl", "setAudioProcessObserver failed sdk uninitialized");
        }
        return ret;
    }

  /**
   * 录制
   */
  @Override
  public int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat param) {
    Trace.i("NERtcImpl", "setRecordingAudioFrameParameters: " + param);
    // 30005 stays as the result when the engine is missing. Otherwise the engine code is mapped
    // through engineCodeToRtcCode.
    int ret = 30005;
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "setRecordingAudioFrameParameters failed sdk uninitialized");
    }else {
      // A null format sends a reset request to the engine instead of a format.
      if(param == null) {
        RTCAudioFrameRequestFormat internalParam = new RTCAudioFrameRequestFormat();
        internalParam.setReset(true);
        ret = mRtcEngine.setRecordingAudioFrameParameters(internalParam);
      }else {
        ret = mRtcEngine.setRecordingAudioFrameParameters(NERtcLavaAudioAdapter.wrapReqFormat(param));
      }
      ret = engineCodeToRtcCode(ret);
    }
    // The plugin event is reported on every path, including an uninitialized engine. The map is
    // null when no format was given.
    HashMap<String, Object> paramPlugin = null;
    if(param != null) {
      paramPlugin = new HashMap<>();
      paramPlugin.put("channels", param.getChannels());
      paramPlugin.put("sampleRate", param.getSampleRate());
    }
    PluginManager.reportApiEvent("setRecordingAudioFrameParameters",ret,paramPlugin);
    return ret;
  }

  /**
   * 播放
   */
  @Override
  public int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat param) {
    Trace.i("NERtcImpl", "setPlaybackAudioFrameParameters: " + param);
    int ret = 30005;
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "setPlaybackAudioFrameParameters failed sdk uninitialized");
    }else {
      if(param == null) {
        RTCAudioFrameRequestFormat internalParam = new RTCAudioFrameRequestFormat();
        internalParam.setReset(true);
        ret = mRtcEngine.setPlaybackAudioFrameParameters(internalParam);
      }else {
        ret = mRtcEngine.setPlaybackAudioFrameParameters(NERtcLavaAudioAdapter.wrapReqFormat(param));
      }
      ret = engineCodeToRtcCode(ret);
    }
    HashMap<String, Object> paramPlugin = null;
    if(param != null) {
      paramPlugin = new HashMap<>();
      paramPlugin.put("channels", param.getChannels());
      paramPlugin.put("sampleRate", param.getSampleRate());
    }
    PluginManager.reportApiEvent("setPlaybackAudioFrameParameters",ret,paramPlugin);
    return ret;
  }

  /**
   * 录制 + 播放
   */
  @Override
  public int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat param) {
    Trace.i("NERtcImpl", "setMixedAudioFrameParameters: " + param);
    int ret = 30005;
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "setPlaybackAudioFrameParameters failed sdk uninitialized");
    }else {
      if(param == null) {
        RTCAudioFrameRequestFormat internalParam = new RTCAudioFrameRequestFormat();
        internalParam.setReset(true);
        ret = mRtcEngine.setMixedAudioFrameParameters(internalParam);
      }else {
        ret = mRtcEngine.setMixedAudioFrameParameters(NERtcLavaAudioAdapter.wrapReqFormat(param));
      }
      ret = engineCodeToRtcCode(ret);
    }
    HashMap<String, Object> paramPlugin = null;
    // Unlike the recording and playback setters, the mixed format also reports its op mode.
    if(param != null) {
      paramPlugin = new HashMap<>();
      paramPlugin.put("channels", param.getChannels());
      paramPlugin.put("sampleRate", param.getSampleRate());
      paramPlugin.put("mode", param.getOpMode());
    }
    PluginManager.reportApiEvent("setMixedAudioFrameParameters",ret,paramPlugin);
    return ret;
  }

  @Override
  public void postOnGLThread(Runnable runnable) {
    if(mEglHandler != null) {
      // When no EGL handler is set, the runnable is dropped without running.
      mEglHandler.post(runnable);
    }
  }

  @Override
  public void setStatsObserver(NERtcStatsObserver statsObserver) {
    mStatsObserver = statsObserver;
  }

  @Override
  public int enableAudioVolumeIndication(boolean enable, int interval) {
    int ret = 0;
    Trace.i("NERtcImpl", "enableAudioVolumeIndication: " + enable + " interval: " + interval);
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "enableAudioVolumeIndication failed sdk uninitialized !");
      ret = 30005;
    }else {
      // The flag follows the requested state even if the engine call fails. It is left untouched
      // when the engine is missing.
      mIsAudioLevelCallback = enable;
      if (enable) {
        ret = engineCodeToRtcCode(mRtcEngine.setAudioLevelCallbackInterval(interval));
      } else {
        // Disabling passes an interval of 0 to the engine. The caller's interval is still reported
        // to the plugin.
        ret = engineCodeToRtcCode(mRtcEngine.setAudioLevelCallbackInterval(0));
      }
    }
    HashMap<String, Object> param = new HashMap<>();
    param.put("enable", enable);
    param.put("interval", interval);
    PluginManager.reportApiEvent("enableAudioVolumeIndication", ret, param);
    return ret;
  }

  @Override
  public int adjustRecordingSignalVolume(int volume) {
    Trace.i("NERtcImpl", "adjustRecordingSignalVolume: " + volume);
    int ret = 30005;
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "adjustRecordingSignalVolume failed sdk uninitialized !");
    }else {
      ret = engineCodeToRtcCode(mRtcEngine.setRecordSignalVolume(volume));
    }
    HashMap<String, Object> param = new HashMap<>();
    param.put("volume",volume);
    PluginManager.reportApiEvent("adjustRecordingSignalVolume", ret, param);
    return ret;
  }

  @Override
  public int adjustPlaybackSignalVolume(int volume) {
    Trace.i("NERtcImpl", "adjustPlaybackSignalVolume: " + volume);
    int ret = 30005;
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "adjustPlaybackSignalVolume failed sdk uninitialized !");
    }else {
      ret = engineCodeToRtcCode(mRtcEngine.setPlayoutSignalVolume(volume));
    }
    HashMap<String, Object> param = new HashMap<>();
    param.put("volume",volume);
    PluginManager.reportApiEvent("adjustPlaybackSignalVolume", ret, param);
    return ret;
  }

  /**
   * Maps the 0-100 SDK volume onto the engine's 0-255 scale with integer division, so it
   * truncates. Example: 50 * 255 / 100 = 127.
   */
  private int sdkVolumeToLavaVolume(int volume) {
    return volume * 255 / 100;
  }

  /**
   * Inverse of sdkVolumeToLavaVolume, also truncating. Example: 127 * 100 / 255 = 49, so a volume
   * set as 50 reads back as 49.
   */
  private int lavaVolumeToSdkVolume(int volume) {
    return volume * 100 / 255;
  }

  @Override
  public int startAudioMixing(NERtcCreateAudioMixingOption option) {
    Trace.i("NERtcImpl", "startAudioMixing: " + option);
    int finalRet = 0;
    HashMap<String, Object> param = null;
    // The argument check runs before the engine check, so a null option or empty path gives 30003
    // even when the engine is missing.
    if(option == null || TextUtils.isEmpty(option.path)) {
      Trace.e("NERtcImpl", "startAudioMixing illegal argument !");
      finalRet = 30003;
    }else if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "startAudioMixing failed sdk uninitialized !");
      finalRet = 30005;
    }else if(mAudioMixingTask != null) {
      Trace.e("NERtcImpl", "startAudioMixing failed the previous audioMixing is not stopped yet");
      finalRet = 30005;
    }else {
      RtcAudioTask task = new RtcAudioTask();
      task.type = 0;
      task.path = option.path;
      task.settingLoopCount = option.loopCount;
      task.loopCount = option.loopCount;
      // A loop count of zero or below marks the task as looping.
      task.looped = option.loopCount <= 0;
      task.playbackEnabled = option.playbackEnabled;
      task.playbackVolume = option.playbackVolume;
      task.sendEnabled = option.sendEnabled;
      task.sendVolume = option.sendVolume;
      finalRet = createAudioMixingTask(task,"startAudioMixing failed :");
      // A negative code from createAudioMixingTask is returned unchanged, and addMixTask is not
      // attempted.
      if(finalRet < 0) {
        //error code
      }else {
        int ret = mRtcEngine.addMixTask(task.taskId);
        if(ret == 0) {
          finalRet = 0;
          // The field is set only after addMixTask returned 0, so a failed add leaves no current
          // task and a later start is not blocked.
          mAudioMixingTask = task;
          startAudioForMixerInternal(task);
          Trace.i("NERtcImpl", "startAudioMixing success");
        }else {
          Trace.i("NERtcImpl", "startAudioMixing failed mRtcEngine.addMixTask return: " + ret);
          finalRet = ret;
        }
      }
      // The parameter map is reported on both success and failure once the option passed
      // validation. Invalid or uninitialized calls report null.
      param = new HashMap<>();
      param.put("loopCount",option.loopCount);
      param.put("playbackEnabled",option.playbackEnabled);
      param.put("playbackVolume",option.playbackVolume);
      param.put("sendEnabled",option.sendEnabled);
      param.put("sendVolume",option.sendVolume);
    }
    PluginManager.reportApiEvent("startAudioMixing", finalRet,param);
    return finalRet;
  }

  @Override
  public int stopAudioMixing() {
    Trace.i("NERtcImpl", "stopAudioMixing");
    int ret = 30005;
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.i("NERtcImpl", "stopAudioMixing failed AudioMixing not started");
    }else {
      // The engine task is removed first, the local playback is stopped next, and only then is the
      // field cleared. This order lets stopAudioForMixerInternal still read the task.
      mRtcEngine.removeMixTask(mAudioMixingTask.taskId);
      stopAudioForMixerInternal(mAudioMixingTask);
      mAudioMixingTask = null;
      ret = 0;
    }
    PluginManager.reportApiEvent("stopAudioMixing",ret,null);
    return ret;
  }

  @Override
  public int pauseAudioMixing() {
    Trace.i("NERtcImpl", "pauseAudioMixing");
    int ret = 30005;
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.e("NERtcImpl", "pauseAudioMixing failed AudioMixing not started");
    }else {
      mRtcEngine.pauseMixTask(mAudioMixingTask.taskId);
      // The engine's return value is ignored, and the local paused flag is set regardless.
      mAudioMixingTask.paused = true;
      ret = 0;
    }
    PluginManager.reportApiEvent("pauseAudioMixing", ret, null);
    return ret;
  }

  @Override
  public int resumeAudioMixing() {
    Trace.i("NERtcImpl", "resumeAudioMixing");
    int ret = 30005;
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.e("NERtcImpl", "resumeAudioMixing failed AudioMixing not started");
    }else {
      mRtcEngine.resumeMixTask(mAudioMixingTask.taskId);
      mAudioMixingTask.paused = false;
      ret = 0;
    }
    PluginManager.reportApiEvent("resumeAudioMixing", ret, null);
    return ret;
  }

  @Override
  public int setAudioMixingSendVolume(int volume) {
    Trace.i("NERtcImpl", "setAudioMixingSendVolume: " + volume);
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.e("NERtcImpl", "setAudioMixingSendVolume failed AudioMixing not started");
      return 30005;
    }else {
      // The engine receives the 0-255 value, while the task keeps the SDK-scale value the caller
      // passed.
      mRtcEngine.setMixSendVolume(mAudioMixingTask.taskId,sdkVolumeToLavaVolume(volume));
      mAudioMixingTask.sendVolume = volume;
      return 0;
    }
  }

  @Override
  public int getAudioMixingSendVolume() {
    Trace.i("NERtcImpl", "getAudioMixingSendVolume");
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.e("NERtcImpl", "getAudioMixingSendVolume failed AudioMixing not started");
      return 30005;
    }else {
      // Reads the live engine value and converts it back to the SDK scale, so it can differ by one
      // from what was set.
      return lavaVolumeToSdkVolume(mRtcEngine.getMixSendVolume(mAudioMixingTask.taskId));
    }
  }

  @Override
  public int setAudioMixingPlaybackVolume(int volume) {
    Trace.i("NERtcImpl", "setAudioMixingPlaybackVolume: " + volume);
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.e("NERtcImpl", "setAudioMixingPlaybackVolume failed AudioMixing not started");
      return 30005;
    }else {
      mRtcEngine.setMixPlayVolume(mAudioMixingTask.taskId,sdkVolumeToLavaVolume(volume));
      mAudioMixingTask.playbackVolume = volume;
      return 0;
    }
  }

  @Override
  public int getAudioMixingPlaybackVolume() {
    Trace.i("NERtcImpl", "getAudioMixingPlaybackVolume");
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.e("NERtcImpl", "getAudioMixingPlaybackVolume failed AudioMixing not started");
      return 30005;
    }else {
      return lavaVolumeToSdkVolume(mRtcEngine.getMixPlayVolume(mAudioMixingTask.taskId));
    }
  }

  @Override
  public long getAudioMixingDuration() {
    Trace.i("NERtcImpl", "getAudioMixingDuration");
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.e("NERtcImpl", "getAudioMixingDuration failed AudioMixing not started");
      // When no mixing task is active, this long-returning getter returns 30005.
      return 30005L;
    }else {
      return mRtcEngine.getMixDuration(mAudioMixingTask.taskId);
    }
  }

  @Override
  public long getAudioMixingCurrentPosition() {
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.e("NERtcImpl", "getAudioMixingCurrentPosition failed AudioMixing not started");
      return 30005L;
    }else {
      return mRtcEngine.getMixCurrentTimestamp(mAudioMixingTask.taskId);
    }
  }

  @Override
  public int setAudioMixingPosition(long pos) {
    Trace.i("NERtcImpl", "setAudioMixingPosition: " + pos);
    if(mAudioMixingTask == null || mRtcEngine == null) {
      Trace.e("NERtcImpl", "setAudioMixingPosition failed AudioMixing not started");
      return 30005;
    }else {
      mRtcEngine.seekMixTask(mAudioMixingTask.taskId,pos);
      return 0;
    }
  }

  @Override
  public int playEffect(int effectId, NERtcCreateAudioEffectOption option) {
    Trace.i("NERtcImpl", "playEffect: " + effectId + " option: " + option);
    int ret = 30005;
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "playEffect failed sdk uninitialized !");
    }else {
      // Tasks are looked up by the caller's effectId. A second playEffect on a known id resumes
      // the existing task and ignores the new option.
      RtcAudioTask task = mAudioEffectTasks.get(effectId);
      if(task == null) {
        task = new RtcAudioTask();
        task.type = 0;
        task.path = option.path;
        task.settingLoopCount = option.loopCount;
        task.loopCount = option.loopCount;
        task.looped = option.loopCount <= 0;
        task.playbackEnabled = option.playbackEnabled;
        task.playbackVolume = option.playbackVolume;
        task.sendEnabled = option.sendEnabled;
        task.sendVolume = option.sendVolume;
        ret = createAudioMixingTask(task,"playEffect failed: ");
        // The task is stored in mAudioEffectTasks only when creation returned exactly 0. Otherwise
        // the creation code is returned and nothing is tracked.
        if(ret == 0) {
          ret = 0;
          // externalId keeps the caller's id so the bulk loops can call the per-effect methods
          // with it.
          task.externalId = effectId;
          mRtcEngine.addMixTask(task.taskId);
          startAudioForMixerInternal(task);
          Trace.i("NERtcImpl", "playEffect " + effectId + " success");
          mAudioEffectTasks.put(effectId,task);
        }
      }else {
        // Restores the loop count configured at creation before resuming, so replaying an effect
        // starts its loops over.
        task.loopCount = task.settingLoopCount;
        ret = mRtcEngine.resumeMixTask(task.taskId);
      }
    }
    HashMap<String, Object> param = new HashMap<>();
    param.put("id",effectId);
    PluginManager.reportApiEvent("playEffect", ret,param);
    return ret;
  }

  @Override
  public int stopEffect(int effectId) {
    Trace.i("NERtcImpl", "stopEffect: " + effectId);
    // The map entry is dropped only when the engine-side removal returns 0. On failure the effect
    // stays tracked.
    int ret = removeEffectMixTask(effectId);
    if(ret == 0) {
      mAudioEffectTasks.remove(effectId);
    }
    HashMap<String, Object> param = new HashMap<>();
    param.put("id",effectId);
    PluginManager.reportApiEvent("stopEffect", ret, param);
    return ret;
  }

  @Override
  public int stopAllEffects() {
    Trace.i("NERtcImpl", "stopAllEffects");
    // Per-effect results are ignored here. The map is cleared and 0 is returned whatever the
    // engine reported.
    for (int i = 0; i < mAudioEffectTasks.size(); i++) {
      RtcAudioTask task = mAudioEffectTasks.valueAt(i);
      removeEffectMixTask(task.externalId);
    }
    mAudioEffectTasks.clear();
    PluginManager.reportApiEvent("stopAllEffects",0);
    return 0;
  }

  @Override
  public int pauseEffect(int effectId) {
    Trace.i("NERtcImpl", "pauseEffect: " + effectId);
    int ret = 30005;
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "pauseEffect failed sdk uninitialized !");
    }else {
      RtcAudioTask task = mAudioEffectTasks.get(effectId);
      if(task == null) {
        Trace.e("NERtcImpl", "pauseEffect failed, effectId does not exist");
        ret = 30003;
      }else {
        ret = mRtcEngine.pauseMixTask(task.taskId);
        // The paused flag is set even when pauseMixTask returns an error.
        task.paused = true;
      }
    }
    HashMap<String, Object> param = new HashMap<>();
    param.put("id",effectId);
    PluginManager.reportApiEvent("pauseEffect", ret, param);
    return ret;
  }

  @Override
  public int resumeEffect(int effectId) {
    Trace.i("NERtcImpl", "resumeEffect: " + effectId);
    int ret = 30005;
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "resumeEffect failed sdk uninitialized !");
    }else {
      RtcAudioTask task = mAudioEffectTasks.get(effectId);
      if(task == null) {
        Trace.e("NERtcImpl", "resumeEffect failed, effectId does not exist");
        ret = 30003;
      }else {
        ret = mRtcEngine.resumeMixTask(task.taskId);
        // The paused flag is cleared even when resumeMixTask returns an error.
        task.paused = false;
      }
    }
    HashMap<String, Object> param = new HashMap<>();
    param.put("id",effectId);
    PluginManager.reportApiEvent("resumeEffect", ret, param);
    return ret;
  }

  @Override
  public int pauseAllEffects() {
    Trace.i("NERtcImpl", "pauseAllEffects");
    int ret = 0;
    // Goes through pauseEffect, so each effect also sends its own plugin event. The first non-zero
    // code is kept and returned, and the loop still visits every effect.
    for (int i = 0; i < mAudioEffectTasks.size(); i++) {
      RtcAudioTask task = mAudioEffectTasks.valueAt(i);
      int _ret = pauseEffect(task.externalId);
      if(_ret != 0 && ret == 0) {
        ret = _ret;
      }
    }
    PluginManager.reportApiEvent("pauseAllEffects", ret);
    return ret;
  }

  @Override
  public int resumeAllEffects() {
    Trace.i("NERtcImpl", "resumeAllEffects");
    int ret = 0;
    // Same rule as pauseAllEffects: the first non-zero code from resumeEffect wins, and every
    // effect is still attempted.
    for (int i = 0; i < mAudioEffectTasks.size(); i++) {
      RtcAudioTask task = mAudioEffectTasks.valueAt(i);
      int _ret = resumeEffect(task.externalId);
      if(_ret != 0 && ret == 0) {
        ret = _ret;
      }
    }
    PluginManager.reportApiEvent("resumeAllEffects", ret);
    return ret;
  }

  @Override
  public int setEffectSendVolume(int effectId, int volume) {
    Trace.i("NERtcImpl", "setEffectSendVolume: " + effectId + " volume: " + volume);
    if(mRtcEngine == null) {
      Trace.e("NERtcImpl", "setEffectSendVolume failed sdk uninitialized !");
      return 30005;
    }
    RtcAudioTask task = mAudioEffectTasks.get(effectId);
    if(task == null) {
      Trace.e("NERtcImpl", "setEffectSendVolume failed, effectId does not exist");
      return 30003;
    }else {
      mRtcEngine.setMixSendVolume(task.taskId,sdkVolumeToLavaVolume(volume));
      task.sendVolume = volume;
      return 0;
    }
  }

    /**
     * 获取指定音效发送音量
     *
     * @param effectId 音效id
     * @return >=0 成功，其它-见错误码
     */
    @Override
    public int getEffectSendVolume(int effectId) {
        Trace.i("NERtcImpl", "getEffectSendVolume: " + effectId);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "getEffectSendVolume failed sdk uninitialized !");
            return 30005;
        }
        RtcAudioTask audioMixingTask = mAudioEffectTasks.get(effectId);
        if (audioMixingTask == null) {
            Trace.e("NERtcImpl", "getEffectSendVolume failed, effectId does not exist");
            return 30003;
        }
        // The engine volume is converted back to the SDK scale. 30005 means the SDK is
        // uninitialized, 30003 that no task exists for effectId.
        return lavaVolumeToSdkVolume(mRtcEngine.getMixSendVolume(audioMixingTask.taskId));
    }
    /**
     * 设置音效播放音量
     *
     * @param effectId 音效id
     * @param volume   音效音量
     * @return 0 表示调用成功。
     */
    @Override
    public int setEffectPlaybackVolume(int effectId, int volume) {
        Trace.i("NERtcImpl", "setEffectPlaybackVolume: " + effectId + " volume: " + volume);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setEffectPlaybackVolume failed sdk uninitialized !");
            return 30005;
        }
        RtcAudioTask audioMixingTask = mAudioEffectTasks.get(effectId);
        if (audioMixingTask == null) {
            Trace.e("NERtcImpl", "setEffectPlaybackVolume failed, effectId does not exist");
            return 30003;
        }
        mRtcEngine.setMixPlayVolume(audioMixingTask.taskId, sdkVolumeToLavaVolume(volume));
        // playbackVolume keeps the caller's SDK-scale value, not the converted engine value.
        audioMixingTask.playbackVolume = volume;
        return 0;
    }

    /**
     * 获取指定音效播放音量
     *
     * @param effectId 音效id
     * @return >=0 成功，其它-见错误码
     */
    @Override
    public int getEffectPlaybackVolume(int effectId) {
        Trace.i("NERtcImpl", "getEffectPlaybackVolume: " + effectId);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "getEffectPlaybackVolume failed sdk uninitialized !");
            return 30005;
        }
        RtcAudioTask audioMixingTask = mAudioEffectTasks.get(effectId);
        if (audioMixingTask == null) {
            Trace.e("NERtcImpl", "getEffectPlaybackVolume failed, effectId does not exist");
            return 30003;
        }
        return lavaVolumeToSdkVolume(mRtcEngine.getMixPlayVolume(audioMixingTask.taskId));
    }

    /**
     * 开启美颜
     * @return
     * 0: 调用成功。
     * 30005: 未初始化成功。
     */
    @Override
    public int startBeauty()
    {
        Trace.i("NERtcImpl", "startBeauty");
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "startBeauty failed sdk uninitialized !");
            ret = 30005;
        } else {
            String url = "https://config.example/nrtc/getSdkConfig.action";
            if (mServerAddress != null && !TextUtils.isEmpty(mServerAddress.sdkConfigServer)) {
                url = mServerAddress.sdkConfigServer;
            }
            // The beauty authorization request is issued before beauty is started.
            mRtcEngine.authBeautyRequest(GlobalRef.appKey, url, "Android");
            ret = mRtcEngine.startBeauty(GlobalRef.applicationContext);
        }
        // Reported with the final code, including 30005 when uninitialized.
        PluginManager.reportApiEvent("startBeauty", ret);
        return ret;
    }

    /**
     * 停止美颜
     */
    @Override
    public void stopBeauty()
    {
        Trace.i("NERtcImpl", "stopBeauty");
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "stopBeauty failed sdk uninitialized !");
            ret = 30005;
        } else {
            mRtcEngine.stopBeauty();
        }
        PluginManager.reportApiEvent("stopBeauty", ret);
    }

    /** 设置美颜开关
     * @param enable 是否开启
     */
    @Override
    public void enableBeauty(boolean enable)
    {
        Trace.i("NERtcImpl", "enableBeauty");
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "enableBeauty failed sdk uninitialized !");
        } else {
            mRtcEngine.enableBeauty(enable);
        }
    }

    /**
     * Reports one setBeautyEffect call after a delay. The event is built and time-stamped when the
     * call is made, so the report carries that call's result and time, not the state at run time.
     */
    private class BeautyEffectReportTask implements Runnable
    {
        private NERtcBeautyEffectType type;
        private float value;
        private ApiEvent event;
        public BeautyEffectReportTask(NERtcBeautyEffectType type, float value, int ret)
        {
            this.type = type;
            this.value = value;
            HashMap<String, Object> param = new HashMap<>();
            param.put("type", type.getValue());
            param.put("value", value);
            event = new ApiEvent("setBeautyEffect", ret, param);
            event.markLocalTime();
            event.setDisableFrequency(true);
        }

        @Override
        public void run()
        {
            final float THRESHOLD = 0.000001f;
            // Debounce for the report below. setBeautyEffect stores each new value before it posts
            // this task 2 s later. The event is reported only if no different value arrived in the
            // meantime, compared within 1e-6. The stored value is then replaced with
            // Float.MAX_VALUE, so a later task carrying the same value does not report a second
            // time.
            if (Math.abs(value - mBeautyEffectValues.get(type)) < THRESHOLD)
            {
                mBeautyEffectValues.put(type, Float.MAX_VALUE);
                PluginManager.reportEvent(event);
            }
        }
    }

    /** 设置美颜级别
     *
     * @param beautyType 美颜效果类型 {@link NERtcBeautyEffectType}
     * @param fValue 效果参数
     *
     * 0: 调用成功。
     * 30003: beautyType 为空。
     * 30005: 未初始化成功。
     */
    @Override
    public int setBeautyEffect(NERtcBeautyEffectType beautyType, float fValue) {
        Trace.i("NERtcImpl", "setBeautyEffect: " + beautyType + " effect level: " + fValue);
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setBeautyEffect failed sdk uninitialized!");
            ret = 30005;
        } else if (beautyType == null) {
            Trace.e("NERtcImpl", "setBeautyEffect failed beautyType is null!");
            // A null type is replaced so that the map key below and getValue() in the report task
            // are never null. The call still returns 30003.
            beautyType = NERtcBeautyEffectType.kNERtcBeautyUnknownType;
            ret = 30003;
        } else {
            ret = engineCodeToRtcCode(mRtcEngine.setBeautyProperty(beautyType.getValue(), fValue));
        }

        final NERtcBeautyEffectType type = beautyType;
        // The value is stored and the report is posted even when the call failed, so failures are
        // debounced the same way as successes.
        mBeautyEffectValues.put(type, fValue);
        postOnMiscThreadDelay(new BeautyEffectReportTask(type, fValue, ret), 2000);//2s后若数值未再变化则上报接口调用
        return ret;
    }

    /** 增加滤镜
     * @param fileName 滤镜文件路径
     * 0: 调用成功。
     * 30005: 未初始化成功。
     */
    @Override
    public int addBeautyFilter(String fileName)
    {
        Trace.i("NERtcImpl", "addBeautyFilter path: " + fileName);
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "addBeautyFilter failed sdk uninitialized !");
            ret = 30005;
        } else {
            ret = mRtcEngine.addBeautyFilter(fileName);
        }
        PluginManager.reportApiEvent("addBeautyFilter", ret);
        return ret;
    }
    /** 移除滤镜
     */
    @Override
    public void removeBeautyFilter()
    {
        Trace.i("NERtcImpl", "removeBeautyFilter");
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "removeBeautyFilter failed sdk uninitialized !");
            ret = 30005;
        } else {
            mRtcEngine.removeBeautyFilter();
        }
        PluginManager.reportApiEvent("removeBeautyFilter", ret);
    }
    /** 设置滤镜强度
     * @param level 滤镜强度
     * 0: 调用成功。
     * 30005: 未初始化成功。
     */
    @Override
    public int setBeautyFilterLevel(float level)
    {
        Trace.i("NERtcImpl", "setBeautyFilterLevel: " + level);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setBeautyFilterStrength failed sdk uninitialized !");
            return 30005;
        } else {
            return mRtcEngine.setBeautyFilterStrength(level);
        }
    }

    /** 添加贴纸
     * @param filePath 贴纸路径
     *
     * 0: 调用成功。
     * 30005: 未初始化成功。
     */
    @Override
    public int addBeautySticker(String filePath)
    {
        Trace.i("NERtcImpl", "addBeautySticker path: " + filePath);
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "addBeautySticker failed sdk uninitialized !");
            ret = 30005;
        } else {
            ret = mRtcEngine.addBeautySticker(filePath);
        }
        PluginManager.reportApiEvent("addBeautySticker", ret);
        return ret;
    }
    /** 卸载贴纸
     */
    @Override
    public void removeBeautySticker()
    {
        Trace.i("NERtcImpl", "removeBeautySticker");
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "removeBeautySticker failed sdk uninitialized !");
            ret = 30005;
        } else {
            mRtcEngine.removeBeautySticker();
        }
        PluginManager.reportApiEvent("removeBeautySticker", ret);
    }
    /** 添加美妆
     * @param path 美妆路径
     *
     * 0: 调用成功。
     * 30005: 未初始化成功。
     */
    @Override
    public int addBeautyMakeup(String path)
    {
        Trace.i("NERtcImpl", "addBeautyMakeup path: " + path);
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "addBeautyMakeup failed sdk uninitialized !");
            ret = 30005;
        } else {
            ret =  mRtcEngine.addBeautyMakeup(path);
        }
        PluginManager.reportApiEvent("addBeautyMakeup", ret);
        return ret;
    }
    /** 卸载美妆
     */
    @Override
    public void removeBeautyMakeup()
    {
        Trace.i("NERtcImpl", "removeBeautyMakeup");
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "removeBeautyMakeup failed sdk uninitialized !");
            ret = 30005;
        } else {
            mRtcEngine.removeBeautyMakeup();
        }
        PluginManager.reportApiEvent("removeBeautyMakeup", ret);
    }

    // 入耳监听
    @Override
    public int enableEarback(boolean enable, int volume)
    {
        Trace.i("NERtcImpl", "enableEarback: " + enable + " volume: " + volume);
        int ret = 30005;
        if (mRtcEngine != null) {
            ret = 0;
            if (enable) {
                // 开启入耳监听
                if (mAudioEarBackTask == null) {
                    final RtcAudioTask audioMixingTask = new RtcAudioTask();
                    audioMixingTask.type = 2;
                    audioMixingTask.playbackVolume = volume;
                    // Without a wired headset the earback task is kept but paused. No mix task is
                    // created or added to the engine; the task is only recorded in
                    // mAudioEarBackTask.
                    audioMixingTask.paused = !mIsWiredHead; // 未插入耳机则暂停
                    if (!audioMixingTask.paused) {
                        ret = createAudioMixingTask(audioMixingTask, "enableEarback failed: ");
                        if (ret == 0) {
                            mRtcEngine.addMixTask(audioMixingTask.taskId);
                        }
                    }
                    mAudioEarBackTask = audioMixingTask;
                    Trace.i("NERtcImpl", "enableEarback success , and wired head : " + mIsWiredHead);
                }
            } else {
                if (mAudioEarBackTask != null) {
                    // The engine mix task is removed before the reference is dropped. A later
                    // enable builds a fresh task.
                    mRtcEngine.removeMixTask(mAudioEarBackTask.taskId);
                    mAudioEarBackTask = null;
                }
                Trace.i("NERtcImpl", "disableEarback success");
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("enable", enable);
        param.put("volume", volume);
        PluginManager.reportApiEvent("enableEarback", ret, param);
        return ret;
    }

    // 设置耳返音量
    @Override
    public int setEarbackVolume(int volume)
    {
        Trace.i("NERtcImpl", "setEarbackVolume: " + volume);
        // Earback must have been enabled first. With no task this returns 30005 even when the
        // engine exists.
        if (mAudioEarBackTask != null && mRtcEngine != null) {
            mRtcEngine.setMixPlayVolume(mAudioEarBackTask.taskId, sdkVolumeToLavaVolume(volume));
            return 0;
        }
        Trace.e("NERtcImpl", "setEarbackVolume failed AudioMixing not started");
        return 30005;
    }

    /**
     * 设置播放设备静音
     */
    @Override
    public int setPlayoutDeviceMute(boolean mute)
    {
        Trace.i("NERtcImpl", "setPlayoutDeviceMute: " + mute);
        int result = 30005;
        if (mRtcEngine != null) {
            result = mRtcEngine.setPlayoutDeviceMute(mute);
            // The cached flag follows only changes the engine confirmed. The raw engine code is
            // tested before it is mapped to an SDK code.
            if (result == 0) {
                mPlayoutMute = mute;
            }
            result = engineCodeToRtcCode(result);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("enable", mute);
        PluginManager.reportApiEvent("setPlayoutDeviceMute", result, param);
        return result;
    }

    /**
     * 查询播放设备静音状态
     */
    @Override
    public boolean isPlayoutDeviceMute()
    {
        ApiCounter.addCount(ApiCounter.INDEX_isPlayoutDeviceMute);
        // Returns the value cached by the last successful setPlayoutDeviceMute without asking the
        // engine. It stays false if that call never succeeded.
        return mPlayoutMute;
    }

    /**
     * 设置录音设备静音
     */
    @Override
    public int setRecordDeviceMute(boolean mute)
    {
        Trace.i("NERtcImpl", "setRecordDeviceMute: " + mute);
        int result = 30005;
        if (mRtcEngine != null) {
            result = mRtcEngine.setRecordDeviceMute(mute);
            if (result == 0) {
                mRecordMute = mute;
            }
            result = engineCodeToRtcCode(result);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("enable", mute);
        PluginManager.reportApiEvent("setRecordDeviceMute", result, param);
        return result;
    }

    /**
     * 查询录音设备静音状态
     */
    @Override
    public boolean isRecordDeviceMute()
    {
        ApiCounter.addCount(ApiCounter.INDEX_isRecordDeviceMute);
        // Cached value from the last successful setRecordDeviceMute; the engine is not queried.
        return mRecordMute;
    }

    /*
     * 上传sdk 日志
     */
    @Override
    public void uploadSdkInfo() {
        Trace.i("NERtcImpl", "uploadSdkInfo");
        // mOption must have been set before this runs. The audio dump is uploaded only if an audio
        // dump was started.
        UploadFileRequest.commit(mOption.logDir, UploadType.LOG, GlobalRef.channelId, GlobalRef.localUid);
        if (mCalledAudioDump) {
            UploadFileRequest.commit(mDumpPath, UploadType.AUDIO_DUMP, GlobalRef.channelId, GlobalRef.localUid);
        }
        PluginManager.reportApiEvent("uploadSdkInfo", 0);
    }

    private String getRoomServerUrl() {
        // Any non-null configured room server is used, even an empty one. startBeauty, by
        // contrast, needs a non-empty value before it overrides its default URL.
        return (mServerAddress != null && mServerAddress.roomServer != null)
                ? mServerAddress.roomServer : "https://roomserver.example/v2/sdk/rooms";
    }

    @Override
    public int addLiveStreamTask(NERtcLiveStreamTaskInfo param, AddLiveTaskCallback callback) {
        int ret = 0;
        if(!isValidStatus()) {
            Trace.e("NERtcImpl", "addLiveStreamTask  ERR_INVALID_OPERATION");
            ret = 30005;
        } else if (rtcLoginParam.isP2pMode()) {
            Trace.e("NERtcImpl", "addLiveStreamTask  p2p mode");
            ret = 30005;
        } else if (isAudience()) {
            Trace.e("NERtcImpl", "addLiveStreamTask  role error , , current is audience");
            ret = 403;
        }
        // The helper is called even when a check failed. ret passes on the result of the checks:
        // 30005 when the state is invalid or in p2p mode, 403 for an audience.
        return LiveTaskHelper.addLiveStreamTask(getRoomServerUrl(), ret, mRoomServerToken, rtcLoginParam.getRoomID(), param, callback);
    }

    @Override
    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo param, UpdateLiveTaskCallback callback) {
        int sdkRet  = 0;
        if(!isValidStatus()) {
            Trace.e("NERtcImpl", "updateLiveStreamTask  ERR_INVALID_OPERATION");
            sdkRet = 30005;
        } else if (rtcLoginParam.isP2pMode()) {
            Trace.e("NERtcImpl", "updateLiveStreamTask  p2p mode");
            sdkRet = 30005;
        }else if (isAudience()) {
            Trace.e("NERtcImpl", "updateLiveStreamTask  role error , current is audience ");
            sdkRet = 403;
        }
        return LiveTaskHelper.updateLiveStreamTask(getRoomServerUrl(), sdkRet, mRoomServerToken,rtcLoginParam.getRoomID(), param, callback);
    }

    @Override
    public int removeLiveStreamTask(String param, DeleteLiveTaskCallback callback) {
        int sdkRet  = 0;
        // Only p2p mode and the audience role are checked here; the connection status is not.
        if (rtcLoginParam.isP2pMode()) {
            Trace.e("NERtcImpl", "removeLiveStreamTask  p2p mode");
            sdkRet = 30005;
        }else if (isAudience()) {
            Trace.e("NERtcImpl", "removeLiveStreamTask  error , current is audience");
            sdkRet = 403;
        }
        return LiveTaskHelper.removeLiveStreamTask(getRoomServerUrl(), sdkRet, mRoomServerToken, rtcLoginParam.getRoomID(), param, callback);
    }

    @Override
    public int setChannelProfile(int profile) {
        Trace.i("NERtcImpl", "setChannelProfile: " + profile);
        // Repeating the current profile skips the audio changes but is still reported and returns
        // 0.
        if (profile == mChannelProfile) {
            Trace.w("NERtcImpl", "setChannelProfile same");
        } else {
            // Profile 1 installs the audio overrides below. Any other profile clears them
            // (scenario -1, profile null), so the regular audio settings apply again.
            if (profile == 1) {
                // 直播模式下默认使用高音质音乐的音频配置
                mAudioScenarioWhitChannelProfile = 2;
                mAudioProfileWhitChannelProfile = new RtcAudioProfileParam();
                mAudioProfileWhitChannelProfile.setAudioEncodeMode(1);
                mAudioProfileWhitChannelProfile.setAudioSource(0);
                mAudioProfileWhitChannelProfile.setAudioStreamType(3);
                mAudioProfileWhitChannelProfile.setAudioModeType(0);
                getAudioProfileParam(5, mAudioProfileWhitChannelProfile);
                Trace.w("NERtcImpl", "setChannelProfile to live mode so change default audio profile to high quality music");
            } else {
                mAudioScenarioWhitChannelProfile = -1;
                mAudioProfileWhitChannelProfile = null;
            }

            mChannelProfile = profile;
            // Must run after mChannelProfile and the overrides are updated, because it recomputes
            // the audio settings from them.
            updateAudioProfileParam();
        }
        HashMap param = new HashMap();
        param.put("channelProfile", profile);
        PluginManager.reportApiEvent("setChannelProfile", 0, param);
        return 0;
    }

    @Override
    public int enableDualStreamMode(boolean enabled)
    {
        Trace.i("NERtcImpl", "enableDualStreamMode: " + enabled);
        // Only the flag is stored here; the engine is not called.
        mEnableDualStream = enabled;
        HashMap param = new HashMap();
        param.put("enable", enabled);
        PluginManager.reportApiEvent("enableDualStreamMode", 0, param);
        return 0;
    }

    @Override
    public int getConnectionState()
    {
        ApiCounter.addCount(ApiCounter.INDEX_getConnectionState);
        if (mRtcEngine == null) {
            Trace.i("NERtcImpl", "getConnectionState: 30005");
            return 30005;
        }
        Trace.i("NERtcImpl", "getConnectionState: " + mCallbackStatus);
        // Returns the last status stored in mCallbackStatus. When the engine is uninitialized,
        // 30005 is returned in place of a state.
        return mCallbackStatus;
    }

    @Override
    public void setParameters(NERtcParameters parameters) throws IllegalArgumentException {
        if (parameters != null) {
            mRtcParameters = parameters.getRawParameters();
            Set<String> keys = mRtcParameters.keys();
            // An empty key set returns before tracking and before setConfigEngineParameters.
            // mRtcParameters has still been replaced at this point.
            if(keys.isEmpty()) return;
            //埋点
            ParametersApiTracker.trackParameters(parameters);
            // The auto-subscribe setting is ignored while mStatus is 3. mASLEnable always follows
            // it, so the two stay equal after this method.
            if (mRtcParameters.containsKey("key_auto_subscribe_audio") && mStatus != 3) {
                mAutoSubscribeAudio = parameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO);
                mASLEnable = mAutoSubscribeAudio;
            }

            if (mRtcParameters.containsKey("key_video_local_preview_mirror")) {
                mLocalFrontPreviewMirror = parameters.getBoolean(NERtcParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR);
            }

            if (mRtcParameters.containsKey("key_server_record_audio")) {
                mServerRecordAudio = parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_AUDIO);
            }
            if (mRtcParameters.containsKey("key_server_record_video")) {
                mServerRecordVideo = parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_VIDEO);
            }
            if (mRtcParameters.containsKey("key_server_record_speaker")) {
                mServerRecordSpeaker = parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_SPEAKER);
            }
            if (mRtcParameters.containsKey("key_server_record_mode")) {
                mServerRecordMode = parameters.getInteger(NERtcParameters.KEY_SERVER_RECORD_MODE);
            }

            if (mRtcParameters.containsKey("key_video_encode_mode")) {
                String encodeMode = parameters.getString(NERtcParameters.KEY_VIDEO_ENCODE_MODE);
                // mHWEncode is true only for "media_codec_hardware". mEncodeMode is 1 for hardware
                // and 0 for software. Any other string, including null, gives -1.
                mHWEncode = "media_codec_hardware".equals(encodeMode);
                if("media_codec_hardware".equals(encodeMode)) {
                    mEncodeMode = 1;
                }else if("media_codec_software".equals(encodeMode))  {
                    mEncodeMode = 0;
                }else {
                    mEncodeMode = -1;
                }
            }

            if (mRtcParameters.containsKey("key_video_camera_type")) {
                mCameraType = parameters.getInteger(NERtcParameters.KEY_VIDEO_CAMERA_TYPE);
            }

            if (mRtcParameters.containsKey("key_video_decode_mode")) {
                String decodeMode = parameters.getString(NERtcParameters.KEY_VIDEO_DECODE_MODE);
                // Same mapping as the encode mode: 1 for hardware, 0 for software, -1 for anything
                // else.
                mHWDecode = "media_codec_hardware".equals(decodeMode);
                if("media_codec_hardware".equals(decodeMode)) {
                    mDecodeMode = 1;
                }else if("media_codec_software".equals(decodeMode))  {
                    mDecodeMode = 0;
                }else {
                    mDecodeMode = -1;
                }
            }

            if (mRtcParameters.containsKey("key_h265_switch")) {
                mH265Enabled = mRtcParameters.getBoolean("key_h265_switch");
            }
            //设置nevc编解码开关
            if (mRtcParameters.containsKey("key_nevc_switch")) {
                mNEVCEnabled = mRtcParameters.getBoolean("key_nevc_switch");
            }

            if (mRtcParameters.containsKey("key_publish_self_stream")) {
                mLiveMode = parameters.getBoolean(NERtcParameters.KEY_PUBLISH_SELF_STREAM);
            }

            if (mRtcParameters.containsKey("key_video_send_mode")) {
                mVideoPubMode = parameters.getInteger(NERtcParameters.KEY_VIDEO_SEND_MODE);
            }

            if (mRtcParameters.containsKey("key_data_encrypt_mode")) {
                mEncryptEnabled = mRtcParameters.getBoolean("key_data_encrypt_mode");
            }

            if (mRtcParameters.containsKey("key_audio_bluetooth_sco")) {
                mAudioBluetoothSCO = mRtcParameters.getBoolean("key_audio_bluetooth_sco");
            }

            if (mRtcParameters.containsKey("key_media_server_uri")) {
                mForceMediaServer = mRtcParameters.getString("key_media_server_uri");
            }

            if (mRtcParameters.containsKey("key_quic_server_uri")) {
                mForceQuicServer = mRtcParameters.getString("key_quic_server_uri");
            }

            // Any one of the three captured-dump keys triggers this block. Keys that are absent
            // keep their earlier values. The values are stored even when mRtcEngine is null, so
            // later calls start from them.
            if (mRtcParameters.containsKey("key_captured_yuv_dump_enable")
                    || mRtcParameters.containsKey("key_captured_yuv_dump_space")
                    || mRtcParameters.containsKey("key_captured_yuv_dump_interval")) {
                if (mRtcParameters.containsKey("key_captured_yuv_dump_space")) {
                    maxSpaceForDumpCapturedYUVMB = mRtcParameters.getInteger("key_captured_yuv_dump_space");
                }

                if (mRtcParameters.containsKey("key_captured_yuv_dump_interval")) {
                    dumpCapturedYUVInterval = mRtcParameters.getInteger("key_captured_yuv_dump_interval");
                }

                // The enable value defaults to the last stored one, and the field is written only
                // after the engine call. A call that changes only space or interval keeps the
                // dump's current on/off state. For example, passing only
                // key_captured_yuv_dump_space=2048 leads to setVideoDump("Captured", previous
                // enable, 2048, 10).
                int enable = enableDumpCapturedYUV;
                if (mRtcParameters.containsKey("key_captured_yuv_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_captured_yuv_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("Captured", enable, maxSpaceForDumpCapturedYUVMB, dumpCapturedYUVInterval);
                }

                enableDumpCapturedYUV = enable;
            }


            if (mRtcParameters.containsKey("key_encode_yuv_dump_enable")
                    || mRtcParameters.containsKey("key_encode_yuv_dump_space")
                    || mRtcParameters.containsKey("key_encode_yuv_dump_interval")) {
                if (mRtcParameters.containsKey("key_encode_yuv_dump_space")) {
                    maxSpaceForDumpEncodeYUVMB = mRtcParameters.getInteger("key_encode_yuv_dump_space");
                }
                if (mRtcParameters.containsKey("key_encode_yuv_dump_interval")) {
                    dumpEncodeYUVInterval = mRtcParameters.getInteger("key_encode_yuv_dump_interval");
                }
                int enable = enableDumpEncodeYUV;
                if (mRtcParameters.containsKey("key_encode_yuv_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_encode_yuv_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("Encode", enable, maxSpaceForDumpEncodeYUVMB, dumpEncodeYUVInterval);
                }
                enableDumpEncodeYUV = enable;
            }

            if (mRtcParameters.containsKey("key_encoded_video_dump_enable")
                    || mRtcParameters.containsKey("key_encoded_video_dump_space")) {
                if (mRtcParameters.containsKey("key_encoded_video_dump_space")) {
                    maxSpaceForDumpEncodedVideoMB = mRtcParameters.getInteger("key_encoded_video_dump_space");
                }
                int enable = enableDumpEncodedVideo;
                if (mRtcParameters.containsKey("key_encoded_video_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_encoded_video_dump_enable");
                }

                if (mRtcEngine != null) {
                    // The encoded and decode video dumps take no interval and always pass 0.
                    mRtcEngine.setVideoDump("Encoded", enable, maxSpaceForDumpEncodedVideoMB, 0);
                }
                enableDumpEncodedVideo = enable;
            }

            if (mRtcParameters.containsKey("key_decode_video_dump_enable")
                    || mRtcParameters.containsKey("key_decode_video_dump_space")) {
                if (mRtcParameters.containsKey("key_decode_video_dump_space")) {
                    maxSpaceForDumpDecodeVideoMB = mRtcParameters.getInteger("key_decode_video_dump_space");
                }
                int enable = enableDumpDecodeVideo;
                if (mRtcParameters.containsKey("key_decode_video_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_decode_video_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("Decode", enable, maxSpaceForDumpDecodeVideoMB, 0);
                }
                enableDumpDecodeVideo = enable;
            }

            if (mRtcParameters.containsKey("key_decoded_yuv_dump_enable")
                    || mRtcParameters.containsKey("key_decoded_yuv_dump_space")
                    || mRtcParameters.containsKey("key_decoded_yuv_dump_interval")) {
                if (mRtcParameters.containsKey("key_decoded_yuv_dump_space")) {
                    maxSpaceForDumpDecodedYUVMB = mRtcParameters.getInteger("key_decoded_yuv_dump_space");
                }
                if (mRtcParameters.containsKey("key_decoded_yuv_dump_interval")) {
                    dumpDecodedYUVInterval = mRtcParameters.getInteger("key_decoded_yuv_dump_interval");
                }
                int enable = enableDumpDecodedYUV;
                if (mRtcParameters.containsKey("key_decoded_yuv_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_decoded_yuv_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("Decoded", enable, maxSpaceForDumpDecodedYUVMB, dumpDecodedYUVInterval);
                }
                enableDumpDecodedYUV = enable;
            }

            if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_enable")
                    || mRtcParameters.containsKey("key_postprocessed_yuv_dump_space")
                    || mRtcParameters.containsKey("key_postprocessed_yuv_dump_interval")) {
                if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_space")) {
                    maxSpaceForDumpPostProcessedYUVMB = mRtcParameters.getInteger("key_postprocessed_yuv_dump_space");
                }
                if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_interval")) {
                    dumpPostProcessedYUVInterval = mRtcParameters.getInteger("key_postprocessed_yuv_dump_interval");
                }
                int enable = enableDumpPostProcessedYUV;
                if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_postprocessed_yuv_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("PostProcessed", enable, maxSpaceForDumpPostProcessedYUVMB, dumpPostProcessedYUVInterval);
                }
                enableDumpPostProcessedYUV = enable;
            }

            // A non-empty forwarded IP is later sent as an HTTP header on the channel request.
            if (mRtcParameters.containsKey("key_dispatcher_forwarded_ip")) {
                forwardIP = mRtcParameters.getString("key_dispatcher_forwarded_ip");
                Trace.i("NERtcImpl", "forward ip : " + forwardIP);
            }
            if (mRtcParameters.containsKey("key_audio_aec_enable")){
                mIsEnableAEC = mRtcParameters.getBoolean("key_audio_aec_enable");
                if (mRtcEngine != null){
                    // The Compat defaults are -1 for audio mode, recorder source and playout
                    // stream type, and 2 for AEC type. Turning AEC off passes type 0 with the same
                    // source, stream and audio mode.
                    int audioMode = Compat.adaptInt(CompatibleKey.KEY_AUDIO_MODE,-1);
                    int audioSource = Compat.adaptInt(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE,-1);
                    int streamType = Compat.adaptInt(CompatibleKey.KEY_AUDIO_PLAYOUT_STREAM_TYPE,-1);
                    int aecType = Compat.adaptInt(CompatibleKey.KEY_AUDIO_AEC_TYPE,2);
                    if (mIsEnableAEC) {
                        mRtcEngine.setAecType(aecType, audioSource, streamType);
                        mRtcEngine.setAudioMode(audioMode);
                    }else {
                        mRtcEngine.setAecType(0,audioSource,streamType);
                        mRtcEngine.setAudioMode(audioMode);
                    }
                }
            }
            if (mRtcParameters.containsKey("key_audio_agc_enable")){
                mIsEnableAGC = mRtcParameters.getBoolean("key_audio_agc_enable");
                if (mRtcEngine != null){
                    // When disabled, the type passed is 0. When enabled, the Compat value is used,
                    // with a default of 1 for AGC.
                    mRtcEngine.setAgcType(mIsEnableAGC ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_AGC_TYPE,1) : 0);
                }
            }
            if (mRtcParameters.containsKey("key_audio_ns_enable")){
                mIsEnableNS = mRtcParameters.getBoolean("key_audio_ns_enable");
                if (mRtcEngine != null){
                    // When disabled, the type passed is 0. When enabled, the Compat value is used,
                    // with a default of 2 for NS.
                    mRtcEngine.setNsType(mIsEnableNS ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_NS_TYPE,2) : 0);
                }
            }
            if (mRtcParameters.containsKey("key_audio_external_audio_mix")){
                mIsAudioMix = mRtcParameters.getBoolean("key_audio_external_audio_mix");
                if (mRtcEngine != null) {
                    mRtcEngine.setIsAudioMix(mIsAudioMix);
                }
            }
            if (mRtcParameters.containsKey("key_audio_ai_ns_enable")){
                mIsAiNSEnable = mRtcParameters.getBoolean("key_audio_ai_ns_enable");
                if (mRtcEngine != null) {
                    mRtcEngine.setAiNSEnable(mIsAiNSEnable);
                }
            }
            if (mRtcParameters.containsKey("key_enable_negative_uid")) {
                // This writes a GlobalRef field, so it takes effect outside this instance too.
                GlobalRef.enableNegativeUid = parameters.getBoolean(NERtcParameters.KEY_ENABLE_NEGATIVE_UID);
            }
            // 启动前允许设置1v1， 启动后设置无效
            if (mStatus == 1 && mRtcParameters.containsKey("key_enable_1v1_mode")) {
                userEnable1V1Mode = mRtcParameters.getBoolean("key_enable_1v1_mode");
            }

            if (mRtcParameters.containsKey("key_custom_extra_info")) {
                userCustomExtraInfo = mRtcParameters.getString("key_custom_extra_info");

            }
            // Runs after every named key has been handled, so private engine parameters reach the
            // engine last.
            setConfigEngineParameters();
        }
    }

    private void setConfigEngineParameters() {
        if (mRtcParameters != null) {
            Set<String> keys = mRtcParameters.keys();
            if(keys.isEmpty()) return;
            // engine.* and lava.* keys are passed to the engine as private parameters
            JSONObject jsonObject = new JSONObject();
            for (String key : keys){
                // A key whose value cannot be read or put into the JSON is skipped. The remaining
                // keys are still sent.
                try {
                    // Only keys with the engine. or lava. prefix are forwarded, as one JSON
                    // object. Keys with the sdk. prefix and all other keys are ignored here.
                    if (key.startsWith("engine.") || key.startsWith("lava.")) {
                        jsonObject.put(key, mRtcParameters.getObject(key));
                    } else if (key.startsWith("sdk.")) {
                    }
                } catch (Exception e) {
                    //do nothing
                }
            }
            // Nothing is sent when no key matched or when mRtcEngine is null. This method keeps no
            // copy of its own to send later.
            if (jsonObject.length() >0) {
                if(mRtcEngine != null){
                    mRtcEngine.setPrivateParameter(jsonObject.toString());
                }
            }
        }
    }


    /**
     * @param token         string 当前用户加入房间的安全验证令牌
     * @param channelName   创建房间的房间名
     * @param uid           uid
     */
    private void joinChannelImpl(final String token, final String channelName, final long uid) {
        // Each join clears the switch target. Plugin reporting restarts with channel id 0 until
        // the server returns the real one.
        mSwitchChannelName = null;
        PluginManager.configReportInfo(null, 0 , uid);
        //通知app，状态
        postConnectStateChange(2, 5);
        GlobalRef.localUid = uid;
        rtcLoginParam.setRoomName(channelName);
        rtcLoginParam.setUserID(uid);
        rtcLoginParam.setUserName(String.valueOf(uid));
        // The retry index, the retry count and the QUIC preference start over for every join.
        tryServerIndex = 0;
        tryCount = 0;
        useQuicConfig = true;
        //重置环境
        currentRouting = -1;

        // The request and its handling run as a cancelable task on the room thread.
        // joinChannelTask keeps the reference so the task can be cancelled.
        joinChannelTask = new CancelableTask("joinChannelImpl"){
            @Override
            public void action() {
                int code = 0, subCode = 0;
                String errorMsg = null;
                HttpStack.HttpStackResponse response = getChannelInfo(token, channelName, uid);
                // Signalling time is measured from mCallJoinTimeMs to the end of the HTTP request,
                // whatever its result.
                mSignalTimeElapsed = System.currentTimeMillis() - mCallJoinTimeMs;
                Trace.i("NERtcImpl", "joinChannel response: " + response);
                RtcServerConfigParser configParser = null;
                // Error codes: a null response gives 408. Any HTTP status other than 200 gives
                // 500, with the HTTP status kept as subCode. A 200 response takes its code from
                // the parsed config.
                if (response == null) {
                    Trace.e("NERtcImpl", "joinChannel request error response is null ");
                    code = 408;
                    errorMsg = "joinChannel request error response is null";
                } else if (response.code != 200) {
                    Trace.e("NERtcImpl", "joinChannel request error http failed -> " + response.code);
                    code = 500;
                    subCode = response.code;
                    errorMsg = "joinChannel request error http failed ";
                } else {
                    configParser = parserChannelInfo(response);
                    code = parseConfigCode(configParser);
                    errorMsg = configParser != null ? configParser.getError() : null;
                }
                // The cancel check comes after the blocking request but before any state is
                // touched. A cancelled join leaves mStatus, GlobalRef and rtcLoginParam as they
                // were and reports nothing.
                if(isCanceled()) {
                    Trace.w("NERtcImpl", "joinChannelImpl but task cancel: " + getTaskId());
                    return;
                }

                // Success needs both a parsed config and code 0. The channel id is stored in
                // GlobalRef and rtcLoginParam before processGetChannelInfoSuccess runs, so that
                // step sees it.
                if (configParser != null && code == 0) {
                    GlobalRef.channelId = configParser.getConfig().channel;
                    rtcLoginParam.setRoomID(GlobalRef.channelId);
                    PluginManager.configReportInfo(null, GlobalRef.channelId , uid);
                    processGetChannelInfoSuccess(channelName, uid, configParser, false, this);
                } else {
                    // Any failure puts mStatus back to 1. The message joins channel, uid, error
                    // text and response headers with "__", for example "room__42__null__null" when
                    // there was no response.
                    mStatus = 1;
                    String errMsg = channelName + "__"+uid+"__"+errorMsg+"__"+(response != null ? response.headers : null);
                    processGetChannelInfoFailedWhenJoin(channelName, code, subCode, errMsg);
                }
            }
        };
        postOnRoomThread(joinChannelTask);
    }

    private HttpStack.HttpStackResponse getChannelInfo(String token, String channelName, long uid) {
        // Audio scenario 3 is sent as 1, and 4 is sent as 2. All other values are sent unchanged.
        int audioScenario = getAudioScenario();
        if (audioScenario == 3) {
            audioScenario = 1;
        }
        if (audioScenario == 4) {
            audioScenario = 2;
        }

        boolean configEnable1v1 = Compat.adaptBoolean(CompatibleKey.KEY_1V1_MODEL_ENABLE, true);
        Trace.i("NERtcImpl", "config enable 1v1 : " +configEnable1v1 + ", user setting : " + userEnable1V1Mode);
        // 1v1 mode is requested only when both the user setting and the Compat config agree. The
        // Compat config defaults to true.
        rtcLoginParam.setEnable1V1Mode(userEnable1V1Mode && configEnable1v1);
        // The request's flag is the inverse of rtcLoginParam.isP2pMode().
        ChannelRequest request = new ChannelRequest(token, channelName, uid, mAppkey, !rtcLoginParam.isP2pMode(), mLiveMode, audioScenario,
                mChannelProfile, rtcLoginParam.isEnable1V1Mode());
        // The custom channel server is used only when both the address object and its
        // channelServer are non-null.
        if (mServerAddress != null && mServerAddress.channelServer != null) {
            request.setCustomServer(mServerAddress.channelServer);
        }
        NetworkMonitorAutoDetect.ConnectionType connectionType = NetworkMonitor.getInstance().getCurrentConnectionType();
        HashMap<String,String>headers = new HashMap<>();
        // The X-Forwarded-For header is added only when forwardIP is non-empty. Otherwise the
        // header map is sent empty.
        if(!TextUtils.isEmpty(forwardIP)){
            headers.put("X-Forwarded-For",forwardIP);
        }
       return request.doPost(GlobalRef.applicationContext, connectionType, headers,5000);
    }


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
        return externalDir.getAbsolutePath();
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
                        rtcEngineConfig.setInitHwEncoderDropFrame(Compat.adaptInt(CompatibleKey.KEY_VIDEO_HW_ENCODER_INIT_DROPFRAME_COUNT, -1));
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

    /**
     * Returns the trimmed text after the first ':' on the first /proc/cpuinfo line containing
     * "Hardware". Returns null if no such line exists or reading fails.
     */
    private String getDeviceCpuName(){

        String path = "/proc/cpuinfo";
        String line = "";
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader(path);
            br = new BufferedReader(fr);
            while ((line = br.readLine()) != null) {
                if(line.contains("Hardware")){
                    String[] pair = line.split(":");
                    if (pair[1] != null) {
                        br.close();
                        return pair[1].trim();
                    }
                }
            }
            br.close();
            return null;
        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Without a UI handler the runnable is dropped, not run inline.
     */
    private void postOnUI(Runnable runnable) {
        if (mUIHandler != null) {
            mUIHandler.post(runnable);
        }
    }

    private void removeCallbacksOnUI(Runnable runnable) {
        if (mUIHandler != null) {
            mUIHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Same as postOnUI: without a handler the delayed runnable is dropped.
     */
    private void postOnUI(Runnable runnable, int delay) {
        if (mUIHandler != null) {
            mUIHandler.postDelayed(runnable, delay);
        }
    }

    @Override
    public void onAudioDeviceChanged(final int selectedAudioDevice, Set<Integer> availableAudioDevices, boolean hasExternalMic) {
        Trace.i("NERtcImpl", "onAudioDeviceChanged: " + selectedAudioDevice);

        // restartADM must run first: it sets mAudioBluetoothSCO, which the device-3 branch reads
        // to choose output 3 or 5.
        restartADM(selectedAudioDevice);

        if (mRtcEngine != null) {
            // Device to output mapping: 0->0, 2->1, 1->2, 3->3 or 5. Only 1 and 3 count as
            // headset. An unlisted value keeps the previous mIsWiredHead, which is still applied
            // below.
            if (selectedAudioDevice == 0) {
                mIsWiredHead = false;
                mRtcEngine.setAudioOutputDevice(0);
            } else if (selectedAudioDevice == 2) {
                mIsWiredHead = false;
                mRtcEngine.setAudioOutputDevice(1);
            } else if (selectedAudioDevice == 1) {
                mIsWiredHead = true;
                mRtcEngine.setAudioOutputDevice(2);
            } else if (selectedAudioDevice == 3) {
                mIsWiredHead = true; //consider as headset when BLUETOOTH
                mRtcEngine.setAudioOutputDevice(mAudioBluetoothSCO ? 3 : 5);
            }

            mRtcEngine.setEarphone(mIsWiredHead);
            enableEarBackInternal(mIsWiredHead);

        }

        NERtcCallbackEx cb = getCallbackEx();
        if (cb != null) {
            cb.onAudioDeviceChanged(selectedAudioDevice);
        }

        reportAudioDeviceChange(selectedAudioDevice, hasExternalMic);
    }

    private void enableEarBackInternal(boolean enable) {
        RtcAudioTask task = mAudioEarBackTask;
        if (task == null || mRtcEngine == null) {
            return;
        }
        // No-op when already in the requested state. paused is flipped only after the engine call,
        // so a failed task creation leaves it paused and the next enable tries again.
        if (task.paused == !enable) {
            return;
        }
        Trace.i("NERtcImpl", "enableEarBackInternal , enable : " + enable);
        if (enable) {
            int result = createAudioMixingTask(task, "enableEarBackInternal failed: ");
            if (result != 0) {
                return;
            }
            mRtcEngine.addMixTask(task.taskId);
        } else {
            mRtcEngine.removeMixTask(task.taskId);
        }
        task.paused = !enable;
    }

    /**
     * A negative task id is an error code returned to the caller. taskId is stored only on
     * success.
     */
    private int createAudioMixingTask(RtcAudioTask audioTask, String failedTips) {
        long taskId = mRtcEngine.createAudioMixTask(audioTask.type, audioTask.path, audioTask.sendEnabled,
                sdkVolumeToLavaVolume(audioTask.sendVolume), audioTask.playbackEnabled,
                sdkVolumeToLavaVolume(audioTask.playbackVolume));
        if (taskId < 0) {
            Trace.e("NERtcImpl", failedTips + taskId);
            return (int) taskId;
        }
        audioTask.taskId = taskId;
        return 0;
    }

    private void restartADM(int routing) {
        try {
            // currentRouting is recorded before any engine call, so if a later step throws, the
            // same routing is not applied again until a different one arrives.
            if (currentRouting == routing) return;

            currentRouting = routing;
            RTCAudioProcessingParam systemAudioParam = new RTCAudioProcessingParam();
            mRtcEngine.getAudioProcessingParam(systemAudioParam);

            int headsetMode = systemAudioParam.getAudioHeadsetMode();
            int blueToothMode;

            // Only 0 and 1 are accepted. Other values take mDefaultHeadsetProfile, which may still
            // be -1; that is not 0, so routing 1 then uses mCompatAPMParams.
            if (headsetMode != 0 && headsetMode != 1) {
                headsetMode = mDefaultHeadsetProfile;
            }

            // scenarios 2 and 3 take the earphone bluetooth mode
            if (3 == mAudioScenario || 2 == mAudioScenario) {
                blueToothMode = mCompatAPMParams.getAudioBluetoothModeEarphone();
            } else {
                blueToothMode = mCompatAPMParams.getAudioBluetoothMode();
            }

            // Only 0 and 1 are accepted. Otherwise the default profile is used if set, else 1. SCO
            // is enabled exactly when the result is 1.
            if (blueToothMode != 0 && blueToothMode != 1) {
                if (mDefaultBluetoothProfile != -1) {
                    blueToothMode = mDefaultBluetoothProfile;
                } else {
                    blueToothMode = 1;
                }
            }
            mRtcEngine.setAudioBlueToothSCO(blueToothMode == 1);

            // The base earphone params are read from the engine once and kept. Every call then
            // overwrites them from the earphone fields of mCompatAPMParams.
            if (mEarphoneParams == null) {
                mEarphoneParams = new RTCAudioProcessingParam();
                mRtcEngine.getAudioProcessingParam(mEarphoneParams);
            }

            // Disabled AEC, AGC or NS is forced to type 0 whatever the compat params say.
            if (!mIsEnableAEC)
                mEarphoneParams.setAecType(0);
            else
                mEarphoneParams.setAecType(mCompatAPMParams.getAecTypeEarphone());
            if (!mIsEnableAGC)
                mEarphoneParams.setAgcType(0);
            else
                mEarphoneParams.setAgcType(mCompatAPMParams.getAgcTypeEarphone());
            if (!mIsEnableNS)
                mEarphoneParams.setNsType(0);
            else
                mEarphoneParams.setNsType(mCompatAPMParams.getNsTypeEarphone());

            mEarphoneParams.setNsLevel(mCompatAPMParams.getNsLevelEarphone());
            mEarphoneParams.setNoiseinType(mCompatAPMParams.getNoiseinTypeEarphone());
            mEarphoneParams.setAudioMode(mCompatAPMParams.getAudiomodeEarphone());
            mEarphoneParams.setAudioSource(mCompatAPMParams.getSourceEarphone());
            mEarphoneParams.setAudioStreamType(mCompatAPMParams.getSteamtypeEarphone());
            mEarphoneParams.setNoiseGateThresholdFar(mCompatAPMParams.getNoiseGateThresholdFarEarphone());
            mEarphoneParams.setNoiseGateThresholdNear(mCompatAPMParams.getNoiseGateThresholdNearEarphone());
            mEarphoneParams.setPreProcessGainNear(mCompatAPMParams.getPreProcessGainNearEarphone());
            mEarphoneParams.setAudioFarFixedGain(mCompatAPMParams.getAudioFarFixedGainEarphone());
            mEarphoneParams.setAudioApmSagcType(mCompatAPMParams.getAudioApmSagcTypeEarphone());
            mEarphoneParams.setAudioApmCngLevel(mCompatAPMParams.getAudioApmCngLevelEarphone());
            mEarphoneParams.setAudioApmAecNlpValue(mCompatAPMParams.getAudioApmAecNlpValueEarphone());
            mEarphoneParams.setHowlingEnable(mCompatAPMParams.isHowlingEnableEarphone());
            mEarphoneParams.setNsRapidModeEnable(mCompatAPMParams.isNsRapidModeEnableEarphone());
            mEarphoneParams.setNearFixedGain(mCompatAPMParams.getNearFixedGainEarphone());
            mEarphoneParams.setTxAgcTargetDbov(mCompatAPMParams.getTxAgcTargetDbovEarphone());
            mEarphoneParams.setTxAgcDigitalCompressionGain(mCompatAPMParams.getTxAgcDigitalCompressionGainEarphone());
            mEarphoneParams.setTxAgcLimiter(mCompatAPMParams.isTxAgcLimiterEarphone());
            mEarphoneParams.setAudioOutChannels(mCompatAPMParams.getAudioOutChannelsEarphone());
            mEarphoneParams.setAudioInChannels(mCompatAPMParams.getAudioInChannelsEarphone());
            mEarphoneParams.setAecEarphoneModeEnable(mCompatAPMParams.isAecEarphoneModeEnableEarphone());
            mEarphoneParams.setAecVoipModeEnable(mCompatAPMParams.isAecVoipModeEnableEarphone());
            mEarphoneParams.setAnsVoipMode(mCompatAPMParams.getAnsVoipModeEarphone());
            RTCAudioProcessingParam targetAudioParam;

            // Routing 1 uses earphone params only when headsetMode is 0. Routing 3 uses earphone
            // params with SCO off when blueToothMode is 0; otherwise it uses compat params with
            // mode 3, stream 0, source 7 and SCO on. Any other routing uses compat params.
            if (routing == 1) {
                if (0 == headsetMode) {
                    targetAudioParam = mEarphoneParams.copy();
                } else {
                    targetAudioParam = mCompatAPMParams.copy();
                }

            } else if (routing == 3) {
                if (0 == blueToothMode) {
                    targetAudioParam = mEarphoneParams.copy();
                    mAudioBluetoothSCO = false;
                } else {
                    targetAudioParam = mCompatAPMParams.copy();
                    targetAudioParam.setAudioMode(3);
                    targetAudioParam.setAudioStreamType(0);
                    targetAudioParam.setAudioSource(7);
                    mAudioBluetoothSCO = true;
                }
            } else {
                targetAudioParam = mCompatAPMParams.copy();
            }

            // The mode and stream type actually sent to the engine are written back, so the full
            // param set and the log match what was applied.
            int realAudioMode = setAudioModeInner(targetAudioParam.getAudioMode());
            targetAudioParam.setAudioMode(realAudioMode);
            mRtcEngine.setAudioSource(targetAudioParam.getAudioSource());
            mRtcEngine.setAudioSource(targetAudioParam.getAudioSource());
            int steamType = setAudioStreamTypeInner(targetAudioParam.getAudioStreamType());
            targetAudioParam.setAudioStreamType(steamType);
            mRtcEngine.setAudioProcessingParam(targetAudioParam);

            Trace.i("NERtcImpl", "onAudioDeviceChanged restartADM  bluetoothProfile " + blueToothMode + " routing " + routing
                    + " mAudioScenario " + mAudioScenario);
            Trace.i("NERtcImpl", "onAudioDeviceChanged restartADM  AudioMode " + targetAudioParam.getAudioMode()
                    + " AudioStreamType " + targetAudioParam.getAudioStreamType() + " AudioSource " + targetAudioParam.getAudioSource());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads currentRouting, which restartADM has just set. Routing 2 with the speakerphone off
     * forces mode 3; otherwise the requested mode passes through.
     */
    private int setAudioModeInner(int audioMode) {
        if (currentRouting == 2) {
            if (!mUserSelf.isSpeakerphoneOn) {
                audioMode = 3;
            }
        }

        mRtcEngine.setAudioMode(audioMode);

        return audioMode;
    }

    /**
     * Same rule as setAudioModeInner: routing 2 with the speakerphone off forces stream type 0.
     */
    private int setAudioStreamTypeInner(int audioSrc) {

        if (currentRouting == 2) {
            if (!mUserSelf.isSpeakerphoneOn) {
                audioSrc = 0;
            }
        }

        mRtcEngine.setAudioStreamType(audioSrc);
        return audioSrc;
    }

    private void reportAudioDeviceChange(int selectedAudioDevice, boolean hasExternalMic) {

        String inDevice = null;
        String outDevice = null;
        if (selectedAudioDevice == 3) {
            inDevice = hasExternalMic ? "BluetoothHFP" : "BuiltInMic";
            outDevice = "BluetoothHFP";
        } else if (selectedAudioDevice == 1) {
            inDevice = hasExternalMic ? "HeadsetMic" : "BuiltInMic";
            outDevice = "Headphones";
        } else if (selectedAudioDevice == 2) {
            inDevice = "BuiltInMic";
            outDevice = "BuiltInReceiver";
        } else if (selectedAudioDevice == 0) {
            inDevice = "BuiltInMic";
            outDevice = "BuiltInSpeaker";
        }

        // Each direction is reported only when it differs from the last one reported. An unlisted
        // device leaves both null and reports nothing.
        if (inDevice != null && !inDevice.equals(audioInputDevice)) {
            audioInputDevice = inDevice;
            PluginManager.reportEvent(new AudioDeviceEvent(0, "InputDeviceChange", inDevice));
        }

        if (outDevice != null && !outDevice.equals(audioOutputDevice)) {
            audioOutputDevice = outDevice;
            PluginManager.reportEvent(new AudioDeviceEvent(1, "OutputDeviceChange", outDevice));
        }
    }

    @Override
    public void onVolumeChange(int volume, int systemVolume) {
        if (volume < 0 || systemVolume <= 0) {
            return;
        }
        // Integer percentage of the system maximum, e.g. volume 7 of 15 gives 700 / 15 = 46. A
        // zero or negative maximum is skipped above, so there is no division by zero.
        PluginManager.reportEvent(new AudioDeviceEvent(5, "SystemVolumeChange", String.valueOf(volume * 100 / systemVolume)));
    }

    @Override
    public void onAudioModeChange(int audioMode) {
        // Reports error event 40670 whenever the mode the device reports differs from the
        // configured AudioDeviceCompatibility mode.
        if (audioMode != AudioDeviceCompatibility.audioMode) {
            String msg = "current mode : " + audioMode + ", config mode :" + AudioDeviceCompatibility.audioMode;
            PluginManager.reportEvent(new AudioErrorCodeEvent(40670, msg));
            Trace.e("NERtcImpl", "onAudioModeChange:  " + msg);
        }
    }

    @Override
    public void onJoinRoom(final long uid, int result, final int subCode, final int role, final long joinRtt, long channelId, final String failedMessage) {
        int code = engineCodeToRtcCode(result);
        Trace.i("NERtcImpl", "onJoinRoom uid: " + uid + " , cid: " + channelId + " , result: " + code + " , role : " + role
                + " , rtt : " + joinRtt + " , signal : " + mSignalTimeElapsed + " , elapsed : " + (System.currentTimeMillis() - mCallJoinTimeMs)
                + " , server type : " + serverType + " , errorMsg : " + failedMessage);
        postOnUI(() -> {
            // This runs later on the UI thread, so the status may have changed since the engine
            // reported. At status 1 or 4 a successful join is undone with leaveRoom(5) and nothing
            // is reported or called back.
            if (mStatus == 1 || mStatus == 4) {
                Trace.w("NERtcImpl", "onJoinRoom . but status is error : " + mStatus);
                if (result == 0 && mRtcEngine != null) {
                    //leave channel please
                    mRtcEngine.leaveRoom(5);
                    Trace.w("NERtcImpl", "onJoinRoom . but status is error so leave");
                }
                return;
            }
            // These are reset on every result that passes the status check, whether it succeeded
            // or failed.
            mUserServerTmp.clear();
            mFailOverLeave = false;
            long joinElapsedTime = 0;
            // Status 5 commits a ReLoginEvent. Other statuses commit a LoginEvent, whose elapsed
            // time is measured only when result is 0.
            if (mStatus == 5) {
                ReLoginEvent.commit(mMediaServer, !rtcLoginParam.isP2pMode(), mServerRecordAudio, mServerRecordVideo, mServerRecordSpeaker,
                        mServerRecordMode, code, serverType, joinRtt);
            } else {
                if (rtcConfig != null) {
                    if (channelId == rtcConfig.channel) {
                        rtcLoginParam.setRoomID(rtcConfig.channel);
                        rtcLoginParam.setRoomName(mSwitchChannelName == null ? rtcLoginParam.getRoomName() : mSwitchChannelName);
                        GlobalRef.channelId = rtcConfig.channel;
                    }

                    // The session id mixes channel, local uid and the current time, so each
                    // non-rejoin join result gets a fresh id.
                    mSessionId = MD5.md5(String.valueOf(rtcConfig.channel) + GlobalRef.localUid + System.currentTimeMillis());
                    PluginManager.configReportInfo(mSessionId, rtcConfig.channel, GlobalRef.localUid);
                }

                if (result == 0) {
                    joinElapsedTime = System.currentTimeMillis() - mCallJoinTimeMs;
                }

                LoginEvent.commit(mMediaServer, !rtcLoginParam.isP2pMode(), mServerRecordAudio, mServerRecordVideo, mServerRecordSpeaker,
                        mServerRecordMode, code, joinElapsedTime, mSignalTimeElapsed,
                        NetworkMonitor.getInstance().getCurrentConnectionType(),
                        mChannelProfile,
                        mIsEmulator,
                        mCameraType,
                        serverType,
                        joinRtt,
                        mSwitchChannelName != null,
                        rtcLoginParam.isEnable1V1Mode(), failedMessage, subCode, userCustomExtraInfo);
            }

            // The switch channel name is consumed by one join result, success or failure.
            mSwitchChannelName = null;
            final long elapsed = joinElapsedTime;
            if (code == 0) {
                oldRole = role;
                tryCount = 0;

                clearReconnectRunnable();

                // The status is captured before it is overwritten with 3. It picks onReJoinChannel
                // with state reason 7 (coming from 5) or onJoinChannel with reason 6 (any other
                // status).
                final int preStatus = mStatus;
                mStatus = 3;
                publishMediaAuto("onJoinRoom");
                if (preStatus == 5) {
                    NERtcCallbackEx callbackEx = getCallbackEx();
                    if (callbackEx != null) {
                        callbackEx.onReJoinChannel(code, rtcLoginParam.getRoomID());
                    }
                    postConnectStateChange(3, 7);
                } else {
                    if (mCallback != null) {
                        mCallback.onJoinChannel(code, rtcLoginParam.getRoomID(), elapsed, mUserSelf.userId);
                    }
                    postConnectStateChange(3, 6);
                }

                // The engine reports the role it joined with. If the login param now holds a
                // different role, set while the join was in flight, the engine is switched to the
                // param's role.
                int tempCurrentRole = rtcLoginParam.getUserRole();
                if (role != tempCurrentRole) {
                    if (mRtcEngine != null) {
                        Trace.w("NERtcImpl", "onJoinRoom  role changed, role : " + role + " , current Role =" + tempCurrentRole);
                        mRtcEngine.changeUserRole(tempCurrentRole);
                    }
                }
            } else {
                if (mStatus == 5) {
                    // While at status 5, result -103 ends reconnecting at once and moves to status
                    // 1. Used-up server retries call onDisconnect without changing the status
                    // here. Anything else schedules another reconnect attempt.
                    if (result == -103) {
                        Trace.w("NERtcImpl", "reconnect joinRoom failed return: " + result + ", so call onDisconnect");
                        mStatus = 1;
                        callOnDisconnect(code);
                    } else if (isServerRetryUseUp()) {
                        Trace.w("NERtcImpl", "reconnect joinRoom failed and reconnect server use up, so call onDisconnect");
                        callOnDisconnect(code);
                    } else {
                        Trace.i("NERtcImpl", "reconnect joinRoom failed use time: " + (System.currentTimeMillis() - mReconnectStartTime));
                        postReconnectRunnable();
                    }
                } else {
                    // A first-join failure may retry once on updated server params with the same
                    // login param. The retry is skipped if the status moved to 4 or 1 meanwhile.
                    // elapsed stays 0 for every failure callback.
                    if (updateServerParam(true)) {
                        if (mStatus == 4 || mStatus == 1
                                || mRtcEngine == null) {
                            Trace.w("NERtcImpl", "on join failed try update server , but stats is :" + mStatus);
                            return;
                        }
                        final int ret = mRtcEngine.joinRoom(rtcLoginParam);
                        if (ret != 0) {
                            mStatus = 1;
                            resetLocalVoiceEffect();
                            Trace.e("NERtcImpl", "first join failed , but ws joinRoom also failed : " + ret + " , server type :" + serverType);
                            if (mCallback != null) {
                                mCallback.onJoinChannel(engineCodeToRtcCode(ret), rtcLoginParam.getRoomID(), 0, mUserSelf.userId);
                                postConnectStateChange(5, 11);
                            }
                        }
                    } else {
                        mStatus = 1;
                        resetLocalVoiceEffect();

                        if (mCallback != null) {
                            mCallback.onJoinChannel(code, rtcLoginParam.getRoomID(), 0, mUserSelf.userId);
                        }
                        postConnectStateChange(5, 11);
                    }
                }
            }
        });
    }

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

    @Override
    public void onAudioMixTaskStateChanged(long taskId, int reason) {
        Trace.i("NERtcImpl", "onAudioMixTaskStateChanged taskId: " + taskId + " reason: " + reason);

        postOnUI(() -> {
            NERtcCallbackEx cb = getCallbackEx();

            // A task id that is not the current mixing task is looked up among the effect tasks by
            // a linear scan on taskId. The return below keeps effect events out of the mixing
            // logic, and ids matching neither are dropped silently.
            if (mAudioMixingTask == null || taskId != mAudioMixingTask.taskId) {
                RtcAudioTask task = null;
                for (int i = 0; i < mAudioEffectTasks.size(); i++) {
                    RtcAudioTask tmp = mAudioEffectTasks.valueAt(i);
                    if (tmp.taskId == taskId) {
                        task = tmp;
                        break;
                    }
                }
                if (task != null) {
                    if (reason == 0) {
                        // A finished effect (reason 0) restarts while loopCount > 1 or looped is
                        // set. It is removed, rebuilt and re-added, then the count drops. With
                        // loopCount 3 it plays three times: 3 -> 2 -> 1, and then it stops.
                        if (task.loopCount > 1 || task.looped) {
                            if (mRtcEngine != null) {
                                mRtcEngine.removeMixTask(task.taskId);
                                createAudioMixingTask(task, "onAudioMixTaskStateChanged createAudioMixingTask for effect: ");
                                mRtcEngine.addMixTask(task.taskId);
                                task.loopCount--;
                            }
                        } else {
                            stopAudioForMixerInternal(task);
                            if (cb != null) {
                                cb.onAudioEffectFinished(task.externalId);
                            }
                        }
                    } else {
                        // With a non-zero reason the effect is reported finished, but it is not
                        // stopped through stopAudioForMixerInternal.
                        if (cb != null) {
                            cb.onAudioEffectFinished(task.externalId);
                        }
                    }
                }
                return;
            }

            if (reason == 0) {
                // The mixing task uses the same restart rule as effects. Only a final stop or an
                // error reaches onAudioMixingStateChanged, so a restart is invisible to the
                // callback.
                if (mAudioMixingTask.loopCount > 1 || mAudioMixingTask.looped) {
                    if (mRtcEngine != null) {
                        mRtcEngine.removeMixTask(mAudioMixingTask.taskId);
                        createAudioMixingTask(mAudioMixingTask, "onAudioMixTaskStateChanged createAudioMixingTask : ");
                        mRtcEngine.addMixTask(mAudioMixingTask.taskId);
                        mAudioMixingTask.loopCount--;
                        Trace.i("NERtcImpl", "onAudioMixTaskStateChanged taskId: " + taskId + " seekMixTask,loopCount: " + mAudioMixingTask.loopCount + " looped: " + mAudioMixingTask.looped);
                    }
                } else {
                    stopAudioForMixerInternal(mAudioMixingTask);
                    if (cb != null) {
                        cb.onAudioMixingStateChanged(reason);
                    }
                }
            } else {
                Trace.e("NERtcImpl", "onAudioMixTaskStateChanged taskId: " + taskId + " error: " + reason);
                if (cb != null) {
                    cb.onAudioMixingStateChanged(reason);
                }
            }
        });
    }

    @Override
    public void onTimestampUpdate(long taskId, long timestampMs) {
        postOnUI(() -> {
            // Timestamps from effect tasks or stale task ids are ignored; only the current mixing
            // task reports progress.
            if (mAudioMixingTask != null && mAudioMixingTask.taskId == taskId) {
                NERtcCallbackEx cb = getCallbackEx();
                if (cb != null) {
                    cb.onAudioMixingTimestampUpdate(timestampMs);
                }
            }
        });
    }

    @Override
    public int onRecordingAudioLevelStats(int volume) {
        if (mIsAudioLevelCallback) {
            NERtcCallbackEx cb = getCallbackEx();
            if (cb != null) {
                postOnUI(() -> {
                    NERtcCallbackEx ex = getCallbackEx();
                    if (ex != null) {
                        // Muted or not-started local audio is reported as volume 0, whatever level
                        // the engine measured.
                        ex.onLocalAudioVolumeIndication(mUserSelf.isAudioMuted || !mUserSelf.isAudioStarted ? 0 : volume);
                    }
                });
            }
        }
        return 0;
    }

    @Override
    public int onPlayoutAudioLevelStats(RTCAudioLevelInfo[] infos, int count, int totalLevel) {
        if (mIsAudioLevelCallback) {
            NERtcCallbackEx cb = getCallbackEx();
            if (cb != null) {
                // The array has count slots, but the loop walks all of infos, so infos must not
                // hold more than count entries. When count is 0, nothing is posted.
                NERtcAudioVolumeInfo[] volumeInfos = new NERtcAudioVolumeInfo[count];
                if (count > 0) {
                    int index = 0;
                    // Each entry is copied into a new NERtcAudioVolumeInfo before posting, so the
                    // UI callback never reads RTCAudioLevelInfo objects.
                    for (RTCAudioLevelInfo ele : infos) {
                        NERtcAudioVolumeInfo tmp = new NERtcAudioVolumeInfo();
                        tmp.uid = ele.getUserId();
                        tmp.volume = ele.getLevel();
                        volumeInfos[index] = tmp;
                        index++;
                    }
                    postOnUI(() -> {
                        NERtcCallbackEx ex = getCallbackEx();
                        if (ex != null) {
                            ex.onRemoteAudioVolumeIndication(volumeInfos, totalLevel);
                        }
                    });
                }
            }
        }
        return 0;
    }

    @Override
    public void onLiveStreamState(String taskId, String pushUrl, int liveState) {
        mUIHandler.post(() -> {
            NERtcCallbackEx cb = getCallbackEx();
            if (cb != null) {
                cb.onLiveStreamState(taskId, pushUrl, liveState);
            }
        });
    }

    @Override
    public void onAsyncCallFinish(int type, int error, long uid, Object extra) {
    }

    @Override
    public void onMediaConnectionStatusUpdate(int connection, long uid, int mediaType) {
        Trace.i("NERtcImpl", "onMediaConnectionStatusUpdate , status : " + connection + " , uid : " + uid + " , type : " + mediaType );
        postOnUI(() -> {
            // connection 0 restarts media, 1 resubscribes, and other values are ignored. uid > 0
            // targets one user; otherwise every known user is resubscribed. mediaType 0 is audio,
            // 1 camera, 2 screen and 100 all.
            if (connection == 0) { // DISCONNECT
                restartMedia("onMediaConnectionStatusUpdate");
            } else if (connection == 1) { // RECONNECTED
                if (uid > 0) { // 单个用户
                    if (mediaType == 0 || mediaType == 100) { // 0表示音频，100表示所有
                        // The user may be unknown here; subscribeAudioInner then returns 30005 and
                        // does nothing.
                        subscribeAudioInner(mUserSparseArray.get(uid), false);
                    }
                    if (mediaType == 1 || mediaType == 2 || mediaType == 100) {
                        // 重新订阅视频
                        tryReSubscribeVideo(uid);
                    }
                } else { // 全量用户
                    if (mediaType == 0 || mediaType == 100) { // 0表示音频
                        for (int i = 0; i < mUserSparseArray.size(); i++) {
                            subscribeAudioInner(mUserSparseArray.valueAt(i), false);
                        }
                    }
                    if (mediaType == 1 || mediaType == 2 || mediaType == 100) { // 1表示相机，2表示屏幕
                        int count = mUserSparseArray.size();
                        for (int i = 0; i < count; i++) {
                            tryReSubscribeVideo(mUserSparseArray.keyAt(i));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onSignalRestart() {
        Trace.i("NERtcImpl", "onSignalRestart");
        postOnUI(() -> {
            Trace.i("NERtcImpl", "onSignalRestart , so call reJoinInternal");
            reJoinInternal();
        });
    }

    private void tryReSubscribeVideo(long uid) {
        RtcUserInfo rtcUserInfo = mUserSparseArray.get(uid);
        if (rtcUserInfo == null || mRtcEngine == null) return;
        RtcUserInfo.VideoInfo info = getVideoInfo(rtcUserInfo, "video-default");
        // Camera and screen streams are each resubscribed only if previously subscribed. The
        // stored render is re-initialised and reattached after the subscribe call.
        if (info.isVideoSubscribed) {
            mRtcEngine.subscribeVideo(uid, info.subProfile, info.sourceId);
            IVideoRender render = info.videoRender;
            if (render != null) {
                initRender(uid, render, info.videoType);
                mRtcEngine.setRemoteVideoRender(render, uid, info.sourceId);
            }
        }
        RtcUserInfo.VideoInfo screenInfo = getVideoInfo(rtcUserInfo, "screen-share-default");
        if (screenInfo.isVideoSubscribed) {
            mRtcEngine.subscribeVideo(uid, screenInfo.subProfile, screenInfo.sourceId);
            IVideoRender render = screenInfo.videoRender;
            if (render != null) {
                initRender(uid, render, screenInfo.videoType);
                mRtcEngine.setRemoteVideoRender(render, uid, screenInfo.sourceId);
            }
        }
    }

    private int subscribeAudioInner(RtcUserInfo rtcUser, boolean subAllUser) {
        int res = -1;
        // A missing engine returns -1 and a missing user returns 30005, both before any flag
        // changes.
        if (mRtcEngine == null) return res;
        if (rtcUser == null) {
            return 30005;
        }
        boolean subAudio = false;
        // A non-null mAutoSubscribeAllAudio overrides mAutoSubscribeAudio. An explicit request
        // (subAllUser) or an existing subscription also forces a subscribe.
        if (mAutoSubscribeAllAudio != null) {
            subAudio = (mAutoSubscribeAllAudio || subAllUser || rtcUser.isAudioSubscribed);
        } else {
            subAudio = (mAutoSubscribeAudio || subAllUser || rtcUser.isAudioSubscribed);
        }
        boolean isASL = rtcUser.aslEnable;
        // Users with aslEnable are never subscribed individually. isAudioSubscribed becomes true
        // only on engine success, and the raw engine code is returned unconverted.
        if (!isASL && subAudio) {
            res = mRtcEngine.subscribeAudio(rtcUser.userId);
            if (res == 0) {
                rtcUser.isAudioSubscribed = true;
            }
        }
        return res;
    }

    private int unsubscribeAudioInner(RtcUserInfo rtcUser, boolean unsubAllUser) {
        // 30001 means no engine or no user. A user not subscribed counts as success without
        // calling the engine. The flag is cleared only when unsubAllUser is true and the result is
        // 0.
        int res = 30001;
        if (mRtcEngine != null && rtcUser != null) {
            if (rtcUser.isAudioSubscribed) {
                int inner = mRtcEngine.unsubscribeAudio(rtcUser.userId);
                res = engineCodeToRtcCode(inner);
            } else {
                res = 0;
            }
            if (unsubAllUser && res == 0) {
                rtcUser.isAudioSubscribed = false;
            }
        }
        return res;
    }

    @Override
    public void onRecvSEIMsg(long uid, String sei) {
        mUIHandler.post(() -> {
            NERtcCallbackEx cb = getCallbackEx();
            if (cb != null) {
                cb.onRecvSEIMsg(uid, sei);
            }
        });
    }

    @Override
    public int onVideoSendStats(RTCEngineVideoSendStats videoSendStats) {
        if (mStatisticCur != null) {
            mStatisticCur.setVideoSendStats(videoSendStats);
        }
        // The stats object is recycled on every path, including when no StatisticBean round is
        // active.
        videoSendStats.recycle();
        return 0;
    }

    @Override
    public int onVideoRecvStats(RTCEngineVideoRecvStats videoRecvStats) {
        if (mStatisticCur != null) {
            RtcUserInfo.VideoInfo videoInfo = findVideoInfo(videoRecvStats.getUserID(), videoRecvStats.getVideoType());
            if (videoInfo != null) {
                // Render fps figures come from the matching VideoInfo and are added only when that
                // stream is known.
                mStatisticCur.setVideoRecvExtraStats(videoRecvStats.getUserID(), videoInfo.renderFps, videoInfo.toRenderFps, videoRecvStats.getVideoType());
            }
            mStatisticCur.setVideoRecvStats(videoRecvStats);
        }
        videoRecvStats.recycle();
        return 0;
    }

    @Override
    public int onAudioSendStats(RTCEngineAudioSendStats audioSendStats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioSendStats(audioSendStats);
        }
        audioSendStats.recycle();
        return 0;
    }

    @Override
    public int onAudioRecvStats(RTCEngineAudioRecvStats audioRecvStats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioRecvStats(audioRecvStats);
        }
        audioRecvStats.recycle();
        return 0;
    }

    @Override
    public int onSendBweStats(RTCEngineSendBweStats bweStats) {
        if (mStatisticCur != null) {
            mStatisticCur.setSendBweStats(bweStats);
        }
        bweStats.recycle();
        return 0;
    }

    @Override
    public int onAudioDeviceStats(RTCEngineAudioDeviceStats deviceStats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioDeviceStats(deviceStats);
        }

        deviceStats.recycle();
        return 0;
    }

    @Override
    public int onChannelStats(RTCEngineChannelStats channelStats) {
        if (mStatisticCur != null) {
            mStatisticCur.setChannelStats(channelStats);
        }

        channelStats.recycle();
        return 0;
    }

    @Override
    public int onSystemStats(RTCEngineSystemStats systemStats) {
        // System stats close a statistics round 150 ms later on the UI thread. The order is: apply
        // system stats, adjust log frequency, notify observers, then start a fresh StatisticBean.
        postOnUI(() -> {
            if (mStatisticCur != null) {
                mStatisticCur.setSystemStats(systemStats);
            }

            setStatsLogFrequency();

            statsToObserver();

            // 开始新一轮统计
            mStatisticCur = new StatisticBean();
        }, 150);

        return 0;
    }

    // 根据用户数调整统计日志频率
    private void setStatsLogFrequency() {
        if (mStatisticCur == null) {
            return;
        }
        LongSparseArray<StatisticRx> curRxStatsSparse = mStatisticCur.getStatisticRxSparseArray();

        int useCount = curRxStatsSparse.size();

        // The +1 counts the local user. Three remote rx entries give 4 users, so the frequency is
        // 10.
        useCount = useCount + 1;

        // The engine is told only when the user count changes, not every round.
        if (mStatsLogUserCount == useCount) {
            return;
        }
        int frequency;
        if (useCount >= 1 && useCount <= 2) {
            frequency = 5;
        } else if (useCount >= 3 && useCount <= 4) {
            frequency = 10;
        } else if (useCount >= 5 && useCount <= 8) {
            frequency = 20;
        } else {
            frequency = 40;
        }
        // In a debug build on the lava host, the frequency is always 5, whatever the user count.
        if (SystemUtils.isAppDebug(GlobalRef.applicationContext)
                && SystemUtils.isHostLava(GlobalRef.applicationContext)) {
            frequency = 5;
        }

        if (mRtcEngine != null) {
            mRtcEngine.setLogStatsFrequency(frequency);
        }
        // The count is stored even without an engine, so a later engine only hears about the next
        // change.
        mStatsLogUserCount = useCount;
    }

    @Override
    public int onUserNetworkStats(RTCNetworkStatus[] rtcStats, int ssrc) {
        if (rtcStats != null) {
            // Statuses are copied into new objects before posting; the UI lambda reads only the
            // copies.
            RTCNetworkStatus[] userStatus = new RTCNetworkStatus[rtcStats.length];
            for (int i = 0; i < rtcStats.length; i++) {
                RTCNetworkStatus tmp = new RTCNetworkStatus();
                tmp.setUserId(rtcStats[i].getUserId());
                tmp.setUpStatus(rtcStats[i].getUpStatus());
                tmp.setDownStatus(rtcStats[i].getDownStatus());
                userStatus[i] = tmp;
            }
            postOnUI(() -> {
                for (RTCNetworkStatus info : userStatus) {
                    // An entry for the local uid updates mUserSelf. Other uids update only users
                    // already in the map; unknown ones are skipped.
                    if (info.getUserId() == mUserSelf.userId) {
                        mUserSelf.upStatus = info.getUpStatus();
                        mUserSelf.downStatus = info.getDownStatus();
                    } else {
                        RtcUserInfo user = mUserSparseArray.get(info.getUserId());
                        if (user != null) {
                            user.upStatus = info.getUpStatus();
                            user.downStatus = info.getDownStatus();
                        }
                    }
                }
            });
        }
        return 0;
    }

    @Override
    public int onStatsChanged(long uid, String type, String value, int errcode) {
        try {
            Object object = value;
            // errcode picks the value type: 0 int, 1 boolean (true only for "1", any case), 3
            // long, 4 float. Any other code keeps the raw string.
            if (errcode == 0) {
                object = Integer.valueOf(value);
            } else if (errcode == 1) {
                object = "1".equalsIgnoreCase(value);
            } else if (errcode == 3) {
                object = Long.valueOf(value);
            } else if (errcode == 4) {
                object = Float.valueOf(value);
            }

            // The local uid is reported as -1 so listeners can tell local stats from remote ones.
            long remoteUid = uid;
            if (remoteUid == GlobalRef.localUid) {
                remoteUid = -1;
            }

            PluginManager.reportEvent(new StatsChangeEvent(type, object, remoteUid));
        } catch (Exception ex) {
            Trace.e("NERtcImpl", "report stats change event error , e: " + Log.getStackTraceString(ex));
        }

        return 0;
    }

    @Override
    public void focusArea(Rect area) {
        Trace.i("NERtcImpl", "onCameraFocusChanged area: " + area);
        // Unlike the engine callbacks, camera focus and exposure are forwarded on the calling
        // thread, not posted to the UI handler.
        NERtcCallbackEx cb = getCallbackEx();
        if (cb != null) {
            cb.onCameraFocusChanged(area);
        }
    }

    @Override
    public void exposureArea(Rect area) {
        Trace.i("NERtcImpl", "onCameraExposureChanged area: " + area);
        NERtcCallbackEx cb = getCallbackEx();
        if (cb != null) {
            cb.onCameraExposureChanged(area);
        }
    }

    private void statsToObserver() {
        try {
            // Nothing is reported without an observer, or before a stats snapshot exists.
            if (mStatsObserver == null || mStatisticCur == null) {
                return;
            }
            StatisticChannelStats channelStats = mStatisticCur.getChannelStats();
            StatisticSystemInfo systemInfo = mStatisticCur.getSystemInfo();
            if (channelStats == null || systemInfo == null) {
                return;
            }
            NERtcStats sessionStats = new NERtcStats();
            sessionStats.cpuTotalUsage = systemInfo.cpuTotalUsage;
            sessionStats.memoryAppUsageRatio = systemInfo.appMemoryLoad;
            sessionStats.memoryTotalUsageRatio = systemInfo.memoryLoad;
            sessionStats.memoryAppUsageInKBytes = systemInfo.appMemoryUsage;
            sessionStats.cpuAppUsage = systemInfo.cpuAppUsage;

            sessionStats.totalDuration = channelStats.totalDuration;

            sessionStats.txBytes = channelStats.txBytes;
            sessionStats.txAudioBytes = channelStats.txAudioBytes;
            sessionStats.txVideoBytes = channelStats.txVideoBytes;

            sessionStats.rxBytes = channelStats.rxBytes;
            sessionStats.rxAudioBytes = channelStats.rxAudioBytes;
            sessionStats.rxVideoBytes = channelStats.rxVideoBytes;

            sessionStats.txAudioKBitRate = channelStats.txAudioKBitRate;
            sessionStats.rxAudioKBitRate = channelStats.rxAudioKBitRate;

            sessionStats.txVideoKBitRate = channelStats.txVideoKBitRate;
            sessionStats.rxVideoKBitRate = channelStats.rxVideoKBitRate;

            sessionStats.upRtt = channelStats.upRtt;
            sessionStats.downRtt = channelStats.downRtt;

            sessionStats.rxAudioPacketLossRate = channelStats.rxAudioPacketLossRate;
            sessionStats.rxVideoPacketLossRate = channelStats.rxVideoPacketLossRate;
            sessionStats.rxAudioPacketLossSum = channelStats.rxAudioPacketLossSum;
            sessionStats.rxVideoPacketLossSum = channelStats.rxVideoPacketLossSum;
            sessionStats.rxAudioJitter = channelStats.rxAudioJitter;
            sessionStats.rxVideoJitter = channelStats.rxVideoJitter;

            sessionStats.txVideoPacketLossRate = channelStats.txVideoPacketLossRate;
            sessionStats.txVideoPacketLossSum = channelStats.txVideoPacketLossSum;
            sessionStats.txVideoJitter = channelStats.txVideoJitter;

            StatisticTx statisticTx = mStatisticCur.getStatisticTx();

            NERtcAudioSendStats audioSendStats = new NERtcAudioSendStats();
            NERtcVideoSendStats videoSendStats = new NERtcVideoSendStats();
            if (statisticTx != null) {
                StatisticTx.AudioTxStats curAudioTxStats = statisticTx.audioTxStats;
                if (null != curAudioTxStats) {
                    sessionStats.txAudioPacketLossRate = curAudioTxStats.packetsLostRate;
                    sessionStats.txAudioPacketLossSum = curAudioTxStats.packetsLost;
                    sessionStats.txAudioJitter = curAudioTxStats.jitterMs;

                    audioSendStats.rtt = curAudioTxStats.rtt;
                    // A muted local user is reported at volume 0 whatever the capture level is.
                    audioSendStats.volume = mUserSelf.isAudioMuted ? 0 : curAudioTxStats.capVolume;
                    // Bytes per second times 8, divided by 1000, with integer truncation. For
                    // example, 4000 B/s gives 32 kbps and 4099 B/s still gives 32.
                    audioSendStats.kbps = curAudioTxStats.bytesSentPerSec * 8 / 1000;
                    audioSendStats.lossRate = curAudioTxStats.packetsLostRate;
                }

                SparseArray<StatisticTx.VideoTxStats> videoTxStatsMap = statisticTx.videoTxStatsMap;

                // The video map is read without a null check whenever statisticTx exists.
                for (int i = 0; i < videoTxStatsMap.size(); i++) {
                    StatisticTx.VideoTxStats curVideoTxStats = videoTxStatsMap.get(videoTxStatsMap.keyAt(i));
                    NERtcVideoLayerSendStats neRtcVideoLayerSendStats = new NERtcVideoLayerSendStats();

                    neRtcVideoLayerSendStats.layerType = curVideoTxStats.videoType;
                    neRtcVideoLayerSendStats.width = curVideoTxStats.width;
                    neRtcVideoLayerSendStats.height = curVideoTxStats.height;
                    neRtcVideoLayerSendStats.sendBitrate = curVideoTxStats.bytesSentPerSec * 8 / 1000;

                    int relBitrate = 0;
                    int targetBitrate = 0;
                    // -1 marks a layer as absent. Only levels 0 and 2 set these, and other levels
                    // only add to the bitrate sums. If both stay -1, the Math.max below reports 0.
                    int highLeveFps = -1;
                    int lowLeveFps = -1;
                    if (curVideoTxStats.simulcastStats != null) {
                        for (RTCEngineVideoSendSimulcastStats simulcastStats : curVideoTxStats.simulcastStats) {
                            relBitrate += simulcastStats.getLayerRelKbps();
                            targetBitrate += simulcastStats.getLayerTargetEncodeBitrate();
                            if (simulcastStats.getLevel() == 0) {
                                highLeveFps = simulcastStats.getLayerSendFPS();
                            } else if (simulcastStats.getLevel() == 2) {
                                lowLeveFps = simulcastStats.getLayerSendFPS();
                            }
                        }
                    }

                    neRtcVideoLayerSendStats.targetBitrate = targetBitrate;
                    neRtcVideoLayerSendStats.encoderBitrate = relBitrate / 1000;
                    // 优先取大流的发送帧率，没有大流时取小流的
                    neRtcVideoLayerSendStats.encoderOutputFrameRate = Math.max(highLeveFps != -1 ? highLeveFps : lowLeveFps, 0);
                    // 实际采集帧率作为输入帧率
                    neRtcVideoLayerSendStats.captureFrameRate = curVideoTxStats.captureFrameRate;
                    // 实际发送帧率等于编码帧率
                    neRtcVideoLayerSendStats.sentFrameRate = neRtcVideoLayerSendStats.encoderOutputFrameRate;
                    // 把自己的渲染帧率统计上
                    RtcUserInfo.VideoInfo videoInfo = findVideoInfo(mUserSelf.userId, curVideoTxStats.videoType);
                    neRtcVideoLayerSendStats.renderFrameRate = videoInfo != null ? videoInfo.renderFps : 0;
                    neRtcVideoLayerSendStats.encoderName = curVideoTxStats.codecName;

                    videoSendStats.videoLayers.add(neRtcVideoLayerSendStats);
                }
            }

            StatisticAudioDeviceStats recordStats = mStatisticCur.getRecordAudioDeviceStats();

            if (recordStats != null) {
                audioSendStats.numChannels = recordStats.channels;
                // The sample rate is multiplied by 1000, so 48 becomes 48000.
                audioSendStats.sentSampleRate = recordStats.sampleRate * 1000;
            }

            mStatsObserver.onRtcStats(sessionStats);

            mStatsObserver.onLocalAudioStats(audioSendStats);
            mStatsObserver.onLocalVideoStats(videoSendStats);

            LongSparseArray<StatisticRx> curRxStatsSparse = mStatisticCur.getStatisticRxSparseArray();
            int remoteUserSize = curRxStatsSparse != null ? curRxStatsSparse.size() : 0;
            // With no remote stats both arrays stay null, and the remote callbacks at the end are
            // skipped. The loop only reads curRxStatsSparse when its size is above 0, so it is
            // non-null there.
            NERtcAudioRecvStats[] audioRecvStatsArray = remoteUserSize > 0 ? new NERtcAudioRecvStats[remoteUserSize] : null;
            NERtcVideoRecvStats[] videoRecvStatsArray = remoteUserSize > 0 ? new NERtcVideoRecvStats[remoteUserSize] : null;

            for (int i = 0; i < remoteUserSize; i++) {
                long uid = curRxStatsSparse.keyAt(i);
                StatisticRx statisticRx = curRxStatsSparse.valueAt(i);
                NERtcVideoRecvStats videoRecvStats = new NERtcVideoRecvStats();

                SparseArray<StatisticRx.VideoRxStats> videoRxStatsMap = statisticRx.videoRxStatsMap;

                videoRecvStats.uid = uid;
                for (int j = 0; j < videoRxStatsMap.size(); j++) {
                    StatisticRx.VideoRxStats videoRxStats = videoRxStatsMap.get(videoRxStatsMap.keyAt(j));
                    NERtcVideoLayerRecvStats neRtcVideoLayerRecvStats = new NERtcVideoLayerRecvStats();
                    neRtcVideoLayerRecvStats.layerType = videoRxStats.videoType;
                    neRtcVideoLayerRecvStats.fps = videoRxStats.framerate;
                    neRtcVideoLayerRecvStats.width = videoRxStats.width;
                    neRtcVideoLayerRecvStats.height = videoRxStats.height;
                    neRtcVideoLayerRecvStats.receivedBitrate = videoRxStats.bytesRecvPerSec * 8 / 1000;
                    neRtcVideoLayerRecvStats.packetLossRate = videoRxStats.packetLossRate;
                    neRtcVideoLayerRecvStats.decoderOutputFrameRate = videoRxStats.framerate;
                    neRtcVideoLayerRecvStats.rendererOutputFrameRate = videoRxStats.renderFrameRate;
                    neRtcVideoLayerRecvStats.totalFrozenTime = videoRxStats.totalFrozenTime;
                    neRtcVideoLayerRecvStats.frozenRate = videoRxStats.frozenRate;
                    neRtcVideoLayerRecvStats.decoderName = videoRxStats.codecName;
                    videoRecvStats.layers.add(neRtcVideoLayerRecvStats);
                }
                videoRecvStatsArray[i] = videoRecvStats;

                NERtcAudioRecvStats audioRecvStats = new NERtcAudioRecvStats();

                StatisticRx.AudioRxStats audioRxStats = statisticRx.audioRxStats;

                audioRecvStats.uid = uid;

                if (audioRxStats != null) {
                    audioRecvStats.volume = audioRxStats.outputLevel;
                    audioRecvStats.kbps = audioRxStats.bytesRecvPerSec * 8 / 1000;
                    audioRecvStats.lossRate = audioRxStats.packetsLostRate;
                    audioRecvStats.totalFrozenTime = audioRxStats.totalFrozenTime;
                    audioRecvStats.frozenRate = audioRxStats.frozenRate;
                }

                audioRecvStatsArray[i] = audioRecvStats;

            }

            if (remoteUserSize > 0) {
                mStatsObserver.onRemoteAudioStats(audioRecvStatsArray);
                mStatsObserver.onRemoteVideoStats(videoRecvStatsArray);
            }

            // The array has one slot more than the user list, and index 0 is always the local
            // user. Remote entries come from mUserSparseArray, not from the rx stats. The two
            // lists can therefore differ in size and order.
            NERtcNetworkQualityInfo[] networkStatusArray = new NERtcNetworkQualityInfo[mUserSparseArray.size() + 1];

            NERtcNetworkQualityInfo selfInfo = new NERtcNetworkQualityInfo();
            selfInfo.userId = mUserSelf.userId;
            selfInfo.upStatus = mUserSelf.upStatus;
            selfInfo.downStatus = mUserSelf.downStatus;
            networkStatusArray[0] = selfInfo;

            for (int i = 0; i < mUserSparseArray.size(); i++) {
                RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
                NERtcNetworkQualityInfo info = new NERtcNetworkQualityInfo();
                info.userId = userInfo.userId;
                info.upStatus = userInfo.upStatus;
                info.downStatus = userInfo.downStatus;
                networkStatusArray[i + 1] = info;
            }
            mStatsObserver.onNetworkQuality(networkStatusArray);
        } catch (Exception e) {
            Trace.w("NERtcImpl", "statsToObserver failed: " + e.getMessage());
        }
    }


    @Override
    public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType) {
        // The enum ordinal is the number logged and passed to onConnectionTypeChanged. Reordering
        // the enum would change the values callers receive.
        int type = connectionType.ordinal();
        Trace.i("NERtcImpl", "onConnectionTypeChanged connectionType: " + type + "  " + RtcConnectionType.toString(type));

        if (connectionType != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
            // The engine reconnects only when mStatus is 3. In any other state the change is only
            // logged. The callback below still fires for every change, including CONNECTION_NONE.
            if (mStatus == 3) {
                if (mRtcEngine != null) {
                    Trace.w("NERtcImpl", "onConnectionTypeChanged to: " + RtcConnectionType.toString(type) + " so call engine reconnect");
                    int ret = mRtcEngine.reconnect();
                    if (ret == 0) {
                        Trace.i("NERtcImpl", "reconnect success");
                    } else {
                        Trace.e("NERtcImpl", "reconnect failed: " + ret);
                    }
                }
            } else {
                Trace.w("NERtcImpl", "onConnectionTypeChanged to: " + RtcConnectionType.toString(type) + " but stats not joined , stats : " + mStatus);
            }
        }

        // 网络状态事件
        if (connectionType != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
            // A lost connection is not reported when it happens. Its timestamp is held until a
            // usable type arrives, then committed as a CONNECTION_NONE event with that earlier
            // time, followed by the new type with the current time. This keeps the two events in
            // order.
            if (mPreConnectionTimeMs != 0) {
                NetworkChangeEvent.commit(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE, mPreConnectionTimeMs);
                mPreConnectionTimeMs = 0;
            }
            NetworkChangeEvent.commit(connectionType, PluginManager.getEventTimestamp());
        } else {
            // Repeated CONNECTION_NONE callbacks overwrite the held time, so only the latest loss
            // is reported.
            mPreConnectionTimeMs = PluginManager.getEventTimestamp();
        }

        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onConnectionTypeChanged(type);
        }
    }

    /**
     * The state starts idle, so the first IDLE callback triggers no restore.
     */
    private int mPhoneState = TelephonyManager.CALL_STATE_IDLE;

    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (mRtcEngine != null) {
                        if (mPhoneState != TelephonyManager.CALL_STATE_IDLE) {
                            Trace.i("NERtcImpl", "PhoneState Listener , call off, reset speakerphoneOn after 2000ms");
                            restorePhone(mPhoneState);
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Trace.i("NERtcImpl", "PhoneState Listener , ringing : " + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Trace.i("NERtcImpl", "PhoneState Listener , off hook : " + incomingNumber);
                    if (mRtcEngine != null) {
                        // Local audio is stopped only if it was started, which leaves the flag for
                        // restorePhone to act on.
                        if (mUserSelf.isAudioStarted) {
                            Trace.i("NERtcImpl", "PhoneState Listener , call off, stop audioDevice");
                            stopLocalAudioInternal("PhoneState#CALL_STATE_OFFHOOK");
                        }
                    }
                    break;
            }
            // This is updated only after the switch, so the IDLE case still sees the previous
            // state. Restore runs only when leaving RINGING or OFFHOOK, not on repeated IDLE
            // callbacks.
            mPhoneState = state;
        }
    }

    private void restorePhone(final int preState) {
        // This runs 2000 ms later on the UI thread, so the engine is checked again inside. It may
        // have been released in the meantime.
        postOnUI(() -> {
            if (mRtcEngine != null) {
                if (mUserSelf.isSpeakerphoneOn && !mIsWiredHead) {
                    Trace.i("NERtcImpl", "PhoneState Listener , reset setSpeakerphone On ");
                    // Turning the speakerphone off and then on makes the engine apply the route
                    // again after the call. This is skipped when a wired headset is in use.
                    mRtcEngine.setSpeakerphoneOn(false);
                    mRtcEngine.setSpeakerphoneOn(true);
                }
                // Audio is restarted only after OFFHOOK, because that is the only state that stops
                // it. A call that only rang leaves the audio device running.
                if (mUserSelf.isAudioStarted && preState == TelephonyManager.CALL_STATE_OFFHOOK) {
                    Trace.i("NERtcImpl", "PhoneState Listener , call off, start audioDevice");
                    startLocalAudioInternal("restorePhone");
                }
                // 3: bluetooth audio route
                if (currentRouting == 3) {
                    Trace.i("NERtcImpl", "PhoneState Listener , call off, try restart bluetooth");
                    mRtcEngine.reconnectBlueTooth();
                }
            }
        }, 2000);
    }

    /**
     * Returns 30005 when the engine is missing and 30003 for an unknown effectId. The engine mix
     * task is removed before the mixer audio is stopped.
     */
    private int removeEffectMixTask(int effectId) {
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "removeEffectMixTask failed sdk uninitialized !");
            return 30005;
        }
        // The int effectId is widened to the long key of mAudioEffectTasks.
        RtcAudioTask audioMixingTask = mAudioEffectTasks.get(effectId);
        if (audioMixingTask == null) {
            Trace.e("NERtcImpl", "removeEffectMixTask failed, effectId does not exist");
            return 30003;
        }
        mRtcEngine.removeMixTask(audioMixingTask.taskId);
        stopAudioForMixerInternal(audioMixingTask);
        return 0;
    }

    @Override
    public void onStatsReport(String report) {

    }

    @Override
    public RTCStatsReportCommonInfo getCommonInfo() {
        RTCStatsReportCommonInfo commonInfo = new RTCStatsReportCommonInfo();
        // The default URL is used only when no statistics server was configured.
        if (mServerAddress != null && mServerAddress.statisticsServer != null) {
            commonInfo.serverUrl = mServerAddress.statisticsServer;
        } else {
            commonInfo.serverUrl = "https://stats.example/statics/report/common/form";
        }
        commonInfo.deviceId = DeviceUtils.getDeviceId(GlobalRef.applicationContext);
        commonInfo.sessionId = mSessionId;
        commonInfo.appKey = mAppkey;
        commonInfo.sdkVersion = "4.2.205";
        commonInfo.platform = "Android";
        return commonInfo;
    }

    @Override
    public RTCRenderFpsInfo[] getRenderFpsInfo() {
        // Only remote users are listed, since the local user is not in mUserSparseArray. Null, not
        // an empty array, is returned when there are no users, no subscribed streams, or any
        // failure.
        int len = mUserSparseArray.size();
        if (len == 0) {
            return null;
        }
        // Capacity is sized for two streams per user; more streams only grow the list.
        ArrayList<RTCRenderFpsInfo> fpsInfoArrayList = new ArrayList<>(len * 2);
        try {
            for (int i = 0; i < len; i++) {
                RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
                Collection<RtcUserInfo.VideoInfo> videoInfoMap = userInfo.videoMap.values();
                for (RtcUserInfo.VideoInfo videoInfo : videoInfoMap) {
                    // Unsubscribed streams are left out, so a user may add no entries at all.
                    if (!videoInfo.isVideoSubscribed) {
                        continue;
                    }

                    RTCRenderFpsInfo renderFpsInfo = new RTCRenderFpsInfo();
                    renderFpsInfo.uid = userInfo.userId;
                    renderFpsInfo.videoType = videoInfo.videoType;
                    renderFpsInfo.toRenderFps = videoInfo.toRenderFps;
                    renderFpsInfo.renderFps = videoInfo.renderFps;
                    fpsInfoArrayList.add(renderFpsInfo);
                }
            }
        } catch (Throwable e) {
            Trace.w("NERtcImpl", "getRenderFpsInfo failed: " + e.getMessage());
            return null;
        }

        if (fpsInfoArrayList.isEmpty()) {
            return null;
        }

        RTCRenderFpsInfo[] renderFpsInfoArray = new RTCRenderFpsInfo[fpsInfoArrayList.size()];
        fpsInfoArrayList.toArray(renderFpsInfoArray);
        return renderFpsInfoArray;
    }

    // channel state
    private boolean isAudience() {
        return rtcLoginParam.getUserRole() == 1;
    }

    ///////////////////// media /////////////////////////////////
    private void restartMedia(String reason) {
        // Audience members publish no local media, so nothing is restarted for them.
        if (isAudience()) {
            Trace.w("NERtcImpl", reason + " restartMedia error audience");
            return;
        }
        if (mUserSelf.isAudioStarted) {
            stopLocalAudioInternal("restartMedia#" + reason);
            startLocalAudioInternal("restartMedia#" + reason);
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        if (videoInfo.isVideoStarted) {
            stopLocalVideoInternal("restartMedia#" + reason);
            startLocalVideoInternal("restartMedia#" + reason);
        }

        RtcUserInfo.VideoInfo screenInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (screenInfo.isVideoStarted) {
            stopLocalScreenInternal("restartMedia#" + reason);
            // The screen share is restarted with its stored config, intent and callback.
            startLocalScreenInternal(screenInfo.screenConfig, screenInfo.screenIntent,
                    screenInfo.screenCallback, "restartMedia#" + reason);
        }

        // Mute state is applied after every restart so it covers the tracks started here.
        tryMuteAudioInternal();
        tryMuteVideoInternal();
    }

    //////////////////////// threading ////////////////////////////
    private void postOnRoomThread(Runnable runnable) {
        // On the room thread the runnable runs inline and finishes before this returns; from any
        // other thread it is queued.
        if (SharedThread.getRoom().getHandler().getLooper().getThread()
                == Thread.currentThread()) {
            runnable.run();
        } else {
            SharedThread.getRoom().getHandler().post(runnable);
        }
    }

    private void postOnMiscThreadDelay(Runnable runnable, long delay) {
        if (SharedThread.getRoom().getHandler().getLooper().getThread()
                == Thread.currentThread()) {
            runnable.run();
        } else {
            SharedThread.getMisc().getHandler().postDelayed(runnable, delay);
        }
    }

    public static long checkUid(long uid) {
        // 如果uid小于等于0，并且使用负数的uid，那么从uint 转为int64
        if (uid <= 0 && GlobalRef.enableNegativeUid) {
            // With negative uids enabled, a uid of zero or below keeps only its low 32 bits: -1
            // becomes 4294967295, and 0 stays 0.
            uid = ((long) uid) & 0xFFFFFFFFL;
        }
        return uid;
    }

    ////////////////////////CancelableTask start////////////////////////////////////

    private void cancelAllCancelableTask() {
        clearReconnectRunnable();
        // Each field is set to null before its task is cancelled, so anything reached from
        // cancel(), or a second pass, finds no pending task to cancel again.
        CancelableTask localJoinChannelTask = joinChannelTask;
        joinChannelTask = null;
        if (localJoinChannelTask != null) {
            localJoinChannelTask.cancel();
        }
        CancelableTask localSwitchChannelTask = switchChannelTask;
        switchChannelTask = null;
        if (localSwitchChannelTask != null) {
            localSwitchChannelTask.cancel();
        }
        CancelableTask localStartMediaRelayTask = startMediaRelayTask;
        startMediaRelayTask = null;
        if (localStartMediaRelayTask != null) {
            localStartMediaRelayTask.cancel();
        }
        CancelableTask localUpdateMediaRelayTask = updateMediaRelayTask;
        updateMediaRelayTask = null;
        if (localUpdateMediaRelayTask != null) {
            localUpdateMediaRelayTask.cancel();
        }
    }

    private void uploadLogTraceInfoOnce() {
        if (mRtcLogTrace != null) {
            UploadFileRequest.commit(
                    mOption.logDir, UploadType.LOG, mRtcLogTrace.getCid(), mRtcLogTrace.getUid());
            if (mCalledAudioDump) {
                UploadFileRequest.commit(mDumpPath, UploadType.AUDIO_DUMP, mRtcLogTrace.getCid(),
                        mRtcLogTrace.getUid());
            }
        }

        // The trace and dump flag are reset after committing, so a second call uploads nothing
        // until a new trace is set; the audio dump is only uploaded along with a log trace.
        mRtcLogTrace = null;
        mCalledAudioDump = false;
    }

    public static long tryGetLocalUid(long uid) {
        // uid 0 falls back to the local uid
        if (uid == 0) {
            Trace.w("NERtcImpl", "tryGetLocalUid , uid is 0 ,so use local uid");
            return GlobalRef.localUid;
        }
        return uid;
    }
}
