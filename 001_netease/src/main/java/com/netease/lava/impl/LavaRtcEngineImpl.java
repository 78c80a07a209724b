/*
 * Implements the engine API as a process-wide singleton that forwards almost every call to a
 * native engine through the handle nativeCreate returns, guarding most calls with
 * checkEngineInitialized and returning -100000 when no handle exists. initialize must run first:
 * it sets static audio defaults, sets up a shared EGL context and optional hardware codec
 * factories, creates the native engine and builds the resolution table. dispose reverses this,
 * after which initialize may run again. Video frames for each user id and source id pass through
 * ProxyVideoRender objects kept in mRenderSparseArray, so native streams and app renders can be
 * attached in either order. Camera, audio record/track and audio-route events arrive through the
 * implemented callback interfaces and are translated into sink or observer calls.
 */
package com.netease.lava.impl;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.lava.api.IAudioFrameFilter;
import com.netease.lava.api.IAudioProcessObserver;
import com.netease.lava.api.ILavaAudioProcessObserver;
import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCAudioFrameObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoCapturer;
import com.netease.lava.api.IVideoFrameFilter;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.IVideoSnapShot;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.api.model.RTCQosCompatParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.api.model.RTCSocksProxyOptions;
import com.netease.lava.api.model.RTCVideoCompatParam;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.audio.AudioDeviceCompatibility;
import com.netease.lava.audio.AudioDeviceUtils;
import com.netease.lava.audio.LavaAudioDeviceManager;
import com.netease.lava.base.util.CommonUtils;
import com.netease.lava.base.util.FileUtil;
import com.netease.lava.base.util.NativeLibLoader;
import com.netease.lava.base.util.NativeVersion;
import com.netease.lava.base.util.SystemPermissionUtils;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.beauty.NERtcBeauty;
import com.netease.lava.video.VideoCompatHelper;
import com.netease.lava.video.VideoHwHelper;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.CompatVideoCodecInfo;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.HardwareVideoDecoderFactory;
import com.netease.lava.webrtc.HardwareVideoEncoderFactory;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.Size;
import com.netease.lava.webrtc.SurfaceViewRenderer;
import com.netease.lava.webrtc.VideoSink;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioManager;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioRecord;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioTrack;
import com.netease.lava.webrtc.voiceengine.WebRtcAudioUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * 1、外部自定义视频采集。
 * 2、本地视频、屏幕共享。
 * 3、关于房间的操作，进房，退房。
 * 4、角色转变。
 * 5、订阅音视频。
 * 6、音视频控制(本端notify)。
 * 7、设置状态回调函数。
 * 8、设置流控信息。
 * 9、切换线路以及设置房间服务器地址。
 * 10、log采集、统计、上报等控制
 * 11、内部设备状态变更通知等（声卡、麦克风、摄像头）
 * 12、外部自定义视频渲染。
 * 13、音频回音消除、噪声抑制等。
 * 14、以及自定义音频的处理。
 * 15、音频测试，（音频采集播放数据的dump）
 */
public class LavaRtcEngineImpl extends ILavaRtcEngine implements LavaAudioDeviceManager.AudioManagerEvents, WebRtcAudioRecord.WebRtcAudioRecordStateCallback, WebRtcAudioTrack.WebRtcAudioTrackStateCallback, CameraVideoCapturer.CameraEventsHandler {

    private static final String TAG = "LavaRtcEngine";
    /**
     * User key under which the loopback proxy render is stored in mRenderSparseArray; -1 keeps it
     * apart from LOCAL_USER_ID, so loopback and local preview can both use the "video-default"
     * source id without sharing a proxy.
     */
    private final int LOOP_BACK_ID = -1;

    /**
     * User key for the local camera and screen-share proxies; the local SurfaceViewRenderer log
     * names begin with this 0 as well.
     */
    private final int LOCAL_USER_ID = 0;

    /**
     * Handle returned by nativeCreate; 0 means no engine exists. It is volatile so a value written
     * by initialize or dispose is seen by other threads that test it through
     * checkEngineInitialized.
     */
    private volatile long mNativeRtcEngine = 0;
    /**
     * Receives device-stage and device-error events translated from camera and audio record/track
     * callbacks; the same object is handed to nativeCreate. It is null after dispose, and each
     * method that forwards to it checks for null first.
     */
    private ILavaRTCEngineSink mSink;
    /**
     * Created in initialize, started by joinRoom and stopped by leaveRoom, dealLeaveRoom and
     * dispose; null before initialize and after dispose.
     */
    private LavaAudioDeviceManager mAudioDeviceManager;
    /**
     * App observer for audio route, volume and mode changes relayed from mAudioDeviceManager;
     * releaseAudioManager clears it.
     */
    private ILavaRTCAudioDeviceObserver mAudioDeviceObserver;

    /**
     * Single EGL base shared by the hardware codec factories and the beauty module; created lazily
     * by either getEglSharedContext overload and released in dispose.
     */
    private EglBase mEglBase;

    //<userid,<videosourceid,ProxyRender>>
    private LongSparseArray<HashMap<String, ProxyVideoRender>> mRenderSparseArray = new LongSparseArray<>();

    // for external video capturer
    private LavaExternalVideoCapturer mExternalVideoCapturer;

    /**
     * True only when createTrace ran for this engine, so dispose returns a trace it set up and
     * leaves the trace alone when initialize had no log path or needCreateTrace was false.
     */
    private boolean mIsTraceCreated = false;

    /**
     * Focus mode handed to mAudioDeviceManager.start on each joinRoom; setAudioFocusMode only
     * updates this field, so a change takes effect at the next join. Defaults to 2.
     */
    private int audioFocusMode = 2;

    // for external audio renderer
    private int mExternalAudioSampleRate = 0;
    /**
     * Together with the sample rate above, recorded by setExternalAudioRender and passed to each
     * pullExternalAudioFrame; both are 0 until set and are reset to 0 by initialize and dispose.
     */
    private int mExternalAudioChannels = 0;

    // for external audio source
    private boolean externalAudioEnable;

    //for support device
    private int mVideoCropMode = 0;
    /**
     * Per-resolution frame-rate string from the engine config; when it is null, setFpsByCompat
     * returns without touching frame rates.
     */
    private String fpsCompat = null;
    /**
     * Filled by buildResolutionMap during initialize; keys come from generateResKey and values are
     * the width and height written into encoder configs by setResByProfileAndCropMode.
     */
    private HashMap<String,Size> resolutionMap;



    /**
     * 单例模式
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, so the native library
         * load in the constructor happens lazily and only once, with the JVM's
         * class-initialization lock ensuring a single instance across threads.
         */
        static LavaRtcEngineImpl instance = new LavaRtcEngineImpl();
    }


    /**
     * Private so getInstance is the only way to obtain the engine; the native library is loaded
     * here, before any native method can be called.
     */
    private LavaRtcEngineImpl() {
        NativeLibLoader.loadLibrary("nertc_sdk");
    }

    public static LavaRtcEngineImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Order matters here: the version check throws an Error before anything is touched, a second
     * initialize without dispose throws, and static audio settings plus the shared EGL context are
     * set up before nativeCreate receives the config. Returns true only when nativeCreate produced
     * a non-zero handle.
     */
    public boolean initialize(Context context, RTCEngineConfig config, ILavaRTCEngineSink sink) {
        // 检查so版本号
        checkNativeLibrary();

        // A live handle means dispose was not called; throwing here keeps the existing native
        // engine from being overwritten by a second one.
        if (mNativeRtcEngine != 0) {
            throw new RuntimeException("LavaEngine is created and did not released");
        }

        // Cleared first; only createTrace below sets it back to true.
        mIsTraceCreated = false;
        // Only the application context is kept, via GlobalRef, and later permission checks in
        // startPreview, startAudio and startVideo read it from there.
        Context apContext = context.getApplicationContext();
        GlobalRef.init(apContext);

        // Trace creation, permission logging and common info are all skipped when no log path is
        // configured; a trace file is created only if the config also asks for it.
        String logPath = config.getLogPath();
        if (null != logPath) {
            if (config.needCreateTrace) {
                createTrace(logPath, config.getLogLevel());
            }
            SystemUtils.checkSelfPermission(apContext);
            CommonUtils.printCommonInfo();
            Trace.i(TAG, "lavaRtc engine create");
        }
        // Writes the config's audio source, stream type and mode into AudioDeviceCompatibility
        // statics and sets webrtc sample rate and stereo flags; it runs before nativeCreate so
        // these values are in place when the native engine starts.
        setAudioProfile(config);
        // Stores the per-resolution fps string that setFpsByCompat uses when an external capturer
        // is configured.
        setFpsCompat(config.getFpsPerRes());
        // Routes the bundled webrtc Java logging into Trace; dispose removes the injected logger
        // again.
        enableWebrtcJavaLog();

        // 设置共享的EGLContext
        EglBase.Context sharedContext = getEglSharedContext(config.getEglSharedContext());

        // hardware factory for encoder and decoder
        config.setEglSharedContext(sharedContext);
        // Installs hardware encoder and decoder factories on the config when allowed, before
        // nativeCreate receives it. The shared context passed here is mEglBase's own context, made
        // as a child of the app-supplied one unless mEglBase already existed, for example from an
        // earlier public getEglSharedContext call, in which case the app-supplied context is not
        // used.
        isNeedHardwareFactory(config, sharedContext, config.get1V1Mode());
        // Chooses CPU or GPU beauty processing from the config before any camera frames exist.
        isNeedGPUFaceBeauty(config);
        // Camera lifecycle events for capturers built from this config come back to this class's
        // CameraEventsHandler methods and from there to the sink.
        config.setCameraEventsHandler(this);
        // Created here but not started; joinRoom starts it with the current audioFocusMode.
        mAudioDeviceManager = LavaAudioDeviceManager.create(apContext);

        // Kept for the device callbacks below; the same sink also goes to the native engine on the
        // next line.
        mSink = sink;
        // 初始化engine
        mNativeRtcEngine = nativeCreate(apContext, config, sink);

        // 初始化外部音频渲染相关参数
        mExternalAudioSampleRate = 0;
        // External audio render format starts unset; setExternalAudioRender fills it before
        // pullExternalAudioFrame can use it.
        mExternalAudioChannels = 0;

        // 注册Audio采集/播放设备状态回调
        WebRtcAudioTrack.setStateCallback(this);
        // Record and track state callbacks are registered through static setters, so this
        // singleton receives device errors from WebRtcAudioRecord and WebRtcAudioTrack and passes
        // them on to the sink.
        WebRtcAudioRecord.setStateCallback(this);

        //构建分辨率表
        buildResolutionMap();
        // False means nativeCreate returned 0; most wrappers then reject calls through
        // checkEngineInitialized.
        return (mNativeRtcEngine != 0);
    }

    /**
     * Teardown runs in dependency order: the audio frame filter is cleared while the handle is
     * still valid, proxy renders are detached before the native engine goes away, and EGL, the
     * sink, beauty and logging follow. A second call finds the handle at 0 and skips
     * nativeDispose.
     */
    @Override
    public void dispose() {
        mExternalVideoCapturer = null;

        // Stops the audio device manager and clears the audio device observer before the engine is
        // destroyed.
        releaseAudioManager();
        // releaseObservers calls setAudioFrameFilter(null), which needs a non-zero handle, so it
        // must run before nativeDispose or it would only log an error.
        releaseObservers();
        // Clears every proxy's target and snapshot callback and empties the map, so a later
        // initialize starts with no renders attached.
        removeAllProxyRender();

        // The handle is set to 0 right after disposal, so guarded wrappers reject later calls with
        // their not-created result.
        if (mNativeRtcEngine != 0) {
            nativeDispose(mNativeRtcEngine);
            mNativeRtcEngine = 0;
        }

        // Released after the native engine, which received this context for its hardware codec
        // factories.
        if (null != mEglBase) {
            mEglBase.release();
            mEglBase = null;
        }

        mSink = null;

        // Beauty module state is torn down together with the engine, whether or not startBeauty
        // was called.
        NERtcBeauty.getInstance().destroyBeauty();
        disableWebrtcJavaLog();

        Trace.i(TAG, "lavaRtc engine dispose");
        // 析构Trace
        if (mIsTraceCreated) {
            Trace.ReturnTrace();
        }
        mIsTraceCreated = false;

        // reset
        mExternalAudioSampleRate = 0;
        // These reset so a new initialize starts with external audio off and no render format;
        // externalAudioEnable being false brings back the microphone permission check in
        // startAudio.
        mExternalAudioChannels = 0;
        externalAudioEnable = false;

    }

    /**
     * Loopback video goes to the proxy stored under LOOP_BACK_ID and "video-default", the one
     * setLoopBackVideoRender targets; disabling loopback does not remove that proxy from the map.
     */
    @Override
    public int localLoopBack(boolean enable) {
        Trace.i(TAG, "localLoopBack enable: " + enable);
        // -100000 is the result most wrappers here return when no engine exists; otherwise the
        // native result passes through unchanged.
        int ret = -100000;
        if (checkEngineInitialized()) {
            ProxyVideoRender proxyVideoRender = getProxyRender(LOOP_BACK_ID, "video-default");
            ret = nativeEnableLoopback(mNativeRtcEngine, enable, proxyVideoRender);
        }
        return ret;
    }

    /**
     * Any previous external capturer is released first, so at most one exists at a time. Its
     * presence makes startVideo skip the camera permission check and makes setVideoConfig derive
     * the profile from the capturer's quality. Returns null without an engine.
     */
    @Override
    public IVideoCapturer createExternalVideoCapturer() {
        Trace.i(TAG, "createExternalVideoCapturer");
        if (!checkEngineInitialized()) {
            return null;
        }
        destroyExternalVideoCapturer();
        // The capturer is bound to the native handle current at creation time.
        mExternalVideoCapturer = new LavaExternalVideoCapturer(mNativeRtcEngine);
        return mExternalVideoCapturer;
    }

    /**
     * Does nothing when no capturer exists; clearing the field restores camera-based behavior in
     * startVideo and setVideoConfig.
     */
    @Override
    public void destroyExternalVideoCapturer() {
        if (null != mExternalVideoCapturer) {
            Trace.i(TAG, "destroyExternalVideoCapturer");
            mExternalVideoCapturer.release();
            mExternalVideoCapturer = null;
        }
    }

    /**
     * Width and height are taken from the profile table with crop mode 0, because needCorp is
     * false, before the config goes to native. Screen frames are handed to the LOCAL_USER_ID
     * "screen-share-default" proxy that setScreenCastRender targets.
     */
    @Override
    public int startScreenCast(RTCVideoEncoderConfigure configure, Intent intent, MediaProjection.Callback callback) {
        setResByProfileAndCropMode(configure,false);
        Trace.i(TAG, "startScreenCast configure: " + configure + " Intent: " + intent + " callback: " + callback);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ProxyVideoRender proxyVideoRender = getProxyRender(LOCAL_USER_ID, "screen-share-default");
            ret = nativeStartScreenCast(mNativeRtcEngine, proxyVideoRender, configure, intent, callback);
        }
        return ret;
    }

    /**
     * Native capture is stopped first, then the screen-share proxy is detached and dropped, so a
     * later startScreenCast gets a fresh proxy with no target until setScreenCastRender is called
     * again.
     */
    @Override
    public int stopScreenCast() {
        Trace.i(TAG, "stopScreenCast ");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStopScreenCast(mNativeRtcEngine);
            removeProxyRender(LOCAL_USER_ID, "screen-share-default");
        }
        return ret;
    }

    /**
     * Camera permission is checked here even when an external capturer exists; a missing
     * permission returns -11 before native is touched. Preview frames use the local
     * "video-default" proxy, the same one startVideo and setLocalVideoRender use.
     */
    @Override
    public int startPreview(boolean frontCamera, int videoProfile) {
        Trace.i(TAG, "startPreview frontCamera: " + frontCamera + " videoProfile: " + videoProfile);
        int ret = -100000;
        if (checkEngineInitialized()) {
            if (!SystemPermissionUtils.checkCameraPermission(GlobalRef.applicationContext)){
                Trace.e(TAG, "no camera permission!");
                return -11;
            }
            ProxyVideoRender proxyVideoRender = getProxyRender(LOCAL_USER_ID, "video-default");
            ret = nativeStartPreview(mNativeRtcEngine, proxyVideoRender, frontCamera, videoProfile);
        }
        return ret;
    }

    /**
     * The beauty module is told about the switch after the native call, whatever that call
     * returned.
     */
    @Override
    public int switchCamera() {
        Trace.i(TAG, "switchCamera ");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSwitchCamera(mNativeRtcEngine);
            NERtcBeauty.getInstance().switchCamera();
        }
        return ret;
    }

    /**
     * Removing the local "video-default" proxy also drops the target set by setLocalVideoRender
     * and any pending snapshot callback, so the render must be set again before the next preview
     * or startVideo.
     */
    @Override
    public int stopPreview() {
        Trace.i(TAG, "stopPreview ");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStopPreview(mNativeRtcEngine);
            removeProxyRender(LOCAL_USER_ID, "video-default");
        }
        return ret;
    }

    /**
     * Returns the capturer object held by the native engine, cast to CameraVideoCapturer; null
     * when no engine exists.
     */
    @Override
    public CameraVideoCapturer getCamera() {
        return checkEngineInitialized() ? (CameraVideoCapturer) nativeGetCamera(mNativeRtcEngine) : null;
    }

    /**
     * Only retargets the proxy. Because getProxyRender creates it on demand, the render can be set
     * before or after startPreview or startVideo and both sides still meet in the same proxy
     * object. SurfaceViewRenderer views get a log name in the uid_sourceId form used for remote
     * renders.
     */
    @Override
    public int setLocalVideoRender(IVideoRender render) {
        Trace.i(TAG, "setLocalVideoRender:  " + render);
        int ret = -100000;
        if (checkEngineInitialized()) {
            targetProxyRender(LOCAL_USER_ID, "video-default", render);
            if (render instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) render).setLogName("0_video-default");
            }
            ret = 0;
        }
        return ret;
    }

    /**
     * Same retargeting as setLocalVideoRender, for the "screen-share-default" proxy under
     * LOCAL_USER_ID, with log name 0_screen-share-default.
     */
    @Override
    public int setScreenCastRender(IVideoRender render) {
        Trace.i(TAG, "setScreenCastRender:  " + render);
        int ret = -100000;
        if (checkEngineInitialized()) {
            targetProxyRender(LOCAL_USER_ID, "screen-share-default", render);
            if (render instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) render).setLogName("0_screen-share-default");
            }
            ret = 0;
        }
        return ret;
    }

    /**
     * The proxy is keyed by uid and sourceId exactly as subscribeVideo keys it, so both calls must
     * use the same sourceId string to share a proxy. The log name is uid_sourceId, for example
     * 1234_video-default.
     */
    @Override
    public int setRemoteVideoRender(IVideoRender render, long uid, String sourceId) {
        Trace.i(TAG, "setRemoteVideoRender uid: " + uid + "  render: " + render);
        int ret = -100000;
        if (checkEngineInitialized()) {
            targetProxyRender(uid, sourceId, render);

            if (render instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) render).setLogName(uid + "_" + sourceId);
            }

            ret = 0;
        }
        return ret;
    }

    /**
     * Targets the LOOP_BACK_ID proxy that localLoopBack hands to native; no log name is set for
     * loopback views.
     */
    @Override
    public int setLoopBackVideoRender(IVideoRender render) {
        Trace.i(TAG, "setLoopBackVideoRender:  " + render);
        int ret = -100000;
        if (checkEngineInitialized()) {
            targetProxyRender(LOOP_BACK_ID, "video-default", render);
            ret = 0;
        }
        return ret;
    }

    /**
     * The audio device manager is started before the native join, using audioFocusMode as last set
     * by setAudioFocusMode, default 2; the other start arguments are fixed at 0 and false.
     */
    @Override
    public int joinRoom(RTCLoginParam loginParam) {
        Trace.i(TAG, "joinRoom : " + loginParam);
        int ret = -100000;
        if (checkEngineInitialized()) {
            if (null != mAudioDeviceManager) {
                mAudioDeviceManager.start(0, false, this, audioFocusMode);
            }
            ret = nativeJoinRoom(mNativeRtcEngine, loginParam);
        }

        return ret;
    }

    /**
     * The relay list goes to native unchanged; updateMediaRelay and stopMediaRelay below follow
     * the same guard-and-forward shape.
     */
    @Override
    public int startMediaRelay(ArrayList<RTCMediaRelayParam> param) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStartMediaRelay(mNativeRtcEngine,param);
        }

        return ret;
    }

    @Override
    public int updateMediaRelay(ArrayList<RTCMediaRelayParam> param) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUpdateMediaRelay(mNativeRtcEngine,param);
        }

        return ret;
    }

    @Override
    public int stopMediaRelay() {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStopMediaRelay(mNativeRtcEngine);
        }

        return ret;
    }


    /**
     * The role value is passed to native as is, without any check in Java.
     */
    @Override
    public int changeUserRole(int role) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeChangeUserRole(mNativeRtcEngine, role);
        }
        return ret;
    }

    /**
     * The audio device manager is stopped before the engine check, so it stops even when no native
     * engine exists; the native leave then receives the caller's reason code.
     */
    @Override
    public int leaveRoom(int reason) {
        Trace.i(TAG, "leaveRoom reason: " + reason);
        if (null != mAudioDeviceManager) {
            mAudioDeviceManager.stop();
        }
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeLeaveRoom(mNativeRtcEngine, reason);
        }
        return ret;
    }

    @Override
    public int reconnect() {
        Trace.i(TAG, "reconnect");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeReconnect(mNativeRtcEngine);
        }
        return ret;
    }

    /**
     * When setExternalAudioSource has enabled an external source the microphone permission check
     * is skipped; otherwise a missing permission returns -11 before the native start.
     */
    @Override
    public int startAudio(int audioStreamActionType) {
        Trace.i(TAG, "startAudio audioStreamActionType: " + audioStreamActionType);
        int ret = -100000;
        if (checkEngineInitialized()) {
            if (!externalAudioEnable && !SystemPermissionUtils.checkAudioPermission(GlobalRef.applicationContext)) {
                Trace.e(TAG, "no audio permission!");
                return -11;
            }
            ret = nativeStartAudio(mNativeRtcEngine, audioStreamActionType);
        }
        return ret;
    }

    /**
     * The action type is passed through to native unchanged, mirroring startAudio, but no
     * permission check applies here.
     */
    @Override
    public int stopAudio(int audioStreamActionType) {
        Trace.i(TAG, "stopAudio audioStreamActionType: " + audioStreamActionType);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStopAudio(mNativeRtcEngine, audioStreamActionType);
        }
        return ret;
    }

    /**
     * Per-user audio subscription; the ASL variants below act without a user id.
     */
    @Override
    public int subscribeAudio(long userId) {
        Trace.i(TAG, "subscribeAudio userId: " + userId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSubscribeAudio(mNativeRtcEngine, userId);
        }
        return ret;
    }

    @Override
    public int unsubscribeAudio(long userId) {
        Trace.i(TAG, "unsubscribeAudio userId: " + userId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUnsubscribeAudio(mNativeRtcEngine, userId);
        }
        return ret;
    }

    @Override
    public int subscribeASLAudio() {
        Trace.i(TAG, "subscribeASLAudio");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSubscribeASLAudio(mNativeRtcEngine);
        }
        return ret;
    }

    @Override
    public int unsubscribeASLAudio() {
        Trace.i(TAG, "unsubscribeASLAudio");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUnsubscribeASLAudio(mNativeRtcEngine);
        }
        return ret;
    }


    @Override
    public int muteAudio() {
        Trace.i(TAG, "muteAudio ");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeMuteAudio(mNativeRtcEngine);
        }
        return ret;
    }

    @Override
    public int unMuteAudio() {
        Trace.i(TAG, "unMuteAudio ");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUnMuteAudio(mNativeRtcEngine);
        }
        return ret;
    }

    /**
     * Camera permission is required only when no external capturer exists. The beauty module is
     * told which camera is used before native starts, and frames go to the local "video-default"
     * proxy shared with startPreview.
     */
    @Override
    public int startVideo(boolean frontCamera) {
        Trace.i(TAG, "startVideo frontCamera: " + frontCamera);
        int ret = -100000;
        if (checkEngineInitialized()) {
            if (null == mExternalVideoCapturer && !SystemPermissionUtils.checkCameraPermission(GlobalRef.applicationContext)) {
                Trace.e(TAG, "no camera permission!");
                return -11;
            }
            ProxyVideoRender proxyVideoRender = getProxyRender(LOCAL_USER_ID, "video-default");
            NERtcBeauty.getInstance().setCameraID(frontCamera);
            ret = nativeStartVideo(mNativeRtcEngine, proxyVideoRender, frontCamera);
        }
        return ret;
    }

    /**
     * Without an external capturer, the caller's profile and the current crop mode set width and
     * height, e.g. profile 3 with crop mode 2 becomes 960x720. With one, sizes are resolved a
     * second time after the profile is replaced by the one closest in pixel count to the
     * capturer's quality, using crop mode 0 and the fps table.
     */
    @Override
    public int setVideoConfig(RTCVideoEncoderConfigure configure) {
        setResByProfileAndCropMode(configure,null == mExternalVideoCapturer);
        Trace.i(TAG, "setVideoConfig: " + configure);
        int ret = -100000;
        if (checkEngineInitialized()) {
            if(null != mExternalVideoCapturer){
                // Example: a capturer quality of 307200 pixels, i.e. 640x480, maps to profile 2,
                // as traced in findClosestProfile.
                int videoProfile = findClosestProfile(mExternalVideoCapturer.getQuality());
                configure.setProfile(videoProfile);
                // This branch only runs with an external capturer set, so needCorp is false and
                // crop mode 0 applies; for profile 2 that gives 640x480.
                setResByProfileAndCropMode(configure,null == mExternalVideoCapturer);
                // Frame rates are replaced from the fps table only on this path, using the width
                // and height just written.
                setFpsByCompat(configure,fpsCompat);
            }
            ret = nativeSetVideoConfig(mNativeRtcEngine, configure);
        }
        return ret;
    }

    /**
     * Overwrites the config's width and height from resolutionMap when the native check returns
     * non-zero; a 0 result leaves the caller's sizes as they are. Crop mode is mVideoCropMode only
     * when needCorp is true, otherwise 0. Example: profile 1, mVideoCropMode 3 and needCorp true
     * give key profile_1&cropMode_3 and 240x240; with needCorp false the key is
     * profile_1&cropMode_0 and 320x240.
     */
    private void setResByProfileAndCropMode(RTCVideoEncoderConfigure configure,boolean needCorp){
        if(nativeIsValidByEncodeConfig(mNativeRtcEngine,configure) == 0){
            return;
        }
        int videoCropMode = needCorp ? mVideoCropMode : 0;
        String key = generateResKey(configure.getProfile(), videoCropMode);
        Size res = resolutionMap.get(key);
        // A missing key falls back to 640x480 and logs the key that was not found.
        if(null == res){
            res = new Size(640,480);
            Trace.e(TAG,"setResByProfileAndCropMode err , find null , key : " + key);
        }
        configure.setWidth(res.width);
        configure.setHeight(res.height);
    }

    // key: profile 0~4, cropMode 0~3
    private void buildResolutionMap(){
        // Five profiles by four crop modes, 20 entries in all. Crop mode 0 gives 4:3 sizes for
        // profiles 0 to 2 and 16:9 for 3 and 4.
        resolutionMap = new HashMap<>();
        resolutionMap.put(generateResKey(4, 0),new Size(1920,1080));
        resolutionMap.put(generateResKey(3, 0),new Size(1280,720));
        resolutionMap.put(generateResKey(2, 0),new Size(640,480));
        resolutionMap.put(generateResKey(1, 0),new Size(320,240));
        resolutionMap.put(generateResKey(0, 0),new Size(160,120));

        // Crop mode 3 is square, with the short side of the matching crop mode 0 size, e.g.
        // 1920x1080 becomes 1080x1080.
        resolutionMap.put(generateResKey(4, 3),new Size(1080,1080));
        resolutionMap.put(generateResKey(3, 3),new Size(720,720));
        resolutionMap.put(generateResKey(2, 3),new Size(480,480));
        resolutionMap.put(generateResKey(1, 3),new Size(240,240));
        resolutionMap.put(generateResKey(0, 3),new Size(120,120));

        // Crop mode 2 keeps crop mode 0 sizes for profiles 0 to 2 and widens 3 and 4 to 4:3 at the
        // same height, e.g. 1280x720 becomes 960x720.
        resolutionMap.put(generateResKey(4, 2),new Size(1440,1080));
        resolutionMap.put(generateResKey(3, 2),new Size(960,720));
        resolutionMap.put(generateResKey(2, 2),new Size(640,480));
        resolutionMap.put(generateResKey(1, 2),new Size(320,240));
        resolutionMap.put(generateResKey(0, 2),new Size(160,120));


        // Crop mode 1 keeps profiles 3 and 4 at 16:9 and gives profiles 0 to 2 16:9 heights at the
        // same width, e.g. 640x480 becomes 640x360.
        resolutionMap.put(generateResKey(4, 1),new Size(1920,1080));
        resolutionMap.put(generateResKey(3, 1),new Size(1280,720));
        resolutionMap.put(generateResKey(2, 1),new Size(640,360));
        resolutionMap.put(generateResKey(1, 1),new Size(320,180));
        resolutionMap.put(generateResKey(0, 1),new Size(160,90));
    }

    /**
     * Out-of-range inputs are clamped rather than rejected: a profile outside 0..4 becomes 2 and a
     * crop mode outside 0..3 becomes 0, so every key produced is one buildResolutionMap fills.
     * Example: (7, 5) gives profile_2&cropMode_0, which maps to 640x480.
     */
    private String generateResKey(int profile,int cropMode){
        if(profile < 0 || profile > 4){
            profile = 2;
        }
        if(cropMode < 0 || cropMode > 3){
            cropMode = 0;
        }
        return "profile_" + profile + "&cropMode_" + cropMode;
    }


    /**
     * Shares the local "video-default" proxy with startPreview, so stopping video also detaches
     * the local render used by the preview.
     */
    @Override
    public int stopVideo() {
        Trace.i(TAG, "stopVideo ");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStopVideo(mNativeRtcEngine);
            removeProxyRender(LOCAL_USER_ID, "video-default");
        }
        return ret;
    }

    /**
     * Gets or creates the proxy for this user and source before the native subscribe, so a render
     * set earlier with setRemoteVideoRender is already the proxy's target when native receives it.
     */
    @Override
    public int subscribeVideo(long userId, int videoProfile, String sourceId) {
        Trace.i(TAG, "subscribeVideo userId: " + userId + " videoProfile: " + videoProfile + " sourceId: " + sourceId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ProxyVideoRender proxyVideoRender = getProxyRender(userId, sourceId);
            ret = nativeSubscribeVideo(mNativeRtcEngine, proxyVideoRender, userId, videoProfile, sourceId);
        }
        return ret;
    }

    /**
     * Native unsubscribe runs first, then the proxy for that user and source is detached and
     * removed; the user's whole entry goes when it held the last source.
     */
    @Override
    public int unsubscribeVideo(long userId, String sourceId) {
        Trace.i(TAG, "unsubscribeVideo userId: " + userId + " sourceId: " + sourceId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUnsubscribeVideo(mNativeRtcEngine, userId, sourceId);
            removeProxyRender(userId, sourceId);
        }
        return ret;
    }

    @Override
    public int muteVideo() {
        Trace.i(TAG, "muteVideo ");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeMuteVideo(mNativeRtcEngine);
        }
        return ret;
    }

    @Override
    public int unMuteVideo() {
        Trace.i(TAG, "unMuteVideo ");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUnMuteVideo(mNativeRtcEngine);
        }
        return ret;
    }

    @Override
    public int muteRemoteAudio(long userId) {
        Trace.i(TAG, "muteRemoteAudio: " + userId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeMuteRemoteAudio(mNativeRtcEngine, userId);
        }
        return ret;
    }

    @Override
    public int unMuteRemoteAudio(long userId) {
        Trace.i(TAG, "unMuteRemoteAudio: " + userId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUnMuteRemoteAudio(mNativeRtcEngine, userId);
        }
        return ret;
    }

    /**
     * Per-source remote video mute; unlike unsubscribeVideo it leaves the proxy and its render in
     * place.
     */
    @Override
    public int muteRemoteVideo(long userId, String sourceId) {
        Trace.i(TAG, "muteRemoteVideo: " + userId + " sourceId: " + sourceId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeMuteRemoteVideo(mNativeRtcEngine, userId, sourceId);
        }
        return ret;
    }

    @Override
    public int unMuteRemoteVideo(long userId, String sourceId) {
        Trace.i(TAG, "unMuteRemoteVideo: " + userId + " sourceId: " + sourceId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUnMuteRemoteVideo(mNativeRtcEngine, userId, sourceId);
        }
        return ret;
    }

    /**
     * The observer goes straight to native and this class keeps no reference to it, so replacing
     * or clearing it happens only through this call.
     */
    @Override
    public int setStatsObserver(ILavaRTCStatsObserver observer) {
        Trace.i(TAG, "setStatsObserver:  " + observer);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetStatsObserver(mNativeRtcEngine, observer);
        }
        return ret;
    }

    @Override
    public int setStatsReportCallback(ILavaRTCStatsReportCallback callback) {
        Trace.i(TAG, "setStatsReportCallback:  " + callback);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetStatsReportCallback(mNativeRtcEngine, callback);
        }
        return ret;
    }

    /**
     * Returns 0 even before initialize, since nothing native is called.
     */
    @Override
    public int setAudioFocusMode(int focusMode) {
        Trace.i(TAG, "setAudioFocusMode: " + focusMode);
        audioFocusMode = focusMode;
        return 0;
    }

    @Override
    public int startAudioDump(String filepath, long maxFileSize) {
        Trace.i(TAG, "startAudioDump  filepath: " + filepath + " maxFileSize: " + maxFileSize);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStartAudioDump(mNativeRtcEngine, filepath, maxFileSize);
        }
        return ret;
    }

    @Override
    public int stopAudioDump() {
        Trace.i(TAG, "stopAudioDump  ");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStopAudioDump(mNativeRtcEngine);
        }
        return ret;
    }

    /**
     * Forwards to the native voice-changer preset call, whose name the trace text uses.
     */
    @Override
    public int setAudioEffectPreset(int type) {
        Trace.i(TAG, "setLocalVoiceChangerPreset:" + type);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetLocalVoiceChangerPreset(mNativeRtcEngine, type);
        }
        return ret;
    }

    @Override
    public int setVoiceBeautifierPreset(int type) {
        Trace.i(TAG, "setVoiceBeautifierPreset:" + type);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetVoiceBeautifierPreset(mNativeRtcEngine, type);
        }
        return ret;
    }

    @Override
    public int setLocalVoicePitch(double pitch) {
        Trace.i(TAG, "setLocalVoicePitch:" + pitch);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetLocalVoicePitch(mNativeRtcEngine, pitch);
        }
        return ret;
    }

    @Override
    public int setLocalVoiceEqualizations(int[] bandGain) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetLocalVoiceEqualizations(mNativeRtcEngine, bandGain);
        }
        return ret;
    }


    @Override
    public int setVideoDump(String type, int mode, long maxFileSize, int yuv_interval) {
        Trace.i(TAG, "setVideoDump  type: " + type + " mode: " + mode + " maxFileSize: " + maxFileSize + " yuv_interval: " + yuv_interval);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetVideoDump(mNativeRtcEngine, type, mode, maxFileSize, yuv_interval);
        }
        return ret;
    }

    @Override
    public int updateServerURL(RTCServerParam serverParam) {
        Trace.i(TAG, "updateServerURL: " + serverParam);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUpdateServerURL(mNativeRtcEngine, serverParam);
        }
        return ret;
    }

    /**
     * Relay server settings are sent through the native ICE server update.
     */
    @Override
    public int updateRelayServerURL(RTCIceServerParam iceServerParam) {
        Trace.i(TAG, "updateRelayServerURL: " + iceServerParam);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUpdateIceServerURLs(mNativeRtcEngine, iceServerParam);
        }
        return ret;
    }

    @Override
    public int updateSocksProxy(RTCSocksProxyOptions proxyOptions) {
        Trace.i(TAG, "updateSocksProxy: " + proxyOptions);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUpdateSocksProxy(mNativeRtcEngine, proxyOptions);
        }
        return ret;
    }

    @Override
    public int setStatsInterval(int interval) {
        Trace.i(TAG, "setStatsInterval: " + interval);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetStatsInterval(mNativeRtcEngine, interval);
        }
        return ret;
    }

    @Override
    public int setLogStatsFrequency(int frequency) {
        Trace.i(TAG, "setLogStatsFrequency: " + frequency);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetLogStatsFrequency(mNativeRtcEngine, frequency);
        }
        return ret;
    }

    @Override
    public int setAudioLevelCallbackInterval(int interval) {
        Trace.i(TAG, "setAudioLevelCallbackInterval: " + interval);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetAudioLevelCallbackInterval(mNativeRtcEngine, interval);
        }
        return ret;
    }

    /**
     * The mode is stored before the engine check, so it shapes later width and height lookups in
     * setVideoConfig even when the native call is skipped.
     */
    @Override
    public int setVideoCropMode(int mode) {
        mVideoCropMode = mode;
        Trace.i(TAG, "setVideoCropMode: " + mode);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetVideoCropMode(mNativeRtcEngine, mode);
        }
        return ret;
    }

    @Override
    public int setVideoColorFormat(int colorFormat) {
        Trace.i(TAG, "setVideoColorFormat: " + colorFormat);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetVideoColorFormat(mNativeRtcEngine, colorFormat);
        }
        return ret;
    }

    @Override
    public int setEncrypt(boolean enable) {
        Trace.i(TAG, "setEncrypt: " + enable);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetEncrypt(mNativeRtcEngine, enable);
        }
        return ret;
    }

    @Override
    public int setLiveStreamEnable(boolean enable) {
        Trace.i(TAG, "setLiveStreamEnable: " + enable);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetLiveStreamEnable(mNativeRtcEngine, enable);
        }
        return ret;
    }

    @Override
    public int setPlayoutDeviceMute(boolean enable) {
        Trace.i(TAG, "setPlayoutDeviceMute: " + enable);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetPlayoutDeviceMute(mNativeRtcEngine, enable);
        }
        return ret;
    }

    @Override
    public int setRecordDeviceMute(boolean enable) {
        Trace.i(TAG, "setRecordDeviceMute: " + enable);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetRecordDeviceMute(mNativeRtcEngine, enable);
        }
        return ret;
    }

    @Override
    public int setRecordSignalVolume(int volume) {
        Trace.i(TAG, "setRecordSignalVolume: " + volume);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetRecordSignalVolume(mNativeRtcEngine, volume);
        }
        return ret;
    }

    @Override
    public int setPlayoutSignalVolume(int volume) {
        Trace.i(TAG, "setPlayoutSignalVolume: " + volume);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetPlayoutSignalVolume(mNativeRtcEngine, volume);
        }
        return ret;
    }

    @Override
    public int setRecordParam(RTCRecordParam param) {
        Trace.i(TAG, "setRecordParam: " + param);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetRecordParam(mNativeRtcEngine, param);
        }
        return ret;
    }

    @Override
    public int setASLModeOn(boolean on) {
        Trace.i(TAG, "setASLModeOn: " + on);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetASLModeOn(mNativeRtcEngine, on);
        }
        return ret;
    }

    /**
     * Handled entirely by the audio device manager, without the native engine; returns 0 even when
     * the manager does not exist.
     */
    @Override
    public int setAudioBlueToothSCO(boolean blueToothSCO) {
        Trace.i(TAG, "setAudioBlueToothSCO blueToothSCO:  " + blueToothSCO);
        if (null != mAudioDeviceManager) {
            mAudioDeviceManager.setAudioBlueToothSCO(blueToothSCO);
        }
        return 0;
    }

    /**
     * The mode goes to the audio device manager only, not to native; returns 0 either way.
     */
    @Override
    public int setAudioMode(int audioMode) {
        Trace.i(TAG, "setAudioMode: " + audioMode);
        if (null != mAudioDeviceManager) {
            mAudioDeviceManager.setMode(audioMode);
        }
        return 0;
    }

    @Override
    public int setAecType(int type, int audioSource, int audioStreamType) {
        Trace.i(TAG, "setAecType: " + type + " audioSource: " + audioSource + " audioStreamType: " + audioStreamType);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetAecType(mNativeRtcEngine, type, audioSource, audioStreamType);
        }
        return ret;
    }

    @Override
    public int setHowlingFlag(boolean howlingFlag) {
        Trace.i(TAG, "setHowlingFlag: " + howlingFlag);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetHowlingFlag(mNativeRtcEngine, howlingFlag);
        }
        return ret;
    }

    @Override
    public int setAiNSEnable(boolean aiNSEnable) {
        Trace.i(TAG, "setAiNSEnable: " + aiNSEnable);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetAinsEnable(mNativeRtcEngine, aiNSEnable);
        }
        return ret;
    }

    @Override
    public int setAgcType(int type) {
        Trace.i(TAG, "setAgcType: " + type);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetAgcType(mNativeRtcEngine, type);
        }
        return ret;
    }

    @Override
    public int setNsType(int type) {
        Trace.i(TAG, "setNsType: " + type);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetNsType(mNativeRtcEngine, type);
        }
        return ret;
    }

    @Override
    public int setEarphone(boolean on) {
        Trace.i(TAG, "setEarphone: " + on);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetEarphone(mNativeRtcEngine, on);
        }
        return ret;
    }

    @Override
    public int setIsAudioMix(boolean on) {
        Trace.i(TAG, "setIsAudioMix: " + on);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetIsAudioMix(mNativeRtcEngine, on);
        }
        return ret;
    }

    @Override
    public int setAudioSource(int audioSource) {
        Trace.i(TAG, "setAudioSource: " + audioSource);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetAudioSource(mNativeRtcEngine, audioSource);
        }
        return ret;
    }

    /**
     * externalAudioEnable is updated whatever the native call returned, and it decides whether
     * startAudio checks the microphone permission.
     */
    @Override
    public int setExternalAudioSource(boolean enabled, int sample_rate, int channels) {
        Trace.i(TAG, "setExternalAudioSource enable: " + enabled + " sampleRate:" + sample_rate + " channel:" + channels);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetExternalAudioSource(mNativeRtcEngine, enabled, sample_rate, channels);
            externalAudioEnable = enabled;
        }
        return ret;
    }

    /**
     * Returns -1 rather than -100000 when no engine exists, and writes no trace line.
     */
    @Override
    public int pushExternalAudioFrame(byte[] buffer, int samplesPerChannel, int sampleRate, int numChannels) {
        int ret = -1;
        if (checkEngineInitialized()) {
            ret = nativePushExternalAudioFrame(mNativeRtcEngine, buffer, samplesPerChannel, sampleRate, numChannels);
        }
        return ret;
    }

    /**
     * The format is stored before the native call and even when enable is false; each
     * pullExternalAudioFrame reuses it.
     */
    @Override
    public int setExternalAudioRender(boolean enable, int sampleRate, int channels) {
        Trace.i(TAG, "setExternalAudioRender enable: " + enable + " sampleRate:" + sampleRate + " channel:" + channels);
        int ret = -100000;
        if (checkEngineInitialized()) {
            mExternalAudioSampleRate = sampleRate;
            mExternalAudioChannels = channels;
            ret = nativeSetExternalAudioRender(mNativeRtcEngine, enable, sampleRate, channels);
        }
        return ret;
    }

    /**
     * The caller's buffer and byte length go to native with the stored rate and channel count,
     * both 0 if setExternalAudioRender was never called.
     */
    @Override
    public int pullExternalAudioFrame(ByteBuffer buffer, int lengthInByte) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativePullExternalAudioFrame(mNativeRtcEngine, buffer,
                    mExternalAudioSampleRate, mExternalAudioChannels, lengthInByte);
        }
        return ret;
    }

    /**
     * Also called by setSpeakerphoneOn to move the stream type along with the audio mode.
     */
    @Override
    public int setAudioStreamType(int audioStreamType) {
        Trace.i(TAG, "setAudioStreamType: " + audioStreamType);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetAudioStreamType(mNativeRtcEngine, audioStreamType);
        }
        return ret;
    }

    @Override
    public int getAudioProcessingParam(RTCAudioProcessingParam param) {
        Trace.i(TAG, "getAudioProcessingParam: " + param);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeGetAudioProcessingParam(mNativeRtcEngine, param);
        }
        return ret;
    }

    /**
     * The statics are written before the native call, even if native then rejects the parameters;
     * setSpeakerphoneOn reads the mode and stream type from them.
     */
    @Override
    public int setAudioProcessingParam(RTCAudioProcessingParam param) {
        Trace.i(TAG, "setAudioProcessingParam: " + param);
        int ret = -100000;
        if (checkEngineInitialized()) {
            //需要传递给AudioDeviceManager
            AudioDeviceCompatibility.audioSource = param.getAudioSource();
            AudioDeviceCompatibility.streamType = param.getAudioStreamType();
            AudioDeviceCompatibility.audioMode = param.getAudioMode();
            ret = nativeSetAudioProcessingParam(mNativeRtcEngine, param);
        }
        return ret;
    }

    @Override
    public int setVideoCompatParam(RTCVideoCompatParam param) {
        Trace.i(TAG, "setVideoCompatParam profile: " + param.getProfile() + " preset: " + param.getPreset());
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetVideoCompatParam(mNativeRtcEngine, param);
        }
        return ret;
    }

    @Override
    public int setQosCompatParam(RTCQosCompatParam param) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetQosCompatParam(mNativeRtcEngine, param);
        }
        return ret;
    }

    /**
     * Native fills a fresh RTCCompatParam from the JSON; it is returned only when native reports
     * 0, otherwise null, also when no engine exists.
     */
    @Override
    public RTCCompatParam convertCompatParam(String json) {
        if (checkEngineInitialized()) {
            RTCCompatParam param = new RTCCompatParam();
            int ret = nativeConvertCompatParam(mNativeRtcEngine, param, json);
            if (ret == 0) {
                return param;
            }
        }
        return null;
    }

    @Override
    public int setChannelProfile(int channelProfile) {
        Trace.i(TAG, "setChannelProfile : " + channelProfile);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetChannelProfile(mNativeRtcEngine, channelProfile);
        }
        return ret;
    }

    /**
     * Java-side webrtc audio defaults are updated before native, with the samplerate index mapped
     * by updateWebRtcAudioManager: 0 or 1 gives 16000 Hz, 2 gives 48000.
     */
    @Override
    public int updateAudioProfile(RTCAudioProfileParam param) {
        Trace.i(TAG, "updateAudioProfile : " + param);
        int ret = -100000;
        if (checkEngineInitialized()) {
            updateWebRtcAudioManager(param.getAudioSamplerate(), param.isAudioUseStereoSender(), param.isAudioUseStereoReceiver());
            ret = nativeUpdateAudioProfile(mNativeRtcEngine, param);
        }
        return ret;
    }

    @Override
    public int setVideoPubMode(int mode) {
        Trace.i(TAG, "setVideoPubMode : " + mode);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetVideoPubMode(mNativeRtcEngine, mode);
        }
        return ret;
    }

    /**
     * The output device choice goes to native, whereas setSpeakerphoneOn works through the audio
     * device manager.
     */
    @Override
    public int setAudioOutputDevice(int outputDevice) {
        Trace.i(TAG, "setAudioOutputDevice : " + outputDevice);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetAudioOutputDevice(mNativeRtcEngine, outputDevice);
        }
        return ret;
    }

    /**
     * Creates a standalone EglBase on first use when initialize has not made one; later callers,
     * startBeauty included, share that same context until dispose releases it.
     */
    @Override
    public EglBase.Context getEglSharedContext() {
        if (null == mEglBase) {
            mEglBase = EglBase.create();
        }
        return mEglBase.getEglBaseContext();
    }

    /**
     * Builds mEglBase as a child of the given context only when none exists yet; an existing
     * EglBase is kept and the argument is then ignored.
     */
    private EglBase.Context getEglSharedContext(EglBase.Context sharedContext) {
        if (null == mEglBase) {
            mEglBase = EglBase.create(sharedContext);
        }
        return mEglBase.getEglBaseContext();
    }

    /**
     * Stored without an engine check; releaseAudioManager clears it during dispose.
     */
    @Override
    public void setAudioDeviceObserver(ILavaRTCAudioDeviceObserver observer) {
        mAudioDeviceObserver = observer;
    }

    /**
     * Device 0 is the default that setSpeakerphoneOn(true) selects, so this reports whether that
     * device is the current selection.
     */
    @Override
    public boolean isSpeakerphoneOn() {
        return mAudioDeviceManager.getSelectedAudioDevice() == 0;
    }

    /**
     * Works from the configured AudioDeviceCompatibility mode and stream type. If the mode is not
     * 3, turning the speaker on re-applies the configured mode and stream type, while turning it
     * off forces mode 3 and stream type 0. When the mode is already 3 only the default device
     * changes: 0 for on, 2 for off.
     */
    @Override
    public int setSpeakerphoneOn(boolean enable) {
        //如果要重置audioMode，则mode/streamType都需要调整，两者不匹配可能会出现异常
        int audioMode = AudioDeviceCompatibility.audioMode;
        int streamType = AudioDeviceCompatibility.streamType;
        // 3: MODE_IN_COMMUNICATION
        if (audioMode != 3) {
            if (enable){
                mAudioDeviceManager.setMode(audioMode);
                Trace.w(TAG,"setSpeakerphoneOn true but audio mode is not MODE_IN_COMMUNICATION so reset audio mode to "
                        + AudioDeviceUtils.audioModeToString(audioMode) + " streamType to " + streamType);
                // setAudioStreamType goes through the engine check, so without an engine the mode
                // changes but the stream type is not sent to native.
                setAudioStreamType(streamType);
            }else {
                mAudioDeviceManager.setMode(3);
                Trace.w(TAG,"setSpeakerphoneOn false but audio mode is not MODE_IN_COMMUNICATION so change audio mode to MODE_IN_COMMUNICATION streamType to STREAM_VOICE_CALL");
                // Stream type 0 is set only when it differs, which avoids a redundant native call.
                if (streamType != 0){
                    setAudioStreamType(0);
                }

            }
        }

        mAudioDeviceManager.setDefaultAudioDevice(enable ? 0 : 2);
        return 0;
    }

    /**
     * Set statically on the capturer observer, with no engine check, so it can be installed before
     * initialize.
     */
    @Override
    public void setVideoFrameFilter(IVideoFrameFilter videoFrameFilter) {
        Trace.i(TAG, "setVideoFrameFilter: " + videoFrameFilter);
        LavaNativeCapturerObserver.setFilter(videoFrameFilter);
    }

    /**
     * The app filter is wrapped in an adapter for the native observer interface; null clears it,
     * which is how dispose releases it.
     */
    @Override
    public int setAudioFrameFilter(IAudioFrameFilter audioFrameFilter) {
        Trace.i(TAG, "setAudioFrameFilter: " + audioFrameFilter);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetAudioFrameObserver(mNativeRtcEngine, null == audioFrameFilter ? null : new LavaAudioFrameFilterAdapter(audioFrameFilter));
        }
        return ret;
    }

    /**
     * Same wrapping as setAudioFrameFilter, for audio processing callbacks.
     */
    @Override
    public int setAudioProcessObserver(IAudioProcessObserver audioProcessObserver) {
        Trace.i(TAG, "setAudioProcessObserver: " + audioProcessObserver);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetAudioProcessObserver(mNativeRtcEngine, null == audioProcessObserver ? null : new LavaAudioProcessObserverAdapter(audioProcessObserver));
        }
        return ret;
    }


    @Override
    public int setRecordingAudioFrameParameters(RTCAudioFrameRequestFormat format) {
        Trace.i(TAG, "setRecordingAudioFrameParameters: " + format);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetRecordingAudioFrameParameters(mNativeRtcEngine, format);
        }
        return ret;
    }

    @Override
    public int setPlaybackAudioFrameParameters(RTCAudioFrameRequestFormat format) {
        Trace.i(TAG, "setPlaybackAudioFrameParameters: " + format);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetPlaybackAudioFrameParameters(mNativeRtcEngine, format);
        }
        return ret;
    }

    @Override
    public int setMixedAudioFrameParameters(RTCAudioFrameRequestFormat format) {
        Trace.i(TAG, "setMixedAudioFrameParameters: " + format);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetMixedAudioFrameParameters(mNativeRtcEngine, format);
        }
        return ret;
    }

    /**
     * No engine check; the callback is attached to the same proxy that the start and subscribe
     * calls hand to native for this uid and sourceId.
     */
    @Override
    public int takeSnapshot(long uid, String sourceId, IVideoSnapShot callback) {
        ProxyVideoRender proxyVideoRender = getProxyRender(uid, sourceId);
        if (null != proxyVideoRender) {
            Trace.i(TAG, "takeSnapshot: " + uid);
            proxyVideoRender.setSnapShotCallback(callback);
            return 0;
        } else {
            Trace.w(TAG, "takeSnapshot: " + uid + " failed, not startPreview or startVideo");
            return -1;
        }
    }

    /**
     * Passes the current handle to native without an engine check.
     */
    @Override
    public void authBeautyRequest(String appKey, String url, String platform) {
        Trace.i(TAG, "authBeautyRequest ");
        nativeAuthBeautyRequest(mNativeRtcEngine, appKey, url, platform);
    }

    /**
     * Beauty is prepared on the shared EGL context, which getEglSharedContext creates if
     * initialize has not.
     */
    @Override
    public int startBeauty(Context context) {
        Trace.i(TAG, "startBeauty context: " + context);
        return NERtcBeauty.getInstance().prepareBeauty(context, getEglSharedContext());
    }

    @Override
    public void stopBeauty() {
        Trace.i(TAG, "stopBeauty");
        NERtcBeauty.getInstance().destroyBeauty();
    }

    @Override
    public void enableBeauty(boolean enabled) {
        Trace.i(TAG, "enableBeauty");
        NERtcBeauty.getInstance().enableBeauty(enabled);
    }

    @Override
    public int setBeautyProperty(int index, float fValue) {
        Trace.i(TAG, "setBeautyProperty index: " + index + " value: " + fValue);
        return NERtcBeauty.getInstance().setBeautyProperty(index, fValue);
    }

    /**
     * Returns 0 whatever the beauty module does with the path; the sticker and makeup adders below
     * behave the same way.
     */
    @Override
    public int addBeautyFilter(String path) {
        Trace.i(TAG, "addBeautyFilter path: " + path);
        NERtcBeauty.getInstance().addFilterModule(path);
        return 0;
    }

    @Override
    public void removeBeautyFilter() {
        Trace.i(TAG, "removeBeautyFilter");
        NERtcBeauty.getInstance().removeFilterModule();
    }

    @Override
    public int setBeautyFilterStrength(float strength) {
        Trace.i(TAG, "setBeautyFilterStrength: " + strength);
        NERtcBeauty.getInstance().setFilterStrength(strength);
        return 0;
    }

    @Override
    public int addBeautySticker(String path) {
        Trace.i(TAG, "addBeautySticker path: " + path);
        NERtcBeauty.getInstance().addStickerModule(path);
        return 0;
    }

    @Override
    public void removeBeautySticker() {
        Trace.i(TAG, "removeBeautySticker");
        NERtcBeauty.getInstance().removeStickerModule();
    }

    @Override
    public int addBeautyMakeup(String path) {
        Trace.i(TAG, "addBeautyMakeup path: " + path);
        NERtcBeauty.getInstance().addMakeupModule(path);
        return 0;
    }

    @Override
    public void removeBeautyMakeup() {
        Trace.i(TAG, "removeBeautyMakeup");
        NERtcBeauty.getInstance().removeMakeupModule();
    }

    /**
     * The long result is a task id when non-negative, used by the other mix-task methods; a
     * negative value is an error, and -100000 means no engine.
     */
    @Override
    public long createAudioMixTask(int type, String path, boolean enableSend, int sendVolume,
                                   boolean enablePlay, int playVolume) {
        Trace.i(TAG, "createAudioMixTask type: " + type + " path: " + path + " send: " + enableSend
                + " sendVolume: " + sendVolume + " play: " + enablePlay + " playVolume: " + playVolume);
        long ret = -100000L;
        if (checkEngineInitialized()) {
            ret = nativeCreateAudioMixTask(mNativeRtcEngine, type, path, enableSend, sendVolume, enablePlay, playVolume);
            if (ret >= 0) {
                Trace.i(TAG, "createAudioMixTask success taskId: " + ret);
            } else {
                Trace.e(TAG, "createAudioMixTask failed: " + ret);
            }
        }
        return ret;
    }

    @Override
    public int addMixTask(long taskId) {
        Trace.i(TAG, "addMixTask taskId: " + taskId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeAddAudioMixTask(mNativeRtcEngine, taskId);
        }
        return ret;
    }

    @Override
    public int removeMixTask(long taskId) {
        Trace.i(TAG, "removeMixTask taskId: " + taskId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeRemoveAudioMixTask(mNativeRtcEngine, taskId);
        }
        return ret;
    }

    @Override
    public int removeMixTaskAll() {
        Trace.i(TAG, "removeMixTaskAll");
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeRemoveAudioMixTaskAll(mNativeRtcEngine);
        }
        return ret;
    }

    @Override
    public int pauseMixTask(long taskId) {
        Trace.i(TAG, "pauseMixTask taskId: " + taskId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativePauseAudioMix(mNativeRtcEngine, taskId);
        }
        return ret;
    }

    @Override
    public int resumeMixTask(long taskId) {
        Trace.i(TAG, "resumeMixTask taskId: " + taskId);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeResumeAudioMix(mNativeRtcEngine, taskId);
        }
        return ret;
    }

    @Override
    public int seekMixTask(long taskId, long timestampMs) {
        Trace.i(TAG, "seekMixTask taskId: " + taskId + " timestampMs: " + timestampMs);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSeekAudioMix(mNativeRtcEngine, taskId, timestampMs);
        }
        return ret;
    }

    /**
     * Send volume maps to the native transport volume; play volume below maps to the native
     * loopback volume.
     */
    @Override
    public int getMixSendVolume(long taskId) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeGetTransportVolume(mNativeRtcEngine, taskId);
        }
        return ret;
    }

    @Override
    public int setMixSendVolume(long taskId, int volume) {
        Trace.i(TAG, "setMixSendVolume taskId: " + taskId + " volume: " + volume);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetTransportVolume(mNativeRtcEngine, taskId, volume);
        }
        return ret;
    }

    @Override
    public int getMixPlayVolume(long taskId) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeGetLoopbackVolume(mNativeRtcEngine, taskId);
        }
        return ret;
    }

    @Override
    public int setMixPlayVolume(long taskId, int volume) {
        Trace.i(TAG, "setMixPlayVolume taskId: " + taskId + " volume: " + volume);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetLoopbackVolume(mNativeRtcEngine, taskId, volume);
        }
        return ret;
    }

    /**
     * Duration and current position come back from native as longs, with -100000 when no engine
     * exists.
     */
    @Override
    public long getMixDuration(long taskId) {
        long ret = -100000L;
        if (checkEngineInitialized()) {
            ret = nativeGetAudioMixDuration(mNativeRtcEngine, taskId);
        }
        return ret;
    }

    @Override
    public long getMixCurrentTimestamp(long taskId) {
        long ret = -100000L;
        if (checkEngineInitialized()) {
            ret = nativeGetAudioMixCurrentTimestamp(mNativeRtcEngine, taskId);
        }
        return ret;
    }

    @Override
    public int clearStats() {
        return nativeClearStats(mNativeRtcEngine);
    }


    /**
     * A null config returns -3 before the engine check; otherwise this is the native validity
     * result that setResByProfileAndCropMode also uses to decide whether to overwrite sizes.
     */
    @Override
    public int isValidByEncodeConfig(RTCVideoEncoderConfigure configure){
        int ret = -100000;
        if(null == configure){
            return -3;
        }
        if (checkEngineInitialized()) {
            ret = nativeIsValidByEncodeConfig(mNativeRtcEngine,configure);
        }
        return ret;
    }

    /**
     * Maps to the native switch-room call with channel id, name and reconnect flag.
     */
    @Override
    public int switchChannel(long cid, String channelName, boolean needReconnect) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSwitchRoom(mNativeRtcEngine, cid, channelName, needReconnect);
        }
        return ret;
    }

    @Override
    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeAdjustUserPlaybackSignalVolume(mNativeRtcEngine, uid, volume);
        }
        return ret;
    }

    @Override
    public int startAudioRecording(String filePath, int sampleRate, int quality) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStartAudioRecording(mNativeRtcEngine, filePath, sampleRate, quality);
        }
        return ret;
    }

    @Override
    public int stopAudioRecording() {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeStopAudioRecording(mNativeRtcEngine);
        }
        return ret;
    }

    @Override
    public int updateServerToken(String token) {
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeUpdateServerToken(mNativeRtcEngine, token);
        }
        return ret;
    }

    /**
     * The JSON is written to the trace in full before being forwarded.
     */
    @Override
    public int setPrivateParameter(String json) {
        Trace.i(TAG, "setPrivateParameter: " + json);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeSetPrivateParameter(mNativeRtcEngine, json);
        }
        return ret;
    }

    /**
     * Returns 0 when the audio device manager exists and -100000 otherwise; the native engine is
     * not involved.
     */
    @Override
    public int reconnectBlueTooth() {
        if (null != mAudioDeviceManager) {
            mAudioDeviceManager.reconnectBlueTooth();
            return 0;
        }
        return -100000;
    }

    /**
     * Stops only the audio device manager, the Java half of leaveRoom, without any native leave.
     */
    @Override
    public void dealLeaveRoom() {
        if (null != mAudioDeviceManager) {
            mAudioDeviceManager.stop();
        }
    }

    @Override
    public int enableAslStream(boolean enable){
        Trace.i(TAG, "enableAslStream: " + enable);
        int ret = -100000;
        if (checkEngineInitialized()) {
            ret = nativeEnableAslStream(mNativeRtcEngine, enable);
        }
        return ret;
    }

    @Override
    public int sendSEIMsg(String seiMsg,boolean useSubStream){
        return nativeSendSEIMsg(mNativeRtcEngine, seiMsg,useSubStream);
    }

    /**
     * Audio device manager callbacks are relayed to the app observer only when one is set;
     * otherwise they are dropped.
     */
    @Override
    public void onAudioDeviceChanged(int selectedAudioDevice, Set<Integer> availableAudioDevices, boolean hasExternalMic) {
        if (null != mAudioDeviceObserver) {
            mAudioDeviceObserver.onAudioDeviceChanged(selectedAudioDevice, availableAudioDevices, hasExternalMic);
        }
    }

    @Override
    public void onVolumeChange(int volume, int maxVolume) {
        if (null != mAudioDeviceObserver) {
            mAudioDeviceObserver.onVolumeChange(volume, maxVolume);
        }
    }

    @Override
    public void onAudioModeChange(int mode) {
        if (null != mAudioDeviceObserver) {
            mAudioDeviceObserver.onAudioModeChange(mode);
        }
    }

    /**
     * Camera events are reported to the sink for "video-default" with device type 1 and a stage
     * number: 1 first frame, 2 closed, 3 disconnected, 4 frozen, 5 error.
     */
    @Override
    public void onCameraError(String errorDescription) {
        Trace.e(TAG, "onCameraError: " + errorDescription);

        if (null != mSink) {
            mSink.onVideoDeviceStageChange("video-default", 1, 5);
        }
    }

    @Override
    public void onCameraDisconnected() {
        Trace.e(TAG, "onCameraDisconnected");

        if (null != mSink) {
            mSink.onVideoDeviceStageChange("video-default", 1, 3);
        }
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        Trace.e(TAG, "onCameraFreezed: " + errorDescription);

        if (null != mSink) {
            mSink.onVideoDeviceStageChange("video-default", 1, 4);
        }
    }

    /**
     * Only traced; no sink event is sent while the camera opens.
     */
    @Override
    public void onCameraOpening(String cameraName) {
        Trace.i(TAG, "onCameraOpening: " + cameraName);
    }

    @Override
    public void onFirstFrameAvailable() {
        Trace.i(TAG, "onCameraFirstFrameAvailable");

        if (null != mSink) {
            mSink.onVideoDeviceStageChange("video-default", 1, 1);
        }
    }

    @Override
    public void onCameraClosed() {
        Trace.i(TAG, "onCameraClosed");

        if (null != mSink) {
            mSink.onVideoDeviceStageChange("video-default", 1, 2);
        }
    }

    /**
     * Record events use device type 1 and track events type 2, both on "audio-default". States are
     * 1 opened, 2 closed, 3 init error, 4 start error, 5 runtime error; each error also goes to
     * onAudioDeviceErr with 11 and a specific code, 40631 to 40633 for record and 40621 to 40623
     * for track.
     */
    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
        Trace.e(TAG, "onAudioRecordInitError: " + errorMessage);

        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 3);
            mSink.onAudioDeviceErr("audio-default", 1, 11, 40631, errorMessage);
        }
    }

    /**
     * The typed start error code appears only in the trace; the sink gets the message with the
     * fixed code 40632.
     */
    @Override
    public void onWebRtcAudioRecordStartError(WebRtcAudioRecord.AudioRecordStartErrorCode audioRecordStartErrorCode, String errorMessage) {
        Trace.e(TAG, "onAudioRecordStartError: " + errorMessage + " errorCode: " + audioRecordStartErrorCode);
        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 4);
            mSink.onAudioDeviceErr("audio-default", 1, 11, 40632, errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        Trace.e(TAG, "onAudioRecordError: " + errorMessage);

        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 5);
            mSink.onAudioDeviceErr("audio-default", 1, 11, 40633, errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioRecordOpened() {
        Trace.i(TAG, "onWebRtcAudioRecordOpened");

        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 1);
        }
    }

    @Override
    public void onWebRtcAudioRecordClosed() {
        Trace.i(TAG, "onWebRtcAudioRecordClosed");

        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 1, 2);
        }
    }

    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
        Trace.e(TAG, "onAudioTrackInitError: " + errorMessage);

        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 3);
            mSink.onAudioDeviceErr("audio-default", 2, 11, 40621, errorMessage);
        }

    }

    /**
     * As with record, the typed start error code is only traced and the sink receives 40622.
     */
    @Override
    public void onWebRtcAudioTrackStartError(WebRtcAudioTrack.AudioTrackStartErrorCode audioTrackStartErrorCode, String errorMessage) {

        Trace.e(TAG, "onAudioTrackStartError: " + errorMessage + " errorCode: " + audioTrackStartErrorCode);
        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 4);
            mSink.onAudioDeviceErr("audio-default", 2, 11, 40622, errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        Trace.e(TAG, "onAudioTrackError: " + errorMessage);

        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 5);
            mSink.onAudioDeviceErr("audio-default", 2, 11, 40623, errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackOpened() {
        Trace.i(TAG, "onWebRtcAudioTrackOpened");

        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 1);
        }
    }

    @Override
    public void onWebRtcAudioTrackClosed() {
        Trace.i(TAG, "onWebRtcAudioTrackClosed");

        if (null != mSink) {
            mSink.onAudioDeviceStateChange("audio-default", 2, 2);
        }
    }


    /**
     * Creates the log file's directory path first, then the trace, sets its level filter from the
     * engine log level, opens the file and marks ownership so dispose returns it.
     */
    private void createTrace(String file, int level) {
        FileUtil.createFilePath(null, file);
        Trace.CreateTrace();
        Trace.setTraceFilter(Trace.LavaLevelToTraceLevel(level));
        Trace.setTraceFile(file, false);
        mIsTraceCreated = true;
    }

    /**
     * Guard used by most wrappers; each failed check writes an error trace line.
     */
    private boolean checkEngineInitialized() {
        if (mNativeRtcEngine == 0) {
            Trace.e(TAG, "lavaRtc engine not created");
            return false;
        }
        return true;
    }

    /**
     * With H.265 enabled, the config flags alone decide hardware encode and decode; otherwise each
     * also needs an H.264 hardware codec on the device and a compat check that depends on 1v1
     * mode. A factory is installed only for a side that qualifies, so the other side keeps
     * whatever the config already holds.
     */
    private void isNeedHardwareFactory(RTCEngineConfig config, EglBase.Context sharedContext, boolean is1V1Mode) {
        boolean hwEncode;
        if (config.isH265Enabled()) {
            hwEncode = config.isVideoHwEncode();
        } else {
            hwEncode = config.isVideoHwEncode() && VideoHwHelper.hasH264HwEncoder() && VideoHwHelper.isHardwareSupportedCompat(is1V1Mode, true);
        }
        if (hwEncode) {
            // All hardware encoder tuning values come from the config and are logged once in one
            // trace line.
            CompatVideoCodecInfo encoderCompatInfo = new CompatVideoCodecInfo();
            encoderCompatInfo.setCodecName(config.getHwEncoderName());
            encoderCompatInfo.setEnYUVColorFormat(config.getHwYuvEnColorFormat());
            encoderCompatInfo.setEnSurfaceColorFormat(config.getHwSurfaceEnColorFormat());
            encoderCompatInfo.setProfile(config.getHwProfile());
            encoderCompatInfo.setLevel(config.getHwLevel());
            encoderCompatInfo.setInitDropFrameCount(config.getInitHwEncoderDropFrame());
            encoderCompatInfo.setKeyFrameIntervalSec(config.getHwKeyFrameIntervalSec());
            encoderCompatInfo.setForceKeyFrameIntervalMs(config.getHwForceKeyFrameIntervalMs());

            Trace.i(TAG, "HW encoder compat:{codecName:" + config.getHwEncoderName() +
                    ",yuvColor:" + config.getHwYuvEnColorFormat() +
                    ",surfaceColor:" + config.getHwSurfaceEnColorFormat() +
                    ",profile:" + config.getHwProfile() +
                    ",level:" + config.getHwLevel() +
                    ",dropFrame:" + config.getInitHwEncoderDropFrame() +
                    ",keyFrameInterval:" + config.getHwKeyFrameIntervalSec() +
                    ",forceKeyFrameInterval:" + config.getHwForceKeyFrameIntervalMs() + "}");
            config.setEncoderFactory(new HardwareVideoEncoderFactory(sharedContext, encoderCompatInfo));
        }

        boolean hwDecode;
        if (config.isH265Enabled()) {
            hwDecode = config.isVideoHwDecode();
        } else {
            hwDecode = config.isVideoHwDecode() && VideoHwHelper.hasH264HwDecoder() && VideoHwHelper.isHardwareSupportedCompat(is1V1Mode, false);
        }
        if (hwDecode) {
            CompatVideoCodecInfo decoderCompatInfo = new CompatVideoCodecInfo();
            decoderCompatInfo.setCodecName(config.getHwDecoderName());
            decoderCompatInfo.setDecoderColorFormat(config.getHwDeColorForamt());
            decoderCompatInfo.setInitDropFrameCount(config.getInitHwDecoderDropFrame());
            decoderCompatInfo.setVideoCodecTypeName(config.getDecoderTypeName());
            decoderCompatInfo.vendorCompat.setMTKSetVideoTalk(config.getMTKVideoTalk());
            Trace.i(TAG, "HW decoder compat:{codecName:" + config.getHwDecoderName() +
                    ",type:" + config.getDecoderTypeName() +
                    ",color:" + config.getHwDeColorForamt() +
                    ",dropFrame:" + config.getInitHwDecoderDropFrame() +
                    ",codecType:" + config.getDecoderTypeName() + "}");
            // The decoder gets the shared EGL context only when texture output is enabled;
            // otherwise null is passed.
            config.setDecoderFactory(new HardwareVideoDecoderFactory(config.isHwDecoderUseTexture() ? sharedContext : null, decoderCompatInfo));
        }
    }

    /**
     * Processor type 1 selects CPU beauty; every other value selects GPU.
     */
    private void isNeedGPUFaceBeauty(RTCEngineConfig config) {
        int processorType = config.getVideoFaceBeautyProcessorType();
        if (processorType == 1) {
            NERtcBeauty.getInstance().setIsGPUFaceBeauty(false);
        } else {
            NERtcBeauty.getInstance().setIsGPUFaceBeauty(true);
        }
    }

    /**
     * Get-or-create at both levels, so it never returns null; the start, subscribe, render-setter
     * and snapshot paths all meet in the same ProxyVideoRender for a given user id and source id.
     */
    private ProxyVideoRender getProxyRender(long id, String sourceId) {
        HashMap<String, ProxyVideoRender> renderMap = mRenderSparseArray.get(id);
        if (renderMap == null) {
            renderMap = new HashMap<>();
            mRenderSparseArray.put(id, renderMap);
        }
        ProxyVideoRender proxyVideoRender = renderMap.get(sourceId);
        if (null == proxyVideoRender) {
            proxyVideoRender = new ProxyVideoRender();
            renderMap.put(sourceId, proxyVideoRender);
        }
        return proxyVideoRender;
    }

    //停止预览、关闭视频、停止屏幕共享、取消订阅时移除
    private void removeProxyRender(long id, String sourceId) {
        // Target and snapshot callback are cleared before the proxy leaves the map, cutting its
        // link to the app render even for code that still references the proxy.
        HashMap<String, ProxyVideoRender> renderMap = mRenderSparseArray.get(id);
        if (renderMap != null) {
            ProxyVideoRender proxyVideoRender = renderMap.get(sourceId);
            if (null != proxyVideoRender) {
                proxyVideoRender.setTarget(null);
                proxyVideoRender.setSnapShotCallback(null);
                renderMap.remove(sourceId);
            }

            // An emptied user entry is removed, so mRenderSparseArray holds only users with at
            // least one proxy.
            if (renderMap.isEmpty()) {
                mRenderSparseArray.remove(id);
            }
        }
    }

    /**
     * Detaches every proxy across all users, then clears the whole map; dispose relies on this.
     */
    private void removeAllProxyRender() {
        int len = mRenderSparseArray.size();
        for (int i = 0; i < len; i++) {
            HashMap<String, ProxyVideoRender> renderMap = mRenderSparseArray.valueAt(i);
            if (renderMap != null) {
                for (ProxyVideoRender proxyVideoRender : renderMap.values()) {
                    proxyVideoRender.setTarget(null);
                    proxyVideoRender.setSnapShotCallback(null);
                }
            }
        }
        mRenderSparseArray.clear();
    }

    /**
     * Passing null detaches the app render while keeping the proxy in the map.
     */
    private void targetProxyRender(long id, String sourceId, IVideoRender render) {
        ProxyVideoRender proxyVideoRender = getProxyRender(id, sourceId);
        proxyVideoRender.setTarget(render);
    }

    /**
     * The observer is cleared first, so any device callbacks fired while the manager stops are not
     * delivered to the app.
     */
    private void releaseAudioManager() {
        mAudioDeviceObserver = null;

        if (null != mAudioDeviceManager) {
            mAudioDeviceManager.stop();
            mAudioDeviceManager = null;
        }
    }

    /**
     * Only the audio frame filter is cleared here, and that needs a live handle.
     */
    private void releaseObservers() {
        setAudioFrameFilter(null);
    }

    /**
     * Returns the engine handle, 0 on failure as initialize's result shows; the other instance
     * native methods below take that handle as their first argument.
     */
    private native long nativeCreate(Context context, RTCEngineConfig config, ILavaRTCEngineSink sink);

    private native int nativeDispose(long engineHandle);

    private native int nativeJoinRoom(long engineHandle, RTCLoginParam loginParam);

    private native int nativeChangeUserRole(long engineHandle, int role);

    private native int nativeLeaveRoom(long engineHandle, int reason);

    private native int nativeStartMediaRelay(long engineHandle, ArrayList<RTCMediaRelayParam> relayParams);

    private native int nativeUpdateMediaRelay(long engineHandle, ArrayList<RTCMediaRelayParam> relayParams);

    private native int nativeStopMediaRelay(long engineHandle);

    private native int nativeReconnect(long engineHandle);

    private native int nativeStartAudio(long engineHandle, int audioStreamActionType);

    private native int nativeStopAudio(long engineHandle, int audioStreamActionType);

    private native int nativeSubscribeAudio(long engineHandle, long userId);

    private native int nativeUnsubscribeAudio(long engineHandle, long userId);

    private native int nativeSubscribeASLAudio(long engineHandle);

    private native int nativeUnsubscribeASLAudio(long engineHandle);

    private native int nativeStartVideo(long engineHandle, VideoSink renderer, boolean frontCamera);

    private native int nativeSetVideoConfig(long engineHandle, RTCVideoEncoderConfigure configure);

    private native int nativeStopVideo(long engineHandle);

    private native int nativeSubscribeVideo(long engineHandle, VideoSink renderer, long userId, int videoProfile, String sourceId);

    private native int nativeUnsubscribeVideo(long engineHandle, long userId, String sourceId);

    private native int nativeMuteAudio(long engineHandle);

    private native int nativeUnMuteAudio(long engineHandle);

    private native int nativeMuteVideo(long engineHandle);

    private native int nativeUnMuteVideo(long engineHandle);

    private native int nativeEnableLoopback(long engineHandle, boolean enable, VideoSink renderer);

    private native int nativeSetStatsObserver(long engineHandle, ILavaRTCStatsObserver observer);

    private native int nativeSetStatsReportCallback(long engineHandle, ILavaRTCStatsReportCallback callback);

    private native int nativeStartAudioDump(long engineHandle, String filepath, long maxFileSize);

    private native int nativeStopAudioDump(long engineHandle);

    private native int nativeSetLocalVoiceChangerPreset(long engineHandle, int type);

    private native int nativeSetVoiceBeautifierPreset(long engineHandle, int type);

    private native int nativeSetLocalVoicePitch(long engineHandle, double pitch);

    private native int nativeSetLocalVoiceEqualizations(long engineHandle, int[] bandGain);

    private native int nativeSetVideoDump(long engineHandle, String type, int mode, long maxFileSize, int yuvInterval);

    private native int nativeMuteRemoteAudio(long engineHandle, long userId);

    private native int nativeUnMuteRemoteAudio(long engineHandle, long userId);

    private native int nativeMuteRemoteVideo(long engineHandle, long userId, String sourceId);

    private native int nativeUnMuteRemoteVideo(long engineHandle, long userId, String sourceId);

    private native int nativeStartScreenCast(long engineHandle, VideoSink renderer, RTCVideoEncoderConfigure configure, Intent intent, MediaProjection.Callback callback);

    private native int nativeStopScreenCast(long engineHandle);

    private native int nativeStartPreview(long engineHandle, VideoSink renderer, boolean frontCamera, int videoProfile);

    private native int nativeStopPreview(long engineHandle);

    private native int nativeSwitchCamera(long engineHandle);

    private native Object nativeGetCamera(long engineHandle);

    private native int nativeSetPlayoutDeviceMute(long engineHandle, boolean enable);

    private native int nativeSetRecordDeviceMute(long engineHandle, boolean enable);

    private native int nativeSetRecordSignalVolume(long engineHandle, int volume);

    private native int nativeSetPlayoutSignalVolume(long engineHandle, int volume);

    private native int nativeUpdateServerURL(long engineHandle, RTCServerParam serverParam);

    private native int nativeUpdateIceServerURLs(long engineHandle, RTCIceServerParam iceServerParam);

    private native int nativeUpdateSocksProxy(long engineHandle, RTCSocksProxyOptions proxyOptions);

    private native int nativeSetStatsInterval(long engeHandle, int interval);

    private native int nativeSetLogStatsFrequency(long engeHandle, int frequency);

    private native int nativeSetRecordParam(long engetHandle, RTCRecordParam param);

    private native int nativeSetASLModeOn(long engetHandle, boolean on);

    private native int nativeSetVideoCropMode(long engeHandle, int mode);

    private native int nativeSetVideoColorFormat(long engeHandle, int colorFormat);

    private native int nativeSetVideoPubMode(long engeHandle, int mode);

    private native int nativeSetAudioOutputDevice(long engetHandle, int outputDevice);

    private native int nativeSetEncrypt(long engeHandle, boolean enable);

    private native int nativeSetLiveStreamEnable(long engeHandle, boolean enable);

    private native int nativeSetAudioFrameObserver(long engeHandle, ILavaRTCAudioFrameObserver observer);

    private native int nativeSetAudioProcessObserver(long engeHandle, ILavaAudioProcessObserver observer);

    private native int nativeSetRecordingAudioFrameParameters(long engeHandle, RTCAudioFrameRequestFormat format);

    private native int nativeSetPlaybackAudioFrameParameters(long engeHandle, RTCAudioFrameRequestFormat format);

    private native int nativeSetMixedAudioFrameParameters(long engeHandle, RTCAudioFrameRequestFormat format);

    private native int nativeSetAudioLevelCallbackInterval(long engeHandle, int interval);

    private native int nativeSetAecType(long engeHandle, int type, int audioSource, int audioStreamType);

    private native int nativeSetHowlingFlag(long engeHandle, boolean howlingFlag);

    private native int nativeSetAinsEnable(long engeHandle, boolean aiNSEnable);

    private native int nativeSetAudioSource(long engeHandle, int audioSource);

    private native int nativeSetAudioStreamType(long engeHandle, int audioStreamType);

    private native int nativeSetAgcType(long engeHandle, int type);

    private native int nativeSetNsType(long engeHandle, int type);

    private native int nativeSetEarphone(long engeHandle, boolean on);

    private native int nativeSetIsAudioMix(long engeHandle, boolean on);

    private native int nativeGetAudioProcessingParam(long engeHandle, RTCAudioProcessingParam param);

    private native int nativeSetAudioProcessingParam(long engeHandle, RTCAudioProcessingParam param);

    private native int nativeSetVideoCompatParam(long engeHandle, RTCVideoCompatParam param);

    private native int nativeSetQosCompatParam(long engeHandle, RTCQosCompatParam param);

    private native int nativeConvertCompatParam(long engeHandle, RTCCompatParam param, String json);

    private native int nativeSetChannelProfile(long engeHandle, int channelProfile);

    private native int nativeUpdateAudioProfile(long engeHandle, RTCAudioProfileParam param);

    private native int nativeSendSEIMsg(long engeHandle, String seiMsg,boolean useSubStream);

    private native int nativeSetPrivateParameter(long engeHandle, String json);

    private native long nativeCreateAudioMixTask(long engeHandle, int type, String path,
                                                 boolean enableSend, int sendVolume, boolean enablePlay, int playVolume);

    private native int nativeAddAudioMixTask(long engeHandle, long taskId);

    private native int nativeRemoveAudioMixTask(long engeHandle, long taskId);

    private native int nativeRemoveAudioMixTaskAll(long engeHandle);

    private native int nativePauseAudioMix(long engeHandle, long taskId);

    private native int nativeResumeAudioMix(long engeHandle, long taskId);

    private native int nativeSeekAudioMix(long engeHandle, long taskId, long timestampMs);

    private native int nativeGetTransportVolume(long engeHandle, long taskId);

    private native int nativeSetTransportVolume(long engeHandle, long taskId, int volume);

    private native int nativeGetLoopbackVolume(long engeHandle, long taskId);

    private native int nativeSetLoopbackVolume(long engeHandle, long taskId, int volume);

    private native long nativeGetAudioMixDuration(long engeHandle, long taskId);

    private native long nativeGetAudioMixCurrentTimestamp(long engeHandle, long taskId);

    private native int nativeIsValidByEncodeConfig(long engeHandle, RTCVideoEncoderConfigure configure);

    private native int nativeSetExternalAudioSource(long engeHandle, boolean enable, int sample_rate, int channels);

    private native int nativePushExternalAudioFrame(long engeHandle, byte[] data, int samplesPerChannel, int sample_rate, int channels);

    private native int nativeSetExternalAudioRender(long engeHandle, boolean enable, int sample_rate, int channels);

    private native int nativePullExternalAudioFrame(long engeHandle, ByteBuffer data, int sample_rate, int channels, int lengthInByte);

    private native int nativeSwitchRoom(long engeHandle, long cid, String channelName, boolean needReconnect);

    private native int nativeStartAudioRecording(long engeHandle, String filePath, int sampleRate, int quality);

    private native int nativeStopAudioRecording(long engeHandle);

    private native int nativeAdjustUserPlaybackSignalVolume(long engeHandle, long uid, int volume);

    private native int nativeUpdateServerToken(long engeHandle, String token);

    private native int nativeEnableAslStream(long engeHandle, boolean enable);

    public static native String nativeGetSha1Digest(String str);

    private native int nativeClearStats(long engeHandle);

    private native void nativeAuthBeautyRequest(long engeHandle, String appKey, String url, String platform);

    //-------------for support-------------
    private void setFpsCompat(String fpsCompat){
        this.fpsCompat = fpsCompat;
    }

    /**
     * Asks VideoCompatHelper for the best fps at the config's current width and height, so it must
     * run after sizes are set. A positive answer sets both the minimum and target frame rate to
     * it; zero or less leaves them unchanged.
     */
    private void setFpsByCompat(RTCVideoEncoderConfigure encoderConfigure,String fpsCompat){
        if(null == encoderConfigure || fpsCompat == null){
            return;
        }
        int fps = VideoCompatHelper.findBestFpsForCapturer(fpsCompat,encoderConfigure.getWidth(),encoderConfigure.getHeight());
        if(fps > 0){
            encoderConfigure.setMinFrameRate(fps);
            encoderConfigure.setFramerate(fps);
            Trace.i(TAG,"setFpsByCompat:" + fps);
        }
    }
    //------------------end--------------
    private void setAudioProfile(RTCEngineConfig config) {
        // -1 in the config means keep the current static value; only explicit values replace
        // source, stream type and mode.
        if (config.getAudioSource() != -1) {
            AudioDeviceCompatibility.audioSource = config.getAudioSource();
        }
        if (config.getAudioStreamType() != -1) {
            AudioDeviceCompatibility.streamType = config.getAudioStreamType();
        }
        if (config.getAudioModeType() != -1) {
            AudioDeviceCompatibility.audioMode = config.getAudioModeType();
        }
        updateWebRtcAudioManager(config.getAudioEncodeSamplerate(), config.isAudioUseStereoSender(), config.isAudioUseStereoReceiver());
    }

    /**
     * Maps the encode samplerate index to Hz: 0 and 1 give 16000, 2 gives 48000, and any other
     * index keeps the 16000 default. The stereo flags set input and output channel mode
     * independently.
     */
    private void updateWebRtcAudioManager(int encodeSampleRate, boolean stereoSender, boolean stereoReceiver) {
        int sampleRateHz = 16000;
        switch (encodeSampleRate) {
            case 0:
            case 1:
                sampleRateHz = 16000;
                break;
            case 2:
                sampleRateHz = 48000;
                break;
            default:
                break;
        }

        WebRtcAudioUtils.setDefaultSampleRateHz(sampleRateHz);
        WebRtcAudioManager.setStereoInput(stereoSender);
        WebRtcAudioManager.setStereoOutput(stereoReceiver);
    }


    /**
     * Installs a logger that maps webrtc severities onto Trace levels: verbose, sensitive and info
     * go to info, warning and error keep their level, anything else goes to debug; LS_INFO is
     * passed as the minimum severity.
     */
    private void enableWebrtcJavaLog() {
        Logging.injectLoggable((message, severity, tag) -> {
            switch (severity) {
                case LS_VERBOSE: // fall through
                case LS_SENSITIVE:
                case LS_INFO:
                    Trace.i(tag, message);
                    break;
                case LS_WARNING:
                    Trace.w(tag, message);
                    break;
                case LS_ERROR:
                    Trace.e(tag, message);
                    break;
                default:
                    Trace.d(tag, message);
                    break;
            }
        }, Logging.Severity.LS_INFO);
    }

    /**
     * Removes the logger that enableWebrtcJavaLog installed.
     */
    private void disableWebrtcJavaLog() {
        Logging.deleteInjectedLoggable();
    }

    // 按像素数找最接近的profile
    private int findClosestProfile(int quality){
        // Starts at 4 so a quality above 1920*1080 pixels keeps the top profile.
        int profile = 4;
        // Pixel counts of the 16:9 sizes for profiles 0 to 4.
        int []pixelCounts = {160 * 90,320 * 180,640*360,1280*720,1920*1080};
        // Finds the first count larger than quality, then picks whichever of it and the one below
        // is nearer, ties going to the larger. Example: 307200 first falls below 921600; distances
        // 614400 and 76800 pick profile 2. Below 14400 the first entry wins and 0 is returned.
        for(int i = 0;i < pixelCounts.length;i++){
            boolean isBigger = pixelCounts[i] > quality;
            if(!isBigger){
                continue;
            }
            if(i == 0){
                profile = i;
            }else{
                int left = Math.abs(pixelCounts[i] - quality);
                int right = Math.abs(pixelCounts[i - 1] - quality);
                if(left > right){
                    profile = (i - 1);
                }else{
                    profile = i;
                }
            }
            break;
        }
        return profile;
    }

    /**
     * Compares the Java-side version code with the native library's build code; a mismatch throws
     * Error rather than an Exception, so catch blocks for Exception do not hide it.
     */
    private void checkNativeLibrary() throws Error {
        if (ILavaRtcEngine.versionCode() == NativeVersion.buildVersionCode()) {
            Log.d(TAG, "check nrtc_sdk.so ok");
        } else {
            throw new Error("native lib version wrong!!!");
        }
    }
}
