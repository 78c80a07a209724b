/*
 * Exposes the engine-wide audio/video API as a process-wide singleton, and forwards most calls to
 * one main RtcChannelImpl or to that channel's lite engine. init builds a LiteSDKConfig, picks or
 * creates an EGL context, initializes LiteEngineCenter, replays settings cached earlier by
 * setParameters and setAudioProfile, then creates the main channel. release undoes all of that and
 * resets the caches, so a later init starts from scratch. Nearly every API method first asks
 * checkUninitialized whether mMainChannel exists; when it does not, the method returns a fixed
 * value (usually 30005, false or 0) without touching the engine. setVideoCallback installs a
 * capture filter that runs the app's callback on a lazily started GL thread, which shares the
 * SDK's EGL context.
 */
package com.netease.lava.nertc.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.projection.MediaProjection;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.foreground.ForegroundKit;
import com.netease.lava.nertc.impl.audio.NERtcAudioFrameObserverWrapper;
import com.netease.lava.nertc.impl.channel.RtcChannelImpl;
import com.netease.lava.nertc.impl.lite.LiteHelper;
import com.netease.lava.nertc.impl.wrapper.NERtcPreDecodeObserverWrapper;
import com.netease.lava.nertc.impl.wrapper.NERtcVideoEncoderQosObserverWrapper;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcDataExternalFrame;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcASRCaptionConfig;
import com.netease.lava.nertc.sdk.NERtcFeatureType;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.cdn.NERtcPlayStreamingConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamLayerCount;
import com.netease.lava.nertc.sdk.NERtcVersion;
import com.netease.lava.nertc.sdk.NERtcVideoCorrectionConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioEncodedFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioRecordingConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcPositionInfo;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeObserver;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncoderQosObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase10Impl;
import com.netease.lava.webrtc.EglBase14Impl;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.device.AndroidDeviceInfo;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.model.LiteSDKBeautyExtraTemplateType;
import com.netease.yunxin.lite.model.LiteSDKConfig;
import com.netease.yunxin.lite.model.LiteSDKReverbParam;
import com.netease.yunxin.lite.util.BeautyFileUtil;
import com.netease.yunxin.lite.util.CommonUtils;
import com.netease.yunxin.lite.util.Compatibility;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.util.NativeLibLoader;
import com.netease.yunxin.lite.util.OldVersionCompatUtil;
import com.netease.yunxin.lite.util.SystemPermissionUtils;
import com.netease.yunxin.lite.util.ThreadUtils;
import com.netease.yunxin.lite.util.emulator.EmulatorCheckUtil;
import com.netease.yunxin.lite.video.IVideoFrameFilter;
import com.netease.yunxin.lite.video.LiteNativeCapturerObserver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all engine-wide state in instance fields. The shared instance comes from getInstance
 * through SingletonHolder, and most callers go through it. mMainChannel doubles as the
 * "initialized" flag for the whole class.
 */
public class NERtcCore extends NERtcEx {
  private static final String TAG = "NERtcImpl";
  /**
   * Held while mMainChannel is created in init or cleared in release, and around the frame push
   * and pull paths and getCurrentCamera. Those calls therefore cannot find the channel cleared
   * between their null check and the forwarded call. Most other methods read mMainChannel without
   * taking this lock.
   */
  private final Object mEngineLock = new Object();
  /**
   * Null before init and after release. checkUninitialized tests this field, so every guarded
   * method depends on it being set only once the channel is fully constructed.
   */
  private RtcChannelImpl mMainChannel;
  /**
   * The callback handed to the main channel and to every channel built by createChannel.
   * setNERtcCallback replaces a null argument with an EmptyNERtcCallbackEx before storing it.
   */
  private NERtcCallback mCallback;
  /**
   * The same list object is passed to every RtcChannelImpl constructor. release walks a copy of
   * it, releases each entry and then empties it.
   */
  private final List<RtcChannelImpl> mChannelList = new ArrayList<>();
  /**
   * Built fresh on each init. Its eglContext is read again later, on the GL thread, as the share
   * context for the video-callback pbuffer. It therefore has to stay set while a video callback is
   * active.
   */
  private LiteSDKConfig sdkConfig;

  /**
   * Collects translated keys from setParameters. init pushes it to LiteEngineCenter.setParameters
   * right after initialize, and setParameters pushes it at once when a main channel already
   * exists. release sets it to null.
   */
  private JSONObject mSettingJson;
  /**
   * Holds keys renamed through LiteHelper.getLitePrivateParamKey. They are applied with
   * executePrivateApi on the main channel's engine, not through LiteEngineCenter, so they need a
   * channel and are replayed by init.
   */
  private JSONObject mPrivateSettingJson;
  /**
   * The last non-empty JSON of "engine." or "lava." prefixed keys from
   * parseConfigEngineParameters. init re-sends it as pass-through parameters, which covers
   * settings made before init.
   */
  private String mConfigEngineParam;
  /**
   * Handler for the "NERtcGLThread" that the video filter starts on its first frame.
   * releaseEglHandler quits it and sets it to null. postOnGLThread drops work while it is null.
   */
  private Handler mEglHandler;
  /**
   * An EGL base owned by this class. It is created only when init gets no eglContext in the
   * options, reused by later init calls, and released by release.
   */
  private EglBase mEglBase;
  /**
   * A pbuffer EGL context, created and made current on the GL thread the first time a filtered
   * frame reaches it. It is released by a task posted to that same thread.
   */
  private EglBase mEglBaseVideoCallback;
  /**
   * A direct buffer that is always reallocated together with rtcVideoFrame.data, so its capacity
   * matches the frame array. The video filter passes it to VideoFrameUtils as scratch space.
   */
  private ByteBuffer mCallbackDirectBuffer;

  /**
   * -1 means "not set". setAudioProfile stores both values even before init, and init applies them
   * to the new main channel only when both differ from -1. release resets both to -1.
   */
  private int audioProfile = -1;
  private int audioScenario = -1;

  /**
   * Loads the native libraries in a fixed order, with "nertc_sdk" first, and turns on debug-output
   * logging at info level. SingletonHolder runs this on the first getInstance call.
   */
  public NERtcCore() {
    NativeLibLoader.loadLibrary("nertc_sdk");
    NativeLibLoader.loadLibrary("NERtcFaceDetect");
    NativeLibLoader.loadLibrary("NERtcBeauty");
    NativeLibLoader.loadLibrary("NERtcPersonSegment");
    NativeLibLoader.loadLibrary("NERtcFaceEnhance");
    NativeLibLoader.loadLibrary("NERtcVideoDenoise");
    NativeLibLoader.loadLibrary("NERtcSuperResolution");
    NativeLibLoader.loadLibrary("NERtcnn");
    NativeLibLoader.loadLibrary("NERtcAiHowling");
    NativeLibLoader.loadLibrary("NERtcAiDenoise");
    NativeLibLoader.loadLibrary("NERtcAudio3D");
    Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);
  }

  /**
   * Initialization-on-demand holder. The JVM builds the instance when SingletonHolder is first
   * used, and class initialization makes that happen once even when several threads call at the
   * same time.
   */
  public static NERtcCore getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Returns null before init and after release. Callers must check for that.
   */
  public RtcChannelImpl getMainChannel() {
    return mMainChannel;
  }

  /**
   * Builds the SDK configuration and starts LiteEngineCenter. If a main channel already exists it
   * only swaps the callback; otherwise it creates the main channel and applies cached state to it.
   * It is timed from start to finish, and the elapsed milliseconds are reported to the engine.
   */
  @Override
  public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option)
      throws Exception {
    // A null option falls back to log level 2, no log directory, area code 0 and default server
    // addresses, which come from LiteHelper given null.
    int logLevel = (option != null) ? option.logLevel : 2;
    long start = SystemClock.uptimeMillis();

    EmulatorCheckUtil.getSingleInstance();
    LiteHelper.enableLogToDebugOutput(logLevel);

    OldVersionCompatUtil.init(context);
    sdkConfig = new LiteSDKConfig();
    sdkConfig.appKey = appKey;
    sdkConfig.logLevel = logLevel;
    sdkConfig.logDirPath = (option != null ? option.logDir : null);
    sdkConfig.serverAddresses =
            LiteHelper.getLiteServerAddress(option != null ? option.serverAddresses : null);
    sdkConfig.areaCodeType = (option != null) ? option.areaCodeType : 0;
    // Accepts an EGL14 context, an EGL10 context or an EglBase, and turns each into an
    // EglBase.Context. Any other non-null object is kept as given, while the cast that follows
    // requires an EglBase.Context.
    if (option != null && option.eglContext != null) {
      sdkConfig.eglContext = option.eglContext;
      if (option.eglContext instanceof EGLContext) {
        sdkConfig.eglContext = new EglBase14Impl.Context((EGLContext) option.eglContext);
      } else if (option.eglContext instanceof javax.microedition.khronos.egl.EGLContext) {
        sdkConfig.eglContext = new EglBase10Impl.Context((javax.microedition.khronos.egl.EGLContext) option.eglContext);
      } else if (option.eglContext instanceof EglBase) {
        sdkConfig.eglContext = ((EglBase) option.eglContext).getEglBaseContext();
      }
    } else {
      // Without an app-supplied context a plain EglBase is created once and kept in mEglBase.
      // Repeated init calls before release reuse it instead of creating another.
      if (mEglBase == null) {
        mEglBase = EglBase.create(EglBase.ConfigType.kConfigType_PLAIN);
      }
      sdkConfig.eglContext = mEglBase.getEglBaseContext();
    }
    // The capturer observer gets the chosen EGL context before the engine is initialized.
    LiteNativeCapturerObserver.setEGLBase((EglBase.Context) sdkConfig.eglContext);
    // Cached settings can only be replayed after initialize. That is why parameters set before
    // init are pushed here and not lost.
    LiteEngineCenter.initialize(sdkConfig);
    if (mSettingJson != null) {
      LiteEngineCenter.setParameters(mSettingJson.toString());
    }
    if (!TextUtils.isEmpty(mConfigEngineParam)) {
      LiteEngineCenter.setPassThroughParameters(mConfigEngineParam);
    }

    // The check and the creation happen under the lock, so release cannot clear a half-built
    // channel. A second init with a live channel only updates the callback and returns early. That
    // skips the log dump and the setInitializeDone report, although initialize and the parameter
    // replay above have already run again.
    synchronized (mEngineLock) {
      if (mMainChannel != null) {
        mCallback = callback;
        mMainChannel.setMainChannelNERtcCallback(callback);
        return;
      }

      mCallback = callback;
      // The main channel gets the shared mChannelList, which lets release reach every channel that
      // is recorded there.
      mMainChannel = new RtcChannelImpl("Main", mCallback, true, mChannelList);
      // Applies a setAudioProfile call made before init. The profile is applied only when both
      // values were set.
      if (this.audioProfile != -1 && this.audioScenario != -1) {
        mMainChannel.getLiteEngine().setAudioProfile(audioProfile, audioScenario);
      }
      // When ForegroundKit has a pending report flag, records a "startForeground" API event with
      // the app's package name. HashMap.toString gives text such as "{pkg=...}".
      if (ForegroundKit.mCacheReport && context != null) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("pkg", context.getPackageName());
        mMainChannel.getLiteEngine().reportApiEvent("startForeground", 0, param.toString());
      }

      // Private settings gathered by setParameters before init are executed on the fresh engine.
      // An empty JSON object is skipped.
      if (mPrivateSettingJson != null && mPrivateSettingJson.length() > 0) {
        mMainChannel.getLiteEngine().executePrivateApi(mPrivateSettingJson.toString());
      }
    }
    printCommonInfo();
    long end = SystemClock.uptimeMillis();
    // Uptime milliseconds, not wall clock. For example, start 10000 and end 10180 report a setup
    // cost of 180 ms.
    long costTimeMs = end - start;
    mMainChannel.getLiteEngine().setInitializeDone(costTimeMs);
    Logging.i(
        "NERtcImpl", "init, context:" + context + ", appKey:" + appKey + ", callback:" + callback);
  }

  /**
   * Tears down in a set order. The main channel goes first under the lock, then the other
   * channels, then the cached settings, the owned EGL base, the capture filter, the GL thread, and
   * finally LiteEngineCenter.unInitialize. Guarded methods return their uninitialized values as
   * soon as mMainChannel is cleared.
   */
  @Override
  public void release() {
    Logging.i(TAG, "release start");
    synchronized (mEngineLock) {
      if (mMainChannel != null) {
        mMainChannel.release();
        mMainChannel = null;
      }
    }

    // Iterates over a snapshot. mChannelList is shared with each channel, so a change to it during
    // an impl.release call does not disturb this loop.
    ArrayList<RtcChannelImpl> copyList = new ArrayList<>(mChannelList.size());
    copyList.addAll(mChannelList);
    for (RtcChannelImpl impl : copyList) {
      impl.release();
    }
    mChannelList.clear();
    mSettingJson = null;
    mPrivateSettingJson = null;
    mConfigEngineParam = null;
    // Resetting to -1 stops the next init from applying an audio profile chosen before this
    // release.
    audioProfile = -1;
    audioScenario = -1;

    if (mEglBase != null) {
      mEglBase.release();
      mEglBase = null;
    }

    // Clearing the filter first stops captured frames from entering onVideoFrameFilter. That
    // method would otherwise start a new GL thread when it found mEglHandler null after
    // releaseEglHandler.
    LiteNativeCapturerObserver.setFilter(null);
    LiteNativeCapturerObserver.setEGLBase(null);

    releaseEglHandler();

    // Runs last, after every channel and EGL object tied to the engine has been released.
    LiteEngineCenter.unInitialize();

    Logging.i(TAG, "release finish");
  }

  /**
   * Synchronized on this, the same monitor that onVideoFrameFilter holds. So it can never run
   * while a frame is in the middle of its GL round trip. It does nothing if no GL thread was ever
   * started.
   */
  private synchronized void releaseEglHandler() {
    if (mEglHandler == null) {
      return;
    }
    Logging.i(TAG, "release egl handler start");

    // The pbuffer context is released on the GL thread because it was made current there. The task
    // is queued before the quit request so it is already waiting when the looper is told to stop.
    mEglHandler.post(
        () -> {
          if (mEglBaseVideoCallback != null) {
            mEglBaseVideoCallback.release();
            mEglBaseVideoCallback = null;
          }
          Logging.i(TAG, "release egl handler end");
        });
    LooperUtils.quitSafely(mEglHandler);

    // Dropping both lets the next filtered frame start a new thread and allocate a new direct
    // buffer, because the filter tests them for null and for size.
    mCallbackDirectBuffer = null;
    mEglHandler = null;
  }

  /**
   * Sets the channel name on the main channel and then joins with no join options. Before init
   * this returns 30005 and logs the token, channel name and uid.
   */
  @Override
  public int joinChannel(String token, String channelName, long optionalUid) {
    if (checkUninitialized(
        "joinChannel, token:" + token + ", channelName:" + channelName + ", uid:" + optionalUid)) {
      return 30005;
    }

    mMainChannel.setChannelName(channelName);
    return mMainChannel.joinChannel(token, optionalUid, null);
  }

  /**
   * Same as the three-argument form, but passes the caller's join options through to the main
   * channel.
   */
  @Override
  public int joinChannel(
      String token, String channelName, long optionalUid, NERtcJoinChannelOptions channelOptions) {
    if (checkUninitialized(
        "joinChannel, token:"
            + token
            + ", channelName:"
            + channelName
            + ", uid:"
            + optionalUid
            + ", channelOptions:"
            + channelOptions)) {
      return 30005;
    }
    mMainChannel.setChannelName(channelName);
    return mMainChannel.joinChannel(token, optionalUid, channelOptions);
  }

  /**
   * Like most methods below, this guards with checkUninitialized, which logs the given text only
   * when the channel is missing, and returns 30005 before forwarding.
   */
  @Override
  public int updatePermissionKey(String key) {
    if (checkUninitialized("updatePermissionKey")) {
      return 30005;
    }
    return mMainChannel.updatePermissionKey(key);
  }

  @Override
  public int leaveChannel() {
    if (checkUninitialized("leaveChannel")) {
      return 30005;
    }
    return mMainChannel.leaveChannel();
  }

  /**
   * Forwards to the channel object itself, not to getLiteEngine(), so any channel-level handling
   * runs first.
   */
  @Override
  public int enableLocalAudio(boolean enable) {
    if (checkUninitialized("enableLocalAudio: " + enable)) {
      return 30005;
    }
    return mMainChannel.enableLocalAudio(enable);
  }

  @Override
  public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
    if (checkUninitialized(
        "subscribeRemoteAudioStream uid: " + uid + " ,subscribe: " + subscribe)) {
      return 30005;
    }
    return mMainChannel.subscribeRemoteAudioStream(uid, subscribe);
  }

  @Override
  public int subscribeAllRemoteAudioStreams(boolean subscribe) {
    if (checkUninitialized("subscribeAllRemoteAudioStreams subscribe: " + subscribe)) {
      return 30005;
    }

    return mMainChannel.subscribeAllRemoteAudioStreams(subscribe);
  }

  /**
   * The pair is stored before the init check, so a call made before init returns 0 and is applied
   * by init once the main channel exists. After init it also goes straight to the engine.
   */
  @Override
  public int setAudioProfile(int profile, int scenario) {
    audioProfile = profile;
    audioScenario = scenario;
    if (checkUninitialized(
        "setAudioProfile profile: " + profile + " , scenario: " + scenario)) {
      return 0;
    }
    return mMainChannel.getLiteEngine().setAudioProfile(profile, scenario);
  }

  /**
   * Passes a null stream type, and the two-argument method forwards that null to the main channel
   * unchanged.
   */
  @Override
  public int setCameraCaptureConfig(final NERtcCameraCaptureConfig captureConfig) {
    return setCameraCaptureConfig(captureConfig, null);
  }

  @Override
  public int setCameraCaptureConfig(
          NERtcCameraCaptureConfig captureConfig, NERtcVideoStreamType streamType) {
    if (checkUninitialized(
        "setCameraCaptureConfig captureConfig: " + captureConfig + " ,streamType: " + streamType)) {
      return 30005;
    }
    return mMainChannel.setCameraCaptureConfig(captureConfig, streamType);
  }

  /**
   * Delegates with a null stream type to the two-argument overload.
   */
  @Override
  public int setLocalVideoConfig(NERtcVideoConfig videoConfig) {
    return setLocalVideoConfig(videoConfig, null);

  }

  @Override
  public int setLocalVideoConfig(NERtcVideoConfig videoConfig, NERtcVideoStreamType streamType) {
    if (checkUninitialized(
        "setLocalVideoConfig: " + videoConfig + ", streamType: " + streamType)) {
      return 30005;
    }

    return mMainChannel.setLocalVideoConfig(videoConfig, streamType);
  }

  /**
   * Delegates with a null stream type. LiteHelper.getLiteMediaStreamType then maps that null for
   * the engine.
   */
  @Override
  public int startVideoPreview() {
    return startVideoPreview(null);
  }

  @Override
  public int startVideoPreview(NERtcVideoStreamType videoStreamType) {
    if (checkUninitialized("startVideoPreview streamType: " + videoStreamType)) {
      return 30005;
    }

    // The public stream type is converted by LiteHelper before it reaches the engine's preview
    // call.
    return mMainChannel.getLiteEngine().startPreview(LiteHelper.getLiteMediaStreamType(videoStreamType));
  }

  /**
   * Delegates with a null stream type to the overload that stops the preview.
   */
  @Override
  public int stopVideoPreview() {
    return stopVideoPreview(null);
  }

  @Override
  public int stopVideoPreview(NERtcVideoStreamType videoStreamType) {
    if (checkUninitialized("stopVideoPreview streamType: " + videoStreamType)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().stopPreview(LiteHelper.getLiteMediaStreamType(videoStreamType));
  }

  @Override
  public int setupLocalVideoCanvas(IVideoRender render) {
    if (checkUninitialized("setupLocalVideoCanvas: " + render)) {
      return 30005;
    }

    return mMainChannel.setupLocalVideoCanvas(render);
  }

  @Override
  public int setupRemoteVideoCanvas(IVideoRender render, long uid) {
    if (checkUninitialized("setupRemoteVideoCanvas render: " + render + " uid: " + uid)) {
      return 30005;
    }

    return mMainChannel.setupRemoteVideoCanvas(render, uid);
  }

  /**
   * Delegates with a null stream type. The channel then receives both the type and the flag.
   */
  @Override
  public int enableLocalVideo(boolean enable) {
    return enableLocalVideo(null, enable);
  }

  @Override
  public int enableLocalVideo(NERtcVideoStreamType streamType, boolean enable) {
    if (checkUninitialized(
        "enableLocalVideo: " + enable + ",streamType: " + streamType)) {
      return 30005;
    }

    return mMainChannel.enableLocalVideo(streamType, enable);
  }

  /**
   * Forwards the uid, the requested remote stream type and the subscribe flag to the main channel.
   */
  @Override
  public int subscribeRemoteVideoStream(
      long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
    if (checkUninitialized(
        "subscribeRemoteVideoStream uid: "
            + uid
            + " type: "
            + streamType
            + " subscribe: "
            + subscribe)) {
      return 30005;
    }

    return mMainChannel.subscribeRemoteVideoStream(uid, streamType, subscribe);
  }

  @Override
  public int muteLocalAudioStream(boolean mute) {
    if (checkUninitialized("muteLocalAudioStream:" + mute)) {
      return 30005;
    }

    return mMainChannel.muteLocalAudioStream(mute);
  }

  /**
   * Delegates with a null stream type. Note that the channel call takes the mute flag first and
   * the stream type second.
   */
  @Override
  public int muteLocalVideoStream(boolean mute) {
    return muteLocalVideoStream(null, mute);
  }

  @Override
  public int muteLocalVideoStream(NERtcVideoStreamType streamType, boolean mute) {
    if (checkUninitialized("muteLocalVideoStream:" + mute + ", streamType: " + streamType)) {
      return 30005;
    }

    return mMainChannel.muteLocalVideoStream(mute, streamType);
  }

  /**
   * Two overloads. This one names the stream type for the SEI message, and the next leaves the
   * choice to the channel.
   */
  @Override
  public int sendSEIMsg(String message, NERtcVideoStreamType type) {
    if (checkUninitialized("sendSEIMsg:" + message + " streamType: " + type)) {
      return 30005;
    }
    return mMainChannel.sendSEIMsg(message, type);
  }

  @Override
  public int sendSEIMsg(String message) {
    if (checkUninitialized("sendSEIMsg:" + message)) {
      return 30005;
    }
    return mMainChannel.sendSEIMsg(message);
  }

  @Override
  public int switchCamera() {
    if (checkUninitialized("switchCamera")) {
      return 30005;
    }

    return mMainChannel.switchCamera();
  }

  /**
   * Boolean queries return false before init, because they cannot return 30005.
   */
  @Override
  public boolean isCameraZoomSupported() {
    if (checkUninitialized("isCameraZoomSupported")) {
      return false;
    }

    return mMainChannel.getLiteEngine().isCameraZoomSupported();
  }

  @Override
  public void setCameraZoomFactor(int zoomValue) {
    if (checkUninitialized("setCameraZoomFactor: " + zoomValue)) {
      return;
    }

    mMainChannel.getLiteEngine().setCameraZoomFactor(zoomValue);
  }

  /**
   * Logs by itself and then passes null to checkUninitialized, so a missing channel produces no
   * second log line. The engine's zoom value is narrowed to int by a cast.
   */
  @Override
  public int getCameraCurrentZoom() {
    Logging.i(TAG, "getCameraCurrentZoom");
    if (checkUninitialized(null)) {
      return 30005;
    }

    return (int) mMainChannel.getLiteEngine().getCameraCurrentZoom();
  }

  /**
   * The engine's maximum zoom is narrowed to int by the same kind of cast.
   */
  @Override
  public int getCameraMaxZoom() {
    if (checkUninitialized("getCameraMaxZoom")) {
      return 30005;
    }

    return (int) mMainChannel.getLiteEngine().getCameraMaxZoom();
  }

  @Override
  public boolean isCameraTorchSupported() {
    if (checkUninitialized(null)) {
      return false;
    }

    return mMainChannel.getLiteEngine().isCameraTorchSupported();
  }

  @Override
  public int setCameraTorchOn(boolean isTorchOn) {
    if (checkUninitialized("setCameraTorchOn: " + isTorchOn)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setCameraTorchOn(isTorchOn);
  }

  @Override
  public boolean isCameraExposurePositionSupported() {
    if (checkUninitialized(null)) {
      return false;
    }

    return mMainChannel.getLiteEngine().isCameraExposurePositionSupported();
  }

  @Override
  public int setCameraExposurePosition(float x, float y) {
    if (checkUninitialized("setCameraExposurePosition, x:" + x + " ,y:" + y)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setCameraExposurePosition(x, y);
  }

  @Override
  public boolean isCameraFocusSupported() {
    if (checkUninitialized(null)) {
      return false;
    }

    return mMainChannel.getLiteEngine().isCameraFocusSupported();
  }

  @Override
  public int setCameraFocusPosition(float x, float y) {
    if (checkUninitialized("setCameraFocusPosition, x:" + x + " ,y:" + y)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setCameraFocusPosition(x, y);
  }

  /**
   * Reports the engine's loudspeaker mode, and false before init.
   */
  @Override
  public boolean isSpeakerphoneOn() {
    if (checkUninitialized(null)) {
      return false;
    }

    return mMainChannel.getLiteEngine().getLoudspeakerMode();
  }

  @Override
  public int setSpeakerphoneOn(boolean isOn) {
    if (checkUninitialized("setSpeakerphoneOn: " + isOn)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setLoudspeakerMode(isOn);
  }

  @Override
  public int setAudioFocusMode(int focusMode) {
    if (checkUninitialized("setAudioFocusMode: " + focusMode)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setAudioFocusMode(focusMode);
  }

  /**
   * The three dump methods forward unchanged to the engine. The typed form passes dumpType as
   * given.
   */
  @Override
  public int startAudioDump() {
    if (checkUninitialized("startAudioDump")) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().startAudioDump();
  }

  @Override
  public int startAudioDumpWithType(int dumpType) {
    if (checkUninitialized("startAudioDumpWithType: " + dumpType)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().startAudioDumpWithType(dumpType);
  }

  @Override
  public int stopAudioDump() {
    if (checkUninitialized("stopAudioDump")) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().stopAudioDump();
  }

  @Override
  public int setAudioEffectPreset(int preset) {
    if (checkUninitialized("setAudioEffectPreset:" + preset)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setAudioEffectPreset(preset);
  }

  @Override
  public int setVoiceBeautifierPreset(int preset) {
    if (checkUninitialized("setVoiceBeautifierPreset:" + preset)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setVoiceBeautifierPreset(preset);
  }

  /**
   * Pitch goes through as a double, and equalization as band frequency and gain ints, without any
   * range check here.
   */
  @Override
  public int setLocalVoicePitch(double pitch) {
    if (checkUninitialized("setLocalVoicePitch:" + pitch)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setLocalVoicePitch(pitch);
  }

  @Override
  public int setLocalVoiceEqualization(
          int bandFrequency, int bandGain) {
    if (checkUninitialized(
        "setLocalVoiceEqualization, bandFrequency:" + bandFrequency + ", bandGain:" + bandGain)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setLocalVoiceEqualization(bandFrequency, bandGain);
  }

  /**
   * A null param is rejected with 30003 before the init check, so it gives 30003 even before init.
   * The six fields are copied one by one into the engine's own reverb type.
   */
  @Override
  public int setLocalVoiceReverbParam(NERtcReverbParam param) {
    if (param == null) {
      Logging.e(TAG, "setLocalVoiceReverbParam, param is null");
      return 30003;
    }

    if (checkUninitialized(null)) {
      return 30005;
    }

    LiteSDKReverbParam reverbParam = new LiteSDKReverbParam();
    reverbParam.wetGain = param.wetGain;
    reverbParam.dryGain = param.dryGain;
    reverbParam.damping = param.damping;
    reverbParam.roomSize = param.roomSize;
    reverbParam.decayTime = param.decayTime;
    reverbParam.preDelay = param.preDelay;

    return mMainChannel.getLiteEngine().setLocalVoiceReverbParam(reverbParam);
  }

  @Override
  public int setupLocalSubStreamVideoCanvas(IVideoRender render) {
    if (checkUninitialized("setupLocalSubStreamVideoCanvas: " + render)) {
      return 30005;
    }

    return mMainChannel.setupLocalSubStreamVideoCanvas(render);
  }

  @Override
  public int setupRemoteSubStreamVideoCanvas(IVideoRender render, long uid) {
    if (checkUninitialized("setupRemoteSubStreamVideoCanvas render: " + render + " uid: " + uid)) {
      return 30005;
    }

    return mMainChannel.setupRemoteSubStreamVideoCanvas(render, uid);
  }

  /**
   * The renderer is logged by CommonUtils.getHashCode rather than by its toString, and is then
   * forwarded with the stream type.
   */
  @Override
  public int setLocalExternalVideoRenderer(NERtcVideoStreamType streamType, NERtcExternalVideoRenderer externalVideoRenderer) {
    if (checkUninitialized("setLocalExternalVideoRenderer streamType=" + streamType + ", renderer=" + CommonUtils.getHashCode(externalVideoRenderer))) {
      return 30005;
    }
    return mMainChannel.setLocalExternalVideoRenderer(streamType, externalVideoRenderer);
  }

  @Override
  public int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType, long uid, NERtcExternalVideoRenderer externalVideoRenderer) {
    if (checkUninitialized("setRemoteExternalVideoRenderer streamType=" + streamType + ", uid=" + uid + ", renderer=" + CommonUtils.getHashCode(externalVideoRenderer))) {
      return 30005;
    }
    return mMainChannel.setRemoteExternalVideoRenderer(streamType, uid, externalVideoRenderer);
  }

  /**
   * A null permission intent gives 30003 whether or not the engine is initialized. The
   * configuration and the MediaProjection callback are forwarded unchecked.
   */
  @Override
  public int startScreenCapture(
      NERtcScreenConfig configuration, Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
    if (mediaProjectionPermissionResultData == null) {
      Logging.e(
              "NERtcImpl",
              "startScreenCapture error invalid param! intent is null");
      return 30003;
    }

    if(checkUninitialized("startScreenCapture screenConfig:"+configuration+" , intent: "
            +mediaProjectionPermissionResultData+ " , callback: "+callback)){
      return 30005;
    }
    return mMainChannel.startScreenCapture(configuration, mediaProjectionPermissionResultData, callback);
  }

  @Override
  public void stopScreenCapture() {
    if (checkUninitialized("stopScreenCapture")) {
      return;
    }

    mMainChannel.stopScreenCapture();
  }

  /**
   * The permission intent and the MediaProjection callback are forwarded without a null check
   * here.
   */
  @Override
  public int enableLoopbackRecording(boolean enable, Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
    if (checkUninitialized("enableLoopbackRecording, enable: " + enable + " intent: " + mediaProjectionPermissionResultData + " callback: " + callback)) {
      return 30005;
    }
    return mMainChannel.enableLoopbackRecording(enable, mediaProjectionPermissionResultData, callback);
  }

  @Override
  public int adjustLoopBackRecordingSignalVolume(int volume) {
    if (checkUninitialized("adjustLoopBackRecordingSignalVolume, volume: " + volume)) {
      return 30005;
    }
    return mMainChannel.adjustLoopBackRecordingSignalVolume(volume);
  }

  @Override
  public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
    if (checkUninitialized("subscribeRemoteSubStreamVideo, uid: " + uid + " subscribe: " + subscribe)) {
      return 30005;
    }
    return mMainChannel.subscribeRemoteSubStreamVideo(uid, subscribe);
  }

  /**
   * Delegates with a null stream type to the two-argument form.
   */
  @Override
  public int setExternalVideoSource(boolean enabled) {
    return setExternalVideoSource(null, enabled);
  }

  @Override
  public int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enabled) {
    if (checkUninitialized(
        "setExternalVideoSource enable: " + enabled + ", streamType: " + streamType)) {
      return 30005;
    }

    return mMainChannel.setExternalVideoSource(streamType, enabled);
  }

  /**
   * Delegates with a null stream type.
   */
  @Override
  public boolean pushExternalVideoFrame(NERtcVideoFrame frame) {
    return pushExternalVideoFrame(null, frame);
  }

  /**
   * Returns false, not a code, when the frame or its format is null or when the engine is not
   * initialized. The lock keeps release from clearing the channel while the frame is being handed
   * over.
   */
  @Override
  public boolean pushExternalVideoFrame(NERtcVideoStreamType streamType, NERtcVideoFrame frame) {
    if (frame == null || frame.format == null) {
      Logging.i("NERtcImpl", "pushExternalVideoFrame frame or format is null");
      return false;
    }

    synchronized (mEngineLock) {
      if (checkUninitialized(null)) {
        return false;
      }
      return mMainChannel.pushExternalVideoFrame(streamType, frame);
    }
  }

  /**
   * The main and sub-stream encoded-audio pushes share one helper. They pass 0 and 1 as the media
   * type.
   */
  @Override
  public int pushExternalAudioEncodedFrame(NERtcAudioEncodedFrame frame) {
    return pushExternalAudioEncodedFrameInternal(0, frame);
  }

  @Override
  public int pushExternalSubStreamAudioEncodedFrame(NERtcAudioEncodedFrame frame) {
    return pushExternalAudioEncodedFrameInternal(1, frame);
  }

  /**
   * Rejects a frame whose codec or frame type is null with 30003. The lock is then held across the
   * conversion and the push.
   */
  @Override
  public int pushExternalVideoEncodedFrame(NERtcVideoStreamType streamType, NERtcVideoEncodedFrame frame) {
    if (frame == null || frame.codecType == null || frame.frameType == null) {
      Logging.i("NERtcImpl", "pushExternalVideoEncodedFrame frame or codecType or frameType is null");
      return 30003;
    }
    synchronized (mEngineLock) {
      if (checkUninitialized(null)) {
        return 30005;
      }
      return mMainChannel.getLiteEngine().pushExternalVideoEncodedFrame(LiteHelper.getLiteMediaStreamType(streamType), LiteHelper.getLiteVideoEncodedFrame(frame));
    }
  }

  @Override
  public int setExternalAudioSource(final boolean enable, final int sampleRate, final int channels) {
    if (checkUninitialized(
        "setExternalAudioSource, enable:"
            + enable
            + ", sampleRate:"
            + sampleRate
            + ", channels:"
            + channels)) {
      return 30005;
    }

    return mMainChannel.setExternalAudioSource(enable, sampleRate, channels);
  }

  /**
   * A null observer goes through as null so the engine can clear it. A non-null one is wrapped so
   * the engine sees its own observer type.
   */
  @Override
  public int setPreDecodeObserver(NERtcPreDecodeObserver observer) {
    if (checkUninitialized("setPreDecodeObserver, observer:" + observer)) {
      return 30005;
    }
    return mMainChannel
        .getLiteEngine()
        .setPreDecodeObserver(
            observer == null ? null : new NERtcPreDecodeObserverWrapper(observer));
  }

  /**
   * Wraps a non-null QoS observer the same way and passes null through unchanged.
   */
  @Override
  public int setVideoEncoderQosObserver(NERtcVideoEncoderQosObserver observer) {
    if (checkUninitialized("setVideoEncoderQosObserver, observer:" + observer)) {
      return 30005;
    }
    return mMainChannel
        .getLiteEngine()
        .setVideoEncoderQosObserver(
            observer == null ? null : new NERtcVideoEncoderQosObserverWrapper(observer));
  }

  /**
   * The trailing 0 selects the main stream. pushExternalSubStreamAudioFrame passes 1 on the same
   * channel method.
   */
  @Override
  public int pushExternalAudioFrame(NERtcAudioExternalFrame frame) {
    synchronized (mEngineLock) {
      if (checkUninitialized(null)) {
        return 30005;
      }
      return mMainChannel.pushExternalAudioFrame(frame, 0);
    }
  }

  /**
   * Logs its arguments by itself, so it calls checkUninitialized with null to avoid a second log
   * line.
   */
  @Override
  public int setExternalAudioRender(boolean enable, int sampleRate, int channels) {
    Logging.i(
        "NERtcImpl",
        "setExternalAudioRender, enable:"
            + enable
            + ", sampleRate:"
            + sampleRate
            + ", channels:"
            + channels);

    if (checkUninitialized(null)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setExternalAudioRender(enable, sampleRate, channels);
  }

  /**
   * Checks run in this order: not initialized gives 30005, then a null buffer or one whose
   * capacity is below length gives 30003, then a heap buffer gives 30003. For example, capacity
   * 1920 with length 3840 returns 30003 and never reaches the engine.
   */
  @Override
  public int pullExternalAudioFrame(ByteBuffer data, int length) {
    synchronized (mEngineLock) {
      if (checkUninitialized(null)) {
        return 30005;
      }

      if (data == null || data.capacity() < length) {
        return 30003;
      }

      if (!data.isDirect()) {
        return 30003;
      }

      return mMainChannel.getLiteEngine().pullExternalAudioFrame(data, length);
    }
  }

  /**
   * Passing null removes the capture filter. Otherwise every captured frame goes through a filter
   * that hands a converted NERtcVideoFrame to the app on the GL thread and turns the result back
   * into a WebRTC frame. The API event below is reported in both cases.
   */
  @Override
  public void setVideoCallback(NERtcVideoCallback videoCallback, boolean isForceI420) {
    if (checkUninitialized(
        "setVideoCallback, videoCallback:" + videoCallback + ", textureWithI420: " + isForceI420)) {
      return;
    }

    if (videoCallback == null) {
      LiteNativeCapturerObserver.setFilter(null);
    } else {
      LiteNativeCapturerObserver.setFilter(
          new IVideoFrameFilter() {
            // Reused for every frame, so the data array is allocated only when a frame needs more
            // bytes than the current one holds.
            NERtcVideoFrame rtcVideoFrame = null;
            // Written on the GL thread and read after the blocking call returns. It is null
            // whenever the app declines a frame.
            VideoFrame filterdFrame = null;

            @Override
            public VideoFrame onVideoFrameFilter(VideoFrame videoFrame) {
              // Locks the outer NERtcCore, which is the monitor releaseEglHandler uses. A frame
              // and a teardown can never overlap.
              synchronized (NERtcCore.this) {
                // The GL thread starts only when the first frame arrives after a callback is set.
                // Until then postOnGLThread has no handler to post to.
                if (mEglHandler == null) {
                  HandlerThread handlerThread = new HandlerThread("NERtcGLThread");
                  handlerThread.start();
                  mEglHandler = new Handler(handlerThread.getLooper());
                }
                if (rtcVideoFrame == null) {
                  rtcVideoFrame = new NERtcVideoFrame();
                }

                rtcVideoFrame.width = videoFrame.getBuffer().getWidth();
                rtcVideoFrame.height = videoFrame.getBuffer().getHeight();
                rtcVideoFrame.rotation = videoFrame.getRotation();
                rtcVideoFrame.timeStamp = videoFrame.getTimestampNs();

                // I420 frame size: full-resolution Y plane plus quarter-resolution U and V planes
                int size = rtcVideoFrame.width * rtcVideoFrame.height * 3 / 2;
                // Grows only. For example, a 640x480 frame needs 460800 bytes; a later 320x240
                // frame (115200) reuses that array, while a 1280x720 frame (1382400) replaces both
                // the array and the direct buffer.
                if (rtcVideoFrame.data == null || rtcVideoFrame.data.length < size) {
                  rtcVideoFrame.data = new byte[size];
                  mCallbackDirectBuffer = ByteBuffer.allocateDirect(rtcVideoFrame.data.length);
                }

                // May return a different object or null. The result replaces the cached frame, and
                // a null result makes the filter return null at once.
                rtcVideoFrame =
                    VideoFrameUtils.getNeRTCVideoFrame(
                        videoFrame, isForceI420, rtcVideoFrame, mCallbackDirectBuffer);

                if (rtcVideoFrame == null) return null;
                // Blocks the capture thread until the app's callback and the GL sync have finished
                // on the GL thread, so filterdFrame is final when it is returned.
                ThreadUtils.runOnThreadBlocking(
                    mEglHandler,
                    () -> {
                      // Created once for each GL thread. The pbuffer context shares objects with
                      // sdkConfig.eglContext, so textures from the capture side can be used here.
                      // A dummy pbuffer surface lets it be made current without a window.
                      if (mEglBaseVideoCallback == null) {
                        mEglBaseVideoCallback =
                            EglBase.create(
                                (EglBase.Context) sdkConfig.eglContext,
                                EglBase.ConfigType.kConfigType_PIXEL_BUFFER);
                        mEglBaseVideoCallback.createDummyPbufferSurface();
                        mEglBaseVideoCallback.makeCurrent();
                      }

                      boolean ret = videoCallback.onVideoCallback(rtcVideoFrame);
                      // A false return from the app discards the frame, and the filter returns
                      // null for it.
                      if (!ret) {
                        filterdFrame = null;
                        return;
                      }

                      // GL commands issued by the app's callback must be submitted before the
                      // frame leaves this thread. ContextUtils decides whether to wait for
                      // completion with glFinish or only flush with glFlush.
                      if (ContextUtils.isUseGlFinish()) {
                        GLES20.glFinish();
                      } else {
                        GLES20.glFlush();
                      }
                      filterdFrame = VideoFrameUtils.getWebRtcVideoFrame(rtcVideoFrame, videoFrame);
                    });
                return filterdFrame;
              }
            }
          });
    }

    // Reports which callback was set, as its hash code or the string "null", and whether I420
    // output was forced. A JSONException is only printed.
    JSONObject jsb = new JSONObject();
    try {
      jsb.put("callback", videoCallback != null ? String.valueOf(videoCallback.hashCode()) : "null");
      jsb.put("force_i420", isForceI420);
      mMainChannel.getLiteEngine().reportApiEvent("setVideoCallback", 0, jsb.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * A non-null observer is wrapped in NERtcAudioFrameObserverWrapper, and null is passed through
   * to clear it.
   */
  @Override
  public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
    if (checkUninitialized("setAudioFrameObserver, observer:" + observer)) {
      return 30005;
    }

    return mMainChannel
        .getLiteEngine()
        .setAudioFrameObserver(
            observer == null ? null : new NERtcAudioFrameObserverWrapper(observer));
  }

  @Override
  public int setAudioProcessObserver(NERtcAudioProcessObserver observer) {
    if (checkUninitialized("setAudioProcessObserver, observer:" + observer)) {
      return 30005;
    }

    return mMainChannel.setAudioProcessObserver(observer);
  }

  /**
   * Unlike setLocalVoiceReverbParam, the init check comes first, so a null format before init
   * gives 30005 and not 30003. The format is converted by LiteHelper.
   */
  @Override
  public int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
    if (checkUninitialized("setRecordingAudioFrameParameters, format:" + parameters)) {
      return 30005;
    }

    if (parameters == null) {
      Logging.e("NERtcImpl", "setRecordingAudioFrameParameters, invalid params");
      return 30003;
    }

    return mMainChannel
        .getLiteEngine()
        .setRecordingAudioFrameParameters(
            LiteHelper.getLiteAudioFrameRequestFormat(parameters));
  }

  /**
   * Same order of checks as the recording form: init first, then null, then the LiteHelper
   * conversion.
   */
  @Override
  public int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
    if (checkUninitialized("setRecordingAudioFrameParameters, format:" + parameters)) {
      return 30005;
    }

    if (parameters == null) {
      Logging.e("NERtcImpl", "setPlaybackAudioFrameParameters, invalid params");
      return 30003;
    }

    return mMainChannel
        .getLiteEngine()
        .setPlaybackAudioFrameParameters(
            LiteHelper.getLiteAudioFrameRequestFormat(parameters));
  }

  /**
   * Same order of checks. The mixed-audio format goes to its own engine setter.
   */
  @Override
  public int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
    if (checkUninitialized("setRecordingAudioFrameParameters, format:" + parameters)) {
      return 30005;
    }

    if (parameters == null) {
      Logging.e("NERtcImpl", "setMixedAudioFrameParameters, invalid params");
      return 30003;
    }

    return mMainChannel
        .getLiteEngine()
        .setMixedAudioFrameParameters(
            LiteHelper.getLiteAudioFrameRequestFormat(parameters));
  }

  @Override
  public int setPlaybackBeforeMixingAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
    if (checkUninitialized("setPlaybackBeforeMixingAudioFrameParameters, format:" + parameters)) {
      return 30005;
    }

    if (parameters == null) {
      Logging.e("NERtcImpl", "setPlaybackBeforeMixingAudioFrameParameters, invalid params");
      return 30003;
    }

    return mMainChannel
        .getLiteEngine()
        .setPlaybackBeforeMixingAudioFrameParameters(
            LiteHelper.getLiteAudioFrameRequestFormat(parameters));
  }

  /**
   * The enum position is shifted to a 1-based count. The first constant sends 1, and the third
   * sends 3.
   */
  @Override
  public int setVideoStreamLayerCount(NERtcVideoStreamLayerCount layerCount) {
    if (checkUninitialized("setVideoStreamLayerCount: " + layerCount)) {
      return 30005;
    }
    if (layerCount == null) {
      return 30003;
    }
    return mMainChannel.getLiteEngine().setVideoStreamLayerCount(layerCount.ordinal() + 1);
  }

  /**
   * Unlike the layer count, the feature type's position is passed without shifting, starting at 0.
   */
  @Override
  public int getFeatureSupportedType(NERtcFeatureType type) {
    if (checkUninitialized("getFeatureSupportedType: " + type)) {
      return 30005;
    }
    if (type == null) {
      return 30003;
    }
    return mMainChannel.getLiteEngine().getFeatureSupportedType(type.ordinal());
  }

  /**
   * A null or empty stream id gives 30003 once the engine is initialized. The render is not
   * checked.
   */
  @Override
  public int setupPlayStreamingCanvas(String streamId, IVideoRender render) {
    if (checkUninitialized("setupPlayStreamingCanvas streamId: " + streamId + " render: " + render)) {
      return 30005;
    }
    if (TextUtils.isEmpty(streamId)) {
      return 30003;
    }
    return mMainChannel.setupPlayStreamingCanvas(streamId, render);
  }

  /**
   * Needs a non-empty stream id, a config and a non-empty streaming URL, or it returns 30003. The
   * config is then passed to the engine field by field.
   */
  @Override
  public int startPlayStreaming(String streamId, NERtcPlayStreamingConfig config) {
    if (checkUninitialized("startPlayStreaming streamId: " + streamId + " config: " + config)) {
      return 30005;
    }
    if (TextUtils.isEmpty(streamId) || config == null || TextUtils.isEmpty(config.streamingUrl)) {
      return 30003;
    }
    return mMainChannel.getLiteEngine().startPlayStreaming(streamId, config.streamingUrl, config.playOutDelay,
        config.reconnectTimeout, config.muteAudio, config.muteVideo, config.pausePullStream);
  }

  /**
   * The stop, pause, resume and mute calls for a play stream all reject an empty id with 30003
   * before forwarding.
   */
  @Override
  public int stopPlayStreaming(String streamId) {
    if (checkUninitialized("stopPlayStreaming streamId: " + streamId)) {
      return 30005;
    }
    if (TextUtils.isEmpty(streamId)) {
      return 30003;
    }
    return mMainChannel.getLiteEngine().stopPlayStreaming(streamId);
  }

  @Override
  public int pausePlayStreaming(String streamId) {
    if (checkUninitialized("pausePlayStreaming streamId: " + streamId)) {
      return 30005;
    }
    if (TextUtils.isEmpty(streamId)) {
      return 30003;
    }
    return mMainChannel.getLiteEngine().pausePlayStreaming(streamId);
  }

  @Override
  public int resumePlayStreaming(String streamId) {
    if (checkUninitialized("resumePlayStreaming streamId: " + streamId)) {
      return 30005;
    }
    if (TextUtils.isEmpty(streamId)) {
      return 30003;
    }
    return mMainChannel.getLiteEngine().resumePlayStreaming(streamId);
  }

  @Override
  public int muteAudioForPlayStreaming(String streamId, boolean mute) {
    if (checkUninitialized("muteAudioForPlayStreaming streamId: " + streamId + " mute: " + mute)) {
      return 30005;
    }
    if (TextUtils.isEmpty(streamId)) {
      return 30003;
    }
    return mMainChannel.getLiteEngine().muteAudioForPlayStreaming(streamId, mute);
  }

  @Override
  public int muteVideoForPlayStreaming(String streamId, boolean mute) {
    if (checkUninitialized("muteVideoForPlayStreaming streamId: " + streamId + " mute: " + mute)) {
      return 30005;
    }
    if (TextUtils.isEmpty(streamId)) {
      return 30003;
    }
    return mMainChannel.getLiteEngine().muteVideoForPlayStreaming(streamId, mute);
  }

  /**
   * A null config gives 30003. Its languages and the same-language translation flag are passed to
   * the engine as separate arguments.
   */
  @Override
  public int startASRCaption(NERtcASRCaptionConfig config) {
    if (checkUninitialized("startASRCaption config: " + config)) {
      return 30005;
    }
    if (config == null) {
      return 30003;
    }
    return mMainChannel.getLiteEngine().startASRCaption(config.srcLanguage, config.srcLanguageArr,
        config.dstLanguageArr, config.needTranslateSameLanguage);
  }

  @Override
  public int stopASRCaption() {
    if (checkUninitialized("stopASRCaption")) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().stopASRCaption();
  }

  /**
   * Works only after the video filter has started the GL thread. Before that, or after release,
   * the runnable is logged and dropped, never run.
   */
  @Override
  public void postOnGLThread(Runnable runnable) {
    if (mEglHandler != null) {
      Logging.i(TAG, "postOnGLThread post :" + runnable);
      mEglHandler.post(runnable);
    } else {
      Logging.i(TAG, "postOnGLThread failed:" + runnable);
    }
  }

  @Override
  public void setStatsObserver(NERtcStatsObserver observer) {
    if (checkUninitialized("setStatsObserver, observer:" + observer)) {
      return;
    }

    mMainChannel.setStatsObserver(observer);
  }

  /**
   * The two-argument form forwards enableVad as false.
   */
  @Override
  public int enableAudioVolumeIndication(boolean enabled, int interval) {
    if (checkUninitialized(
        "enableAudioVolumeIndication, enable:" + enabled + ", interval:" + interval)) {
      return 30005;
    }

    return mMainChannel.enableAudioVolumeIndication(enabled, interval, false);
  }

  @Override
  public int enableAudioVolumeIndication(boolean enabled, int interval, boolean enableVad) {
    if (checkUninitialized(
        "enableAudioVolumeIndication, enable:"
            + enabled
            + ", interval:"
            + interval
            + ", enableVad: "
            + enableVad)) {
      return 30005;
    }

    return mMainChannel.enableAudioVolumeIndication(enabled, interval, enableVad);
  }

  @Override
  public int adjustRecordingSignalVolume(int volume) {
    if (checkUninitialized("adjustRecordingSignalVolume, volume:" + volume)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().adjustRecordingSignalVolume(volume);
  }

  @Override
  public int adjustPlaybackSignalVolume(int volume) {
    if (checkUninitialized("adjustPlaybackSignalVolume, volume:" + volume)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().adjustPlaybackSignalVolume(volume);
  }

  /**
   * parameters must be non-null, because its path is read for the log line before anything else.
   * The option is converted by LiteHelper.
   */
  @Override
  public int startAudioMixing(NERtcCreateAudioMixingOption parameters) {
    if (checkUninitialized("startAudioMixing, path:" + parameters.path)) {
      return 30005;
    }

    return mMainChannel
        .getLiteEngine()
        .startAudioMixing(LiteHelper.getLiteAudioMixingOption(parameters));
  }

  @Override
  public int stopAudioMixing() {
    if (checkUninitialized("stopAudioMixing")) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().stopAudioMixing();
  }

  @Override
  public int pauseAudioMixing() {
    if (checkUninitialized("pauseAudioMixing")) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().pauseAudioMixing();
  }

  @Override
  public int resumeAudioMixing() {
    if (checkUninitialized("resumeAudioMixing")) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().resumeAudioMixing();
  }

  @Override
  public int setAudioMixingSendVolume(int volume) {
    if (checkUninitialized("setAudioMixingSendVolume")) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setAudioMixingSendVolume(volume);
  }

  @Override
  public int getAudioMixingSendVolume() {
    if (checkUninitialized(null)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().getAudioMixingSendVolume();
  }

  @Override
  public int setAudioMixingPlaybackVolume(int volume) {
    if (checkUninitialized("setAudioMixingPlaybackVolume:" + volume)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setAudioMixingPlaybackVolume(volume);
  }

  @Override
  public int getAudioMixingPlaybackVolume() {
    if (checkUninitialized(null)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().getAudioMixingPlaybackVolume();
  }

  /**
   * Durations and positions are longs, so an uninitialized engine returns 30005 as a long.
   */
  @Override
  public long getAudioMixingDuration() {
    if (checkUninitialized(null)) {
      return 30005L;
    }

    return mMainChannel.getLiteEngine().getAudioMixingDuration();
  }

  @Override
  public long getAudioMixingCurrentPosition() {
    if (checkUninitialized(null)) {
      return 30005L;
    }

    return mMainChannel.getLiteEngine().getAudioMixingCurrentPosition();
  }

  @Override
  public int setAudioMixingPosition(long pos) {
    if (checkUninitialized("setAudioMixingPosition:" + pos)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setAudioMixingPosition(pos);
  }

  /**
   * option must be non-null, since its path is read for the log line. effectId is passed as given.
   */
  @Override
  public int playEffect(int effectId, NERtcCreateAudioEffectOption option) {
    if (checkUninitialized("playEffect:" + effectId + ", path:" + option.path)) {
      return 30005;
    }

    return mMainChannel
        .getLiteEngine()
        .playEffect(effectId, LiteHelper.getLiteAudioEffectOption(option));
  }

  @Override
  public int stopEffect(int effectId) {
    if (checkUninitialized("stopEffect:" + effectId)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().stopEffect(effectId);
  }

  @Override
  public int stopAllEffects() {
    if (checkUninitialized("stopAllEffects")) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().stopAllEffects();
  }

  @Override
  public int pauseEffect(int effectId) {
    if (checkUninitialized("pauseEffect:" + effectId)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().pauseEffect(effectId);
  }

  @Override
  public int resumeEffect(int effectId) {
    if (checkUninitialized("resumeEffect:" + effectId)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().resumeEffect(effectId);
  }

  @Override
  public int pauseAllEffects() {
    if (checkUninitialized("pauseAllEffects")) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().pauseAllEffects();
  }

  @Override
  public int resumeAllEffects() {
    if (checkUninitialized("resumeAllEffects")) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().resumeAllEffects();
  }

  /**
   * Logs by itself, then checks with null so nothing is logged twice.
   */
  @Override
  public int setEffectSendVolume(int effectId, int volume) {
    Logging.i("NERtcImpl", "setEffectSendVolume, effectId:" + effectId + ", volume:" + volume);

    if (checkUninitialized(null)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setEffectSendVolume(effectId, volume);
  }

  @Override
  public int getEffectSendVolume(int effectId) {
    if (checkUninitialized("getEffectSendVolume, effectId:" + effectId)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().getEffectSendVolume(effectId);
  }

  @Override
  public int setEffectPlaybackVolume(int effectId, int volume) {
    if (checkUninitialized(
        "setEffectPlaybackVolume, effectId:" + effectId + ", volume:" + volume)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setEffectPlaybackVolume(effectId, volume);
  }

  @Override
  public int setEffectPosition(int effectId, long pos) {
    if (checkUninitialized("setEffectPosition, effectId:" + effectId + ", position:" + pos)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setEffectPosition(effectId, pos);
  }

  @Override
  public int setEffectPitch(int effectId, int pitch) {
    if (checkUninitialized("setEffectPitch, effectId:" + effectId + ", pitch:" + pitch)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().setEffectPitch(effectId, pitch);
  }

  @Override
  public int getEffectPitch(int effectId) {
    if (checkUninitialized(null)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().getEffectPitch(effectId);
  }

  /**
   * A null callback is replaced by an empty implementation, so the channel never holds null. The
   * report runs only when a main channel exists and records the argument as "null" or
   * "ClassName##hash" through hashCodeStr.
   */
  @Override
  public int setNERtcCallback(NERtcCallback callback) {
    int ret = 0;
    if (checkUninitialized("setNERtcCallback, callback:" + callback)) {
      ret = 30005;
    } else {
      mCallback = (callback == null ? new EmptyNERtcCallbackEx() : callback);
      mMainChannel.setMainChannelNERtcCallback(mCallback);
    }

    HashMap<String, Object> params = new HashMap<>();
    params.put("callback", NERtcCore.hashCodeStr(callback));
    if (mMainChannel != null) {
      mMainChannel.getLiteEngine().reportApiEvent("setNERtcCallback", ret, params.toString());
    }
    return ret;
  }

  /**
   * Sets the handler on which the main channel delivers callbacks. The API event records the
   * handler through HashMap.toString and is sent only when a main channel exists.
   */
  @Override
  public void setCallbackHandler(Handler handler) {
    int ret = 0;
    if (checkUninitialized("setListenerHandler, listenerHandler:" + handler)) {
      ret = 30005;
    } else {
      mMainChannel.setChannelCallbackHandler(handler);
    }

    HashMap<String, Object> params = new HashMap<>();
    params.put("callbackHandler", handler);
    if (mMainChannel != null) {
      mMainChannel.getLiteEngine().reportApiEvent("setCallbackHandler", ret, params.toString());
    }
  }

  /**
   * Forwards both distances and the roll-off model to the channel unchanged.
   */
  @Override
  public int setAudioRecvRange(int audibleDistance, int conversationalDistance, NERtcDistanceRolloffModel rollOff) {
    if (checkUninitialized(
            "setAudioRecvRange audibleDistance:"
                    + audibleDistance
                    + " \uff0cconversationalDistance: "
                    + conversationalDistance
                    + ", rollOff: " + rollOff)) {
      return 30005;
    }
    return mMainChannel.setAudioRecvRange(audibleDistance, conversationalDistance, rollOff);
  }

  @Override
  public int updateSelfPosition(NERtcPositionInfo info) {
    if (checkUninitialized("updateSelfPosition info:" + info)) {
      return 30005;
    }
    return mMainChannel.updateSelfPosition(info);
  }

  @Override
  public int enableSpatializerRoomEffects(boolean enable) {
    if (checkUninitialized("EnableSpatializerRoomEffects enable:" + enable)) {
      return 30005;
    }
    return mMainChannel.enableSpatializerRoomEffects(enable);
  }

  @Override
  public int setSpatializerRoomProperty(NERtcSpatializerRoomProperty property) {
    if (checkUninitialized("NERtcSpatializerRoomProperty property:" + property)) {
      return 30005;
    }
    return mMainChannel.setSpatializerRoomProperty(property);
  }

  @Override
  public int setSpatializerRenderMode(NERtcSpatializerRenderMode mode) {
    if (checkUninitialized("SetSpatializerRenderMode mode:" + mode)) {
      return 30005;
    }
    return mMainChannel.setSpatializerRenderMode(mode);
  }

  /**
   * Forwards the enable flag and the apply-to-team flag. initSpatializer, which follows, takes no
   * arguments.
   */
  @Override
  public int enableSpatializer(boolean enable, boolean applyToTeam) {
    if (checkUninitialized("EnableSpatializer enable:" + enable + ", applyToTeam: " + applyToTeam)) {
      return 30005;
    }
    return mMainChannel.enableSpatializer(enable, applyToTeam);
  }

  @Override
  public int initSpatializer() {
    if (checkUninitialized("initSpatializer")) {
      return 30005;
    }
    return mMainChannel.initSpatializer();
  }

  @Override
  public int setRangeAudioMode(NERtcRangeAudioMode mode) {
    if (checkUninitialized("setRangeAudioMode mode:" + mode)) {
      return 30005;
    }
    return mMainChannel.setRangeAudioMode(mode);
  }

  @Override
  public int setRangeAudioTeamID(int teamID) {
    if (checkUninitialized("setRangeAudioTeamID teamId:" + teamID)) {
      return 30005;
    }
    return mMainChannel.setRangeAudioTeamID(teamID);
  }

  /**
   * The uid array and the stream type are forwarded as given, with no null or empty check here.
   */
  @Override
  public int setSubscribeAudioBlocklist(long[] uid, NERtcAudioStreamType type) {
    if (checkUninitialized("setSubscribeAudioBlocklist")) {
      return 30005;
    }
    return mMainChannel.setSubscribeAudioBlocklist(uid, type);
  }

  @Override
  public int setSubscribeAudioAllowlist(long[] uid) {
    if (checkUninitialized("setSubscribeAudioAllowlist")) {
      return 30005;
    }
    return mMainChannel.setSubscribeAudioAllowlist(uid);
  }

  @Override
  public int getEffectPlaybackVolume(int effectId) {
    if (checkUninitialized(null)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().getEffectPlaybackVolume(effectId);
  }

  @Override
  public long getEffectCurrentPosition(int effectId) {
    if (checkUninitialized(null)) {
      return 30005L;
    }
    return mMainChannel.getLiteEngine().getEffectCurrentPosition(effectId);
  }

  @Override
  public long getEffectDuration(int effectId) {
    if (checkUninitialized(null)) {
      return 30005L;
    }
    return mMainChannel.getLiteEngine().getEffectDuration(effectId);
  }

  @Override
  public int enableEarback(boolean enabled, int volume) {
    if (checkUninitialized("enableEarback, enabled:" + enabled + ", volume:" + volume)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().enableEarback(enabled, volume);
  }

  @Override
  public int setEarbackVolume(int volume) {
    if (checkUninitialized("setEarbackVolume, volume:" + volume)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().setEarbackVolume(volume);
  }

  /**
   * The device mute setters and getters log nothing when uninitialized. The getters return false
   * in that case.
   */
  @Override
  public int setPlayoutDeviceMute(boolean bMute) {
    if (checkUninitialized(null)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().setPlayoutDeviceMute(bMute);
  }

  @Override
  public boolean isPlayoutDeviceMute() {
    if (checkUninitialized(null)) {
      return false;
    }
    return mMainChannel.getLiteEngine().isPlayoutDeviceMute();
  }

  @Override
  public int setRecordDeviceMute(boolean bMute) {
    if (checkUninitialized(null)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().setRecordDeviceMute(bMute);
  }

  @Override
  public boolean isRecordDeviceMute() {
    if (checkUninitialized(null)) {
      return false;
    }
    return mMainChannel.getLiteEngine().isRecordDeviceMute();
  }

  @Override
  public void uploadSdkInfo() {
    if (checkUninitialized("uploadSdkInfo")) {
      return;
    }
    mMainChannel.getLiteEngine().uploadSdkInfo();
  }

  /**
   * The task info and its callback are forwarded to the channel, which runs the task operation and
   * invokes the callback.
   */
  @Override
  public int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback callback) {
    if (checkUninitialized("addLiveStreamTask taskInfo:" +taskInfo+" \uff0ccallback: "+callback)) {
      return 30005;
    }
    return mMainChannel.addLiveStreamTask(taskInfo, callback);
  }

  @Override
  public int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback callback) {
    if (checkUninitialized("updateLiveStreamTask taskInfo:" +taskInfo+" \uff0ccallback: "+callback)) {
      return 30005;
    }
    return mMainChannel.updateLiveStreamTask(taskInfo, callback);
  }

  @Override
  public int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback callback) {
    if (checkUninitialized("removeLiveStreamTask taskId:" +taskId+" \uff0ccallback: "+callback)) {
      return 30005;
    }
    return mMainChannel.removeLiveStreamTask(taskId, callback);
  }

  @Override
  public int setChannelProfile(int profile) {
    if (checkUninitialized("setChannelProfile: " + profile)) {
      return 30005;
    }

    return mMainChannel.setChannelProfile(profile);
  }

  @Override
  public int enableDualStreamMode(boolean enable) {
    if (checkUninitialized("enableDualStreamMode: " + enable)) {
      return 30005;
    }
    return mMainChannel.enableDualStreamMode(enable);
  }

  /**
   * Returns 0 before init instead of 30005.
   */
  @Override
  public int getConnectionState() {
    if (checkUninitialized(null)) {
      return 0;
    }
    return mMainChannel.getConnectionState();
  }

  @Override
  public int setClientRole(int role) {
    if (checkUninitialized("setClientRole: " + role)) {
      return 30005;
    }
    return mMainChannel.setClientRole(role);
  }

  @Override
  public int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback) {
    if (checkUninitialized("takeLocalSnapshot streamType: " + streamType + " ,callback: " + callback)) {
      return 30005;
    }
    return mMainChannel.takeLocalSnapshot(streamType, callback);
  }

  @Override
  public int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback) {
    if (checkUninitialized("takeRemoteSnapshot uid: " + uid + " ,streamType: " + streamType + " ,callback: " + callback)) {
      return 30005;
    }
    return mMainChannel.takeRemoteSnapshot(uid, streamType, callback);
  }

  /**
   * LiteHelper packs token, channel name and null options into one switch parameter for the
   * engine.
   */
  @Override
  public int switchChannel(String token, String channelName) {
    if (checkUninitialized("switchChannel token: " + token + " ,channelName: " + channelName)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().switchChannel(
            LiteHelper.getLiteSwitchParameter(token, channelName, null));
  }

  @Override
  public int switchChannel(String token, String channelName, NERtcJoinChannelOptions channelOptions) {
    if (checkUninitialized("switchChannel token: " + token + " ,channelName: " + channelName + ", channelOptions:" + channelOptions)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().switchChannel(
            LiteHelper.getLiteSwitchParameter(token, channelName, channelOptions));
  }

  @Override
  public int startAudioRecording(String filePath, int sampleRate, int quality) {
    if (checkUninitialized("startAudioRecording filePath: " + filePath + " ,sampleRate: " + sampleRate + " ,quality: " + quality)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().startAudioRecording(filePath, sampleRate, quality);
  }

  /**
   * A null config gives 30003 before the init check. A null recordPosition sends 0, otherwise its
   * enum position; a null recordCycleTime sends 0, otherwise its getValue().
   */
  @Override
  public int startAudioRecordingWithConfig(NERtcAudioRecordingConfiguration recordingConfiguration) {
    if (recordingConfiguration == null) {
      Logging.e("NERtcImpl", "startAudioRecordingWithConfig invalid param");
      return 30003;
    }
    if (checkUninitialized("startAudioRecordingWithConfig")) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().startAudioRecordingWithConfig(recordingConfiguration.recordFilePath,
            recordingConfiguration.recordSampleRate, recordingConfiguration.recordQuality,
            recordingConfiguration.recordPosition == null ? 0 : recordingConfiguration.recordPosition.ordinal(),
            recordingConfiguration.recordCycleTime == null ? 0 :
                    recordingConfiguration.recordCycleTime.getValue());
  }

  @Override
  public int stopAudioRecording() {
    if (checkUninitialized("stopAudioRecording")) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().stopAudioRecording();
  }

  @Override
  public int getAudioMixingPitch() {
    if (checkUninitialized(null)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().getAudioMixingPitch();
  }

  @Override
  public int setAudioMixingPitch(int pitch) {
    if (checkUninitialized("setAudioMixingPitch , pitch: " + pitch)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().setAudioMixingPitch(pitch);
  }

  @Override
  public int setLocalMediaPriority(int priority, boolean isPreemptive) {
    if (checkUninitialized("setLocalMediaPriority priority: " + priority + " ,isPreemptive: " + isPreemptive)) {
      return 30005;
    }
    return mMainChannel.setLocalMediaPriority(priority, isPreemptive);
  }

  /**
   * The start, update and stop relay calls forward the configuration to the channel without
   * checking it.
   */
  @Override
  public int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration configuration) {
    if (checkUninitialized("startChannelMediaRelay config: " + configuration)) {
      return 30005;
    }
    return mMainChannel.startChannelMediaRelay(configuration);
  }

  @Override
  public int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration configuration) {
    if (checkUninitialized("updateChannelMediaRelay config: " + configuration)) {
      return 30005;
    }
    return mMainChannel.updateChannelMediaRelay(configuration);
  }

  @Override
  public int stopChannelMediaRelay() {
    if (checkUninitialized("stopChannelMediaRelay")) {
      return 30005;
    }
    return mMainChannel.stopChannelMediaRelay();
  }

  @Override
  public int adjustUserPlaybackSignalVolume(long uid, int volume) {
    if (checkUninitialized("adjustUserPlaybackSignalVolume uid: " + uid + " ,volume: " + volume)) {
      return 30005;
    }
    return mMainChannel.adjustUserPlaybackSignalVolume(uid, volume);
  }

  @Override
  public int adjustChannelPlaybackSignalVolume(int volume) {
    if (checkUninitialized("adjustChannelPlaybackSignalVolume volume: " + volume)) {
      return 30005;
    }
    return mMainChannel.adjustChannelPlaybackSignalVolume(volume);
  }

  @Override
  public int setLocalPublishFallbackOption(int option) {
    if (checkUninitialized("setLocalPublishFallbackOption option: " + option)) {
      return 30005;
    }
    return mMainChannel.setLocalPublishFallbackOption(option);
  }

  @Override
  public int setRemoteSubscribeFallbackOption(int option) {
    if (checkUninitialized("setRemoteSubscribeFallbackOption option: " + option)) {
      return 30005;
    }
    return mMainChannel.setRemoteSubscribeFallbackOption(option);
  }

  @Override
  public int enableSuperResolution(boolean enable) {
    if (checkUninitialized("enableSuperResolution: " + enable)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().enableSuperResolution(enable);
  }

  /**
   * LiteHelper merges the flag and the config into one crypto config for the engine.
   */
  @Override
  public int enableEncryption(boolean enable, NERtcEncryptionConfig config) {
    if (checkUninitialized("enableEncryption: " + enable)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().enableMediaCrypto(LiteHelper.getLiteMediaCryptoConfig(enable, config));
  }

  /**
   * Has no init check. The new channel gets whatever mCallback holds now and the shared
   * mChannelList, which lets release reach it.
   */
  @Override
  public NERtcChannel createChannel(String channelName) {
    Logging.i(TAG, "createChannel: " + channelName);
    return new RtcChannelImpl(channelName, mCallback, false, mChannelList);
  }

  @Override
  public int startLastmileProbeTest(LastmileProbeConfig config) {
    if (checkUninitialized("startLastmileProbeTest: " + config)) {
      return 30005;
    }
    return mMainChannel.startLastmileProbeTest(config);
  }

  @Override
  public int stopLastmileProbeTest() {
    if (checkUninitialized("stopLastmileProbeTest")) {
      return 30005;
    }
    return mMainChannel.stopLastmileProbeTest();
  }

  @Override
  public int enableVideoCorrection(boolean enable) {
    if (checkUninitialized("enableVideoCorrection: " + enable)) {
      return 30005;
    }

    return mMainChannel.getLiteEngine().enableLocalVideoCorrection(enable);
  }

  /**
   * A null configuration sends a true first flag with LiteHelper's conversion of null. A real
   * configuration sends false with its converted form.
   */
  @Override
  public int setVideoCorrectionConfig(NERtcVideoCorrectionConfiguration configuration) {
    if (checkUninitialized("setVideoCorrectionConfig: " + configuration)) {
      return 30005;
    }
    if (configuration == null) {
      return mMainChannel.getLiteEngine().setLocalVideoCorrectionConfig(true,
              LiteHelper.getLiteVideoCorrection(null));
    }

    return mMainChannel.getLiteEngine().setLocalVideoCorrectionConfig(false,
            LiteHelper.getLiteVideoCorrection(configuration));
  }

  /**
   * Turning the effect on with no source gives 30003, and that failure is reported as an API
   * event. Turning it off with a null source is allowed.
   */
  @Override
  public int enableVirtualBackground(boolean enable, NERtcVirtualBackgroundSource backgroundSource) {
    if (checkUninitialized("enableVirtualBackground " + enable + ", " + backgroundSource)) {
      return 30005;
    }

    boolean invalid = (enable && backgroundSource == null);
    if (invalid) {
      Logging.e("NERtcImpl", "enableVirtualBackground invalid parameters");
      int ret = 30003;
      mMainChannel.getLiteEngine().reportApiEvent("enableVirtualBackground", ret, null);
      return ret;
    }
    return mMainChannel.getLiteEngine().enableVirtualBackground(enable,
            LiteHelper.getLiteVirtualBackgroundSource(backgroundSource));
  }

  /**
   * Same rule as the two-argument form, but an invalid call is not reported, and force is passed
   * through to the engine.
   */
  @Override
  public int enableVirtualBackground(boolean enable, NERtcVirtualBackgroundSource backgroundSource, boolean force) {
    if (checkUninitialized("enableVirtualBackground " + enable + ", " + backgroundSource + ", " + force)) {
      return 30005;
    }
    if (enable && backgroundSource == null) {
      Logging.e("NERtcImpl", "enableVirtualBackground invalid parameters");
      return 30003;
    }
    return mMainChannel.getLiteEngine().enableVirtualBackground(enable,
            LiteHelper.getLiteVirtualBackgroundSource(backgroundSource), force);
  }

  @Override
  public int setRemoteHighPriorityAudioStream(boolean enabled, long uid) {
    Logging.i(TAG, "setRemoteHighPriorityAudioStream enabled: " + enabled + " ,uid: " + uid);
    if (checkUninitialized(null)) {
      return 30005;
    }
    return mMainChannel.setRemoteHighPriorityAudioStream(enabled, uid);
  }

  @Override
  public int setCloudProxy(int proxyType) {
    if (checkUninitialized("setCloudProxy: " + proxyType)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().setCloudProxy(proxyType);
  }

  /**
   * Prepares the beauty assets on disk, checks that they are present, then initializes and enables
   * beauty. The path comes from BeautyFileUtil with an empty name.
   */
  @Override
  public int startBeauty() {
    int ret = 0;
    if (checkUninitialized("startBeauty")) {
      return 30005;
    }
    String assrpath = BeautyFileUtil.getFilePath(ContextUtils.getContext(), "");
    // Model files are copied on every call, before the stored tag is checked.
    BeautyFileUtil.copyModelFiles(ContextUtils.getContext());

    // The version file records which beauty assets were last copied; a mismatch forces a fresh copy
    String assetsVersionFilePath = BeautyFileUtil.getFilePath(ContextUtils.getContext(), "assetsVersion");
    File assetsVersionFile = new File(assetsVersionFilePath);
    try {
      boolean copyAllBeauty = true;
      // copyAllBeauty is false only when the file's first line, trimmed, equals "5.5.11" ignoring
      // case. An empty file reads as "", which does not match. A missing file is created with that
      // string, and a full copy still happens on this call.
      if (assetsVersionFile.exists()) {
        BufferedReader br = new BufferedReader(new FileReader(assetsVersionFile));
        String versionName;
        try {
          versionName = br.readLine();
        } finally {
          br.close();
        }
        versionName = (versionName == null) ? "" : versionName.trim();
        copyAllBeauty = !versionName.equalsIgnoreCase("5.5.11");
      } else {
        BufferedWriter writer = new BufferedWriter(new FileWriter(assetsVersionFile));
        writer.write("5.5.11");
        writer.close();
      }

      // The flag tells the helper whether to copy the whole "beauty" tree again.
      BeautyFileUtil.copyAllFiles(ContextUtils.getContext(), "beauty", copyAllBeauty);

      File modelFile = new File(assrpath, "model.dat");
      File beautyFile = new File(assrpath, "beauty");
      // model.dat is checked first, then the beauty directory. A missing entry returns 30005, the
      // same value used before init, and an IOException above returns 30006.
      if (!modelFile.exists()) {
        ret = 30005;
        Logging.w("NERtcImpl", "startBeauty model.dat not prepared");
      } else if (!beautyFile.exists()) {
        ret = 30005;
        Logging.w("NERtcImpl", "startBeauty beauty template not prepared");
      }

    } catch (IOException e) {
      ret = 30006;
      Logging.w("NERtcImpl", "startBeauty " + e.toString());
    }

    // On failure only the event is reported. On success initBeauty's result is only logged, and
    // the method returns enableBeauty's result.
    if (ret != 0) {
      mMainChannel.getLiteEngine().reportApiEvent("startBeauty", ret, null);
    } else {
      ret = mMainChannel.getLiteEngine().initBeauty(assrpath);
      if (ret != 0) {
        Logging.w("NERtcImpl", "startBeauty initBeauty failed, return " + ret);
      }
      ret = mMainChannel.getLiteEngine().enableBeauty(true);
      if (ret != 0) {
        Logging.w("NERtcImpl", "startBeauty enableBeauty failed, return " + ret);
      }
    }

    return ret;
  }

  /**
   * Destroys the engine's beauty state. It logs a second warning of its own when uninitialized.
   */
  @Override
  public void stopBeauty() {
    if (checkUninitialized("stopBeauty")) {
      Logging.w("NERtcImpl", "stopBeauty failed, mMainChannel is null");
      return;
    } else {
      mMainChannel.getLiteEngine().destroyBeauty();
    }
  }

  @Override
  public int enableBeauty(boolean isBeautyOn) {
    int ret = 30005;
    if (checkUninitialized("enableBeauty")) {
      return ret;
    } else {
      ret = mMainChannel.getLiteEngine().enableBeauty(isBeautyOn);
    }
    return ret;
  }

  /**
   * type must be non-null, because its getValue() is read without a check.
   */
  @Override
  public int setBeautyEffect(NERtcBeautyEffectType type, float value) {
    int ret = 30005;
    if (checkUninitialized("setBeautyEffect level: " + value)) {
      return ret;
    } else {
      ret = mMainChannel.getLiteEngine().setBeautyEffect(type.getValue(), value);
    }
    return ret;
  }

  /**
   * The directory must contain template.json. An empty or null path gives new File("",
   * "template.json"), which Java resolves against a system-dependent default directory. A missing
   * file returns 30003 and reports the event.
   */
  @Override
  public int addBeautyFilter(String path) {
    int ret = 30005;
    if (checkUninitialized("addBeautyFilter path: " + path)) {
      return ret;
    } else {
      File templateJson = new File(TextUtils.isEmpty(path) ? "" : path, "template.json");
      if (!templateJson.exists()) {
        ret = 30003;
        mMainChannel.getLiteEngine().reportApiEvent("addBeautyFilter", ret, null);
        Logging.w("NERtcImpl", "addBeautyFilter failed, " + templateJson.getAbsolutePath() + " not exist");
        return ret;
      }
      ret = mMainChannel.getLiteEngine().addExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeFilter.getValue(),
              templateJson.getAbsolutePath());
    }
    return ret;
  }

  /**
   * Removes the extra template of the filter type, whichever filter was added last.
   */
  @Override
  public void removeBeautyFilter() {
    if (checkUninitialized("removeBeautyFilter")) {
      return;
    } else {
      mMainChannel.getLiteEngine().removeExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeFilter.getValue());
    }
  }

  /**
   * Sends the level through setBeautyEffect with -1 as the effect type, not a
   * NERtcBeautyEffectType value.
   */
  @Override
  public int setBeautyFilterLevel(float filterLevel) {
    int ret = 30005;
    if (checkUninitialized("setBeautyFilterLevel level: " + filterLevel)) {
      return ret;
    } else {
      ret = mMainChannel.getLiteEngine().setBeautyEffect(-1, filterLevel);
    }

    return ret;
  }

  /**
   * Same template.json check as addBeautyFilter, but registers the template under the sticker
   * type.
   */
  @Override
  public int addBeautySticker(String paths) {
    int ret = 30005;
    if (checkUninitialized("addBeautySticker path: " + paths)) {
      Logging.w("NERtcImpl", "addBeautySticker failed, mMainChannel is null");
      return ret;
    } else {
      File templateJson = new File(TextUtils.isEmpty(paths) ? "" : paths, "template.json");
      if (!templateJson.exists()) {
        ret = 30003;
        mMainChannel.getLiteEngine().reportApiEvent("addBeautySticker", ret, null);
        Logging.w("NERtcImpl", "addBeautySticker failed, " + templateJson.getAbsolutePath() + " not exist");
        return ret;
      }
      ret = mMainChannel.getLiteEngine().addExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeSticker.getValue(),
              templateJson.getAbsolutePath());
    }
    return ret;
  }

  @Override
  public void removeBeautySticker() {
    if (checkUninitialized("removeBeautySticker")) {
      return;
    } else {
      mMainChannel.getLiteEngine().removeExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeSticker.getValue());
    }
  }

  /**
   * Same template.json check, but registers the template under the makeup type.
   */
  @Override
  public int addBeautyMakeup(String path) {
    int ret = 30005;
    if (checkUninitialized("addBeautyMakeup path: " + path)) {
      return ret;
    } else {
      File templateJson = new File(TextUtils.isEmpty(path) ? "" : path, "template.json");
      if (!templateJson.exists()) {
        ret = 30003;
        mMainChannel.getLiteEngine().reportApiEvent("addBeautyMakeup", ret, null);
        Logging.w("NERtcImpl", "addBeautyMakeup failed, " + templateJson.getAbsolutePath() + " not exist");
        return ret;
      }
      ret = mMainChannel.getLiteEngine().addExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeMakeup.getValue(),
              templateJson.getAbsolutePath());
    }

    return ret;
  }

  @Override
  public void removeBeautyMakeup() {
    if (checkUninitialized("removeBeautyMakeup")) {
      return;
    } else {
      mMainChannel.getLiteEngine().removeExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeMakeup.getValue());
    }
  }

  /**
   * The stream type and the watermark configs are both converted by LiteHelper before the engine
   * call.
   */
  @Override
  public int setLocalVideoWatermarkConfigs(NERtcVideoStreamType videoStreamType, NERtcVideoWatermarkConfig configs) {
    if (checkUninitialized("setLocalVideoWatermarkConfigs type: " + videoStreamType + " ,config: " + configs)) {
      return 30005;
    }
    return mMainChannel.getLiteEngine().setLocalVideoWatermarkConfigs(LiteHelper.getLiteMediaStreamType(videoStreamType), LiteHelper.getLiteVideoWatermarkConfig(configs));
  }

  @Override
  public int switchCameraWithPosition(int cameraPos) {
    if (checkUninitialized("switchCameraWithPosition, pos: " + cameraPos)) {
      return 30005;
    }
    return mMainChannel.switchCameraWithPosition(cameraPos);
  }

  @Override
  public int setAudioSubscribeOnlyBy(long[] uidArray) {
    if (checkUninitialized("setAudioSubscribeOnlyBy")) {
      return 30005;
    }
    return mMainChannel.setAudioSubscribeOnlyBy(uidArray);
  }

  @Override
  public int enableLocalSubStreamAudio(boolean enabled) {
    if (checkUninitialized("enableLocalSubStreamAudio: " + enabled)) {
      return 30005;
    }

    return mMainChannel.enableLocalSubStreamAudio(enabled);
  }

  @Override
  public int subscribeRemoteSubStreamAudio(long uid, boolean subscribe) {
    if (checkUninitialized("subscribeRemoteSubStreamAudio uid: " + uid + " ,subscribe: " + subscribe)) {
      return 30005;
    }
    return mMainChannel.subscribeRemoteSubStreamAudio(uid, subscribe);
  }

  @Override
  public void setStreamAlignmentProperty(boolean enabled) {
    if (checkUninitialized("setStreamAlignmentProperty: " + enabled)) {
      return;
    }

    mMainChannel.getLiteEngine().setStreamAlignmentProperty(enabled);
  }

  @Override
  public long getNtpTimeOffset() {
    if (checkUninitialized(null)) {
      return 0L;
    }
    return mMainChannel.getLiteEngine().getNtpTimeOffset();
  }

  @Override
  public int muteLocalSubStreamAudio(boolean muted) {
    if (checkUninitialized("muteLocalSubStreamAudio: " + muted)) {
      return 30005;
    }
    return mMainChannel.muteLocalSubStreamAudio(muted);
  }

  /**
   * Unlike the main-stream setExternalAudioSource, which goes through the channel, this calls the
   * engine directly with a trailing 1.
   */
  @Override
  public int setExternalSubStreamAudioSource(boolean enabled, int sampleRate, int channels) {
    if (checkUninitialized(
        "setExternalSubStreamAudioSource, enable:"
            + enabled
            + ", sampleRate:"
            + sampleRate
            + ", channels:"
            + channels)) {
      return 30005;
    }

    return mMainChannel
        .getLiteEngine()
        .setExternalAudioSource(enabled, sampleRate, channels, 1);
  }

  /**
   * Uses the same channel method as pushExternalAudioFrame, with media type 1, under the same
   * lock.
   */
  @Override
  public int pushExternalSubStreamAudioFrame(NERtcAudioExternalFrame frame) {
    synchronized (mEngineLock) {
      if (checkUninitialized(null)) {
        return 30005;
      }
      return mMainChannel.pushExternalAudioFrame(frame, 1);
    }
  }

  @Override
  public int getCurrentCamera() {
    synchronized (mEngineLock) {
      if (checkUninitialized(null)) {
        return 30005;
      }
      return mMainChannel.getCurrentCamera();
    }
  }

  @Override
  public int enableMediaPub(int mediaType, boolean enable) {
    if (checkUninitialized("enableMediaPub: " + enable + " , mediaType: " + mediaType)) {
      return 30005;
    }
    return mMainChannel.enableMediaPub(mediaType, enable);
  }

  @Override
  public int enableLocalData(boolean enabled) {
    if (checkUninitialized("enableLocalData enabled: " + enabled)) {
      return 30005;
    }
    return mMainChannel.enableLocalData(enabled);
  }

  @Override
  public int subscribeRemoteData(boolean subscribe, long userID) {
    if (checkUninitialized("subscribeRemoteData subscribe: " + subscribe + " , userID: " + userID)) {
      return 30005;
    }
    return mMainChannel.subscribeRemoteData(subscribe, userID);
  }

  @Override
  public int sendData(NERtcDataExternalFrame frame) {
    if (checkUninitialized(null)) {
      return 30005;
    }
    return mMainChannel.sendData(frame);
  }

  @Override
  public int reportCustomEvent(String eventName, String eventExtra, HashMap<String, Object> params) {
    if (checkUninitialized(null)) {
      return 30005;
    }
    return mMainChannel.reportCustomEvent(eventName, eventExtra, params);
  }

  /**
   * Translates public keys into internal setting names and accumulates them. Each handled key is
   * removed from the raw parameters, so only unknown keys reach parseConfigEngineParameters. The
   * translated JSON is sent to the engine only when a main channel exists; otherwise init sends
   * it. Values for the same key are overwritten by later calls.
   */
  @Override
  public void setParameters(NERtcParameters parameters) throws IllegalArgumentException {
    if (parameters == null) return;

    RtcParameters rawParameters = parameters.getRawParameters();
    Set<String> keys = rawParameters.keys();
    if (keys.isEmpty()) return;

    // Both JSON objects are created on first use. Both survive until release, so settings pile up
    // across calls.
    if (mSettingJson == null) {
      mSettingJson = new JSONObject();
    }
    if (mPrivateSettingJson == null) {
      mPrivateSettingJson = new JSONObject();
    }

    // One try covers every key. The first exception logs and skips all remaining keys, but the
    // push after the catch still runs with what was collected.
    try {
      // Sent to LiteEngineCenter at once, even before init, instead of waiting for the push at the
      // end.
      if (rawParameters.containsKey("sdk.enable.encrypt.log")) {
        mSettingJson.put("sdk.enable.encrypt.log", rawParameters.getBoolean("sdk.enable.encrypt.log"));
        LiteEngineCenter.setParameters(mSettingJson.toString());
        rawParameters.removeParameters("sdk.enable.encrypt.log");
      }

      // Also sent at once. The same value flips ContextUtils' debug flag.
      if (rawParameters.containsKey("key_test_server_uri")) {
        mSettingJson.put("sdk.enable.debug.environment", rawParameters.getBoolean("key_test_server_uri"));
        LiteEngineCenter.setParameters(mSettingJson.toString());
        ContextUtils.setDebug(rawParameters.getBoolean("key_test_server_uri"));
        rawParameters.removeParameters("key_test_server_uri");
      }

      if (rawParameters.containsKey("key_auto_subscribe_audio")) {
        mSettingJson.put(
                "sdk.auto.subscribe.audio",
                parameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO));
        rawParameters.removeParameters("key_auto_subscribe_audio");
      }

      if (rawParameters.containsKey("key_video_local_preview_mirror")) {
        mSettingJson.put(
                "sdk.mirror.with.front.camera",
                parameters.getBoolean(NERtcParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR));
        rawParameters.removeParameters("key_video_local_preview_mirror");
      }

      if (rawParameters.containsKey("key_server_record_audio")) {
        mSettingJson.put(
                "sdk.enable.record.audio", parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_AUDIO));
        rawParameters.removeParameters("key_server_record_audio");
      }

      if (rawParameters.containsKey("key_server_record_video")) {
        mSettingJson.put(
                "sdk.enable.record.video", parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_VIDEO));
        rawParameters.removeParameters("key_server_record_video");
      }

      if (rawParameters.containsKey("key_server_record_speaker")) {
        mSettingJson.put(
                "sdk.enable.record.host", parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_SPEAKER));
        rawParameters.removeParameters("key_server_record_speaker");
      }

      if (rawParameters.containsKey("key_server_record_mode")) {
        mSettingJson.put(
                "sdk.set.record.type", parameters.getInteger(NERtcParameters.KEY_SERVER_RECORD_MODE));
        rawParameters.removeParameters("key_server_record_mode");
      }

      // "media_codec_hardware" maps to 1, "media_codec_software" to 0, and anything else,
      // including null, to -1.
      if (rawParameters.containsKey("key_video_encode_mode")) {
        String videoEncodeMode = parameters.getString(NERtcParameters.KEY_VIDEO_ENCODE_MODE);
        int encodeMode = -1;
        if ("media_codec_hardware".equals(videoEncodeMode)) {
          encodeMode = 1;
        } else if ("media_codec_software".equals(videoEncodeMode)) {
          encodeMode = 0;
        }
        mSettingJson.put("sdk.prefer.encode.mode", encodeMode);
        rawParameters.removeParameters("key_video_encode_mode");
      }

      // Same mapping for the decode side: hardware to 1, software to 0, otherwise -1.
      if (rawParameters.containsKey("key_video_decode_mode")) {
        String videoDecodeMode = parameters.getString(NERtcParameters.KEY_VIDEO_DECODE_MODE);
        int decodeMode = -1;
        if ("media_codec_hardware".equals(videoDecodeMode)) {
          decodeMode = 1;
        } else if ("media_codec_software".equals(videoDecodeMode)) {
          decodeMode = 0;
        }
        mSettingJson.put("sdk.prefer.decode.mode", decodeMode);
        rawParameters.removeParameters("key_video_decode_mode");
      }

      if (rawParameters.containsKey("key_video_camera_type")) {
        mSettingJson.put(
                "sdk.set.camera.type", parameters.getInteger(NERtcParameters.KEY_VIDEO_CAMERA_TYPE));
        rawParameters.removeParameters("key_video_camera_type");
      }

      if (rawParameters.containsKey("key_publish_self_stream")) {
        mSettingJson.put(
                "sdk.enable.push.self.stream",
                parameters.getBoolean(NERtcParameters.KEY_PUBLISH_SELF_STREAM));
        rawParameters.removeParameters("key_publish_self_stream");
      }

      if (rawParameters.containsKey("key_video_send_mode")) {
        mSettingJson.put(
                "sdk.publish.video.mode", parameters.getInteger(NERtcParameters.KEY_VIDEO_SEND_MODE));
        rawParameters.removeParameters("key_video_send_mode");
      }

      if (rawParameters.containsKey("key_auto_subscribe_video")) {
        mSettingJson.put(
                "sdk.auto.subscribe.video",
                parameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_VIDEO));
        rawParameters.removeParameters("key_auto_subscribe_video");
      }

      if (rawParameters.containsKey("key_auto_subscribe_data")) {
        mSettingJson.put(
                "sdk.auto.subscribe.data", parameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_DATA));
        rawParameters.removeParameters("key_auto_subscribe_data");
      }

      // Stored as 1 or 0, not as a boolean. A request for SCO without the Bluetooth connect
      // permission is stored as 0.
      if (rawParameters.containsKey("key_audio_bluetooth_sco")) {
        boolean bluetoothSCO = parameters.getBoolean(NERtcParameters.KEY_AUDIO_BLUETOOTH_SCO);
        if (bluetoothSCO && !SystemPermissionUtils.checkBluetoothScoConnectPermission(ContextUtils.getContext())) {
          Logging.e(
                  "NERtcImpl",
                  "no bluetooth permission so force use a2dp ");
          bluetoothSCO = false;
        }
        mSettingJson.put("sdk.audio.enable.bluetooth.sco", bluetoothSCO ? 1 : 0);
        rawParameters.removeParameters("key_audio_bluetooth_sco");
      }

      if (rawParameters.containsKey("key_disable_video_decoder")) {
        mSettingJson.put(
                "sdk.disable.video.decoder", parameters.getBoolean(NERtcParameters.KEY_DISABLE_VIDEO_DECODER));
        rawParameters.removeParameters("key_disable_video_decoder");
      }

      if (rawParameters.containsKey("key_enable_1v1_mode")) {
        mSettingJson.put(
                "sdk.enable.1v1.Mode", parameters.getBoolean(NERtcParameters.KEY_ENABLE_1V1_MODEL));
        rawParameters.removeParameters("key_enable_1v1_mode");
      }

      if (rawParameters.containsKey("key_custom_extra_info")) {
        mSettingJson.put(
                "sdk.set.extra.info", parameters.getString(NERtcParameters.KEY_CUSTOM_EXTRA_INFO));
        rawParameters.removeParameters("key_custom_extra_info");
      }

      if (rawParameters.containsKey("key_enable_report_volume_when_mute")) {
        mSettingJson.put(
                "sdk.enable.report.volume.with.mute",
                parameters.getBoolean(NERtcParameters.KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE));
        rawParameters.removeParameters("key_enable_report_volume_when_mute");
      }

      if (rawParameters.containsKey("key_disable_first_user_create_channel")) {
        mSettingJson.put(
                "sdk.disable.first.user.create.channel",
                parameters.getBoolean(NERtcParameters.KEY_DISABLE_FIRST_USER_CREATE_CHANNEL));
        rawParameters.removeParameters("key_disable_first_user_create_channel");
      }

      if (rawParameters.containsKey("key_h265_switch")) {
        mSettingJson.put("sdk.prefer.h265", rawParameters.getBoolean("key_h265_switch"));
        rawParameters.removeParameters("key_h265_switch");
      }

      if (rawParameters.containsKey("key_nevc_switch")) {
        mSettingJson.put("sdk.prefer.nevc", rawParameters.getBoolean("key_nevc_switch"));
        rawParameters.removeParameters("key_nevc_switch");
      }

      if (rawParameters.containsKey("key_data_encrypt_mode")) {
        mSettingJson.put("sdk.enable.encrypt.media", rawParameters.getBoolean("key_data_encrypt_mode"));
        rawParameters.removeParameters("key_data_encrypt_mode");
      }

      if (rawParameters.containsKey("key_media_server_uri")) {
        mSettingJson.put("sdk.set.tune.server", rawParameters.getString("key_media_server_uri"));
        rawParameters.removeParameters("key_media_server_uri");
      }

      if (rawParameters.containsKey("key_quic_server_uri")) {
        mSettingJson.put("sdk.set.signal.proxy.server", rawParameters.getString("key_quic_server_uri"));
        rawParameters.removeParameters("key_quic_server_uri");
      }

      if (rawParameters.containsKey("key_dispatcher_forwarded_ip")) {
        mSettingJson.put("sdk.set.forward.server", rawParameters.getString("key_dispatcher_forwarded_ip"));
        rawParameters.removeParameters("key_dispatcher_forwarded_ip");
      }

      if (rawParameters.containsKey("key_audio_aec_enable")) {
        mSettingJson.put("sdk.enable.aec", rawParameters.getBoolean("key_audio_aec_enable"));
        rawParameters.removeParameters("key_audio_aec_enable");
      }

      if (rawParameters.containsKey("key_audio_agc_enable")) {
        mSettingJson.put("sdk.enable.agc", rawParameters.getBoolean("key_audio_agc_enable"));
        rawParameters.removeParameters("key_audio_agc_enable");
      }

      if (rawParameters.containsKey("key_audio_ns_enable")) {
        mSettingJson.put("sdk.enable.ns", rawParameters.getBoolean("key_audio_ns_enable"));
        rawParameters.removeParameters("key_audio_ns_enable");
      }

      if (rawParameters.containsKey("key_audio_external_audio_mix")) {
        mSettingJson.put("sdk.enable.audio.mix", rawParameters.getBoolean("key_audio_external_audio_mix"));
        rawParameters.removeParameters("key_audio_external_audio_mix");
      }

      if (rawParameters.containsKey("key_audio_ai_ns_enable")) {
        mSettingJson.put("sdk.enable.audio.ains", rawParameters.getBoolean("key_audio_ai_ns_enable"));
        rawParameters.removeParameters("key_audio_ai_ns_enable");
      }

      if (rawParameters.containsKey("key_audio_ai_ns_mode")) {
        mSettingJson.put("sdk.audio.ains.mode", rawParameters.getInteger("key_audio_ai_ns_mode"));
        rawParameters.removeParameters("key_audio_ai_ns_mode");
      }

      if (rawParameters.containsKey("key_vp8_mode")) {
        mSettingJson.put("sdk.set.vp8.mode", rawParameters.getInteger("key_vp8_mode"));
        rawParameters.removeParameters("key_vp8_mode");
      }

      if (rawParameters.containsKey("sdk.audio.codec.bitrate")) {
        mSettingJson.put("sdk.audio.codec.bitrate", rawParameters.getInteger("sdk.audio.codec.bitrate"));
        rawParameters.removeParameters("sdk.audio.codec.bitrate");
      }

      if (rawParameters.containsKey("key_audiomix_enable_without_mic")) {
        mSettingJson.put("sdk.enable.audio.mixing.pub.standalone", rawParameters.getBoolean("key_audiomix_enable_without_mic"));
        rawParameters.removeParameters("key_audiomix_enable_without_mic");
      }

      if (rawParameters.containsKey("sdk.join.max.time.out")) {
        mSettingJson.put("sdk.join.max.time.out", rawParameters.getInteger("sdk.join.max.time.out"));
        rawParameters.removeParameters("sdk.join.max.time.out");
      }

      if (rawParameters.containsKey("key_disable_sdk_audio_route")) {
        mSettingJson.put("sdk.audio.disable.route", rawParameters.getBoolean("key_disable_sdk_audio_route"));
        rawParameters.removeParameters("key_disable_sdk_audio_route");
      }

      // These four keys go to the private JSON under names from LiteHelper.getLitePrivateParamKey,
      // and are applied by executePrivateApi, not by setParameters.
      if (rawParameters.containsKey("sdk.disable.getChannelInfo")) {
        mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.disable.getChannelInfo"),
                rawParameters.getBoolean("sdk.disable.getChannelInfo"));
        rawParameters.removeParameters("sdk.disable.getChannelInfo");
      }

      if (rawParameters.containsKey("sdk.getChannelInfo.custom.data")) {
        mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.getChannelInfo.custom.data"),
                rawParameters.getString("sdk.getChannelInfo.custom.data"));
        rawParameters.removeParameters("sdk.getChannelInfo.custom.data");
      }

      if (rawParameters.containsKey("sdk.getChannelInfo.response")) {
        mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.getChannelInfo.response"),
                rawParameters.getString("sdk.getChannelInfo.response"));
        rawParameters.removeParameters("sdk.getChannelInfo.response");
      }

      if (rawParameters.containsKey("sdk.new.channel.scenario.type")) {
        mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.new.channel.scenario.type"),
                rawParameters.getInteger("sdk.new.channel.scenario.type"));
        rawParameters.removeParameters("sdk.new.channel.scenario.type");
      }

      // Keys left over are split here. Engine pass-through JSON is sent now only with a live main
      // channel; otherwise it stays in mConfigEngineParam for init.
      String configEngineJson = parseConfigEngineParameters(rawParameters);
      if (!TextUtils.isEmpty(configEngineJson) && mMainChannel != null)  {
        LiteEngineCenter.setPassThroughParameters(configEngineJson);
      }
    }

    catch (Exception e) {
      Logging.e("NERtcImpl", "setParameters failed: " + e);
    }

    // Outside the try, so a failure partway still sends the keys gathered so far. The private JSON
    // goes only when it is non-empty.
    if (mMainChannel != null) {
      LiteEngineCenter.setParameters(mSettingJson.toString());
      if (mPrivateSettingJson != null && mPrivateSettingJson.length() > 0) {
        mMainChannel.getLiteEngine().executePrivateApi(mPrivateSettingJson.toString());
      }
    }
  }

  /**
   * Returns null before init. Otherwise the key is renamed the same way as private parameters and
   * queried together with options.
   */
  @Override
  public String getParameter(String key, String options) {
    if (mMainChannel != null) {
      return mMainChannel.getLiteEngine().getParameters(LiteHelper.getLitePrivateParamKey(key), options);
    }

    return null;
  }

  /**
   * A null frame or payload type gives 30003 before the init check. mediaType is 0 from the
   * main-stream caller and 1 from the sub-stream caller.
   */
  private int pushExternalAudioEncodedFrameInternal(int mediaType, NERtcAudioEncodedFrame frame) {
    if (frame == null || frame.payloadType == null) {
      Logging.i("NERtcImpl", "pushExternalAudioEncodedFrame frame or payloadType is null");
      return 30003;
    }
    synchronized (mEngineLock) {
      if (checkUninitialized(null)) {
        return 30005;
      }

      return mMainChannel.getLiteEngine().pushExternalAudioEncodedFrame(mediaType, LiteHelper.getLiteAudioEncodedFrame(frame));
    }
  }

  // Keys prefixed "engine." or "lava." are passed through to the engine; the rest go into the setting JSON
  private String parseConfigEngineParameters(RtcParameters rawParameters) {
    // For example, leftover keys "engine.x" and "foo" produce {"engine.x":...} as the result, and
    // "foo" is merged into mSettingJson. A key whose value fails is logged and skipped. When no
    // engine key is found, null is returned and the previous mConfigEngineParam stays.
    if (rawParameters != null) {
      Set<String> keys = rawParameters.keys();
      if (keys.isEmpty()) return null;

      JSONObject engineJsonObject = new JSONObject();

      for (String key : keys)
      {
        try {
          if (key.startsWith("engine.") || key.startsWith("lava.")) {
            engineJsonObject.put(key, rawParameters.getObject(key));
          } else {
            mSettingJson.put(key, rawParameters.getObject(key));
          }
        } catch (Exception e) {
          Logging.e("NERtcImpl", "parseConfigEngineParameters:" + e.getMessage());
        }
      }

      if (engineJsonObject.length()  > 0) {
        mConfigEngineParam = engineJsonObject.toString();
        return mConfigEngineParam;
      }
    }

    return null;
  }

  /**
   * Holder class whose static field builds the NERtcCore instance.
   */
  private static class SingletonHolder {
    static NERtcCore instance = new NERtcCore();
  }

  /**
   * Called from init only when a new main channel was created, so it logs once per init-release
   * cycle.
   */
  private void printCommonInfo() {
    printNERTCInfo();
    printDeviceInfo();
  }

  private void printNERTCInfo() {
    NERtcVersion ver = NERtc.version();
    // Writes the SDK build fields as one line, with versionName and versionCode joined by a dot.
    Logging.w(
            "NERtcImpl",
            "nertc: {ver:"
                    + ver.versionName
                    + "."
                    + ver.versionCode
                    + ", rev:"
                    + ver.buildRevision
                    + ", branch:"
                    + ver.buildBranch
                    + ", date:"
                    + ver.buildDate
                    + ", host:"
                    + ver.buildHost
                    + ", type:"
                    + ver.buildType
                    + ", env:"
                    + ver.serverEnv
                    + "}");

    Logging.i("NERtcImpl", "submodules: {lava:" + ver.engineRevision + "}");
  }

  /**
   * Gives "null" for null, otherwise the simple class name, "##" and the identity-or-overridden
   * hash, for example "MyCallback##12345".
   */
  public static String hashCodeStr(Object object) {
    if (object == null) {
      return "null";
    }
    return object.getClass().getSimpleName() + "##" + object.hashCode();
  }

  private void printDeviceInfo() {
    try {
      Context context = ContextUtils.getContext();
      PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      String packageName = pi.packageName;
      String version = pi.versionName;
      int build = pi.versionCode;
      int sdkVersion = pi.applicationInfo.targetSdkVersion;
      // Build.SUPPORTED_ABIS needs API 21 or higher. Older devices get a one-element array holding
      // Build.CPU_ABI.
      final String[] supportedAbis =
          Compatibility.runningOnLollipopOrHigher()
              ? Build.SUPPORTED_ABIS
              : new String[] {Build.CPU_ABI};

      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("SUPPORTED_ABIS:");
      if (supportedAbis != null) {
        stringBuilder.append(Arrays.toString(supportedAbis));
      }

      // The total is divided by 1024^3 (1073741824). For example, 4294967296 prints as 4.00
      // followed by "GB".
      double memory =
          AndroidDeviceInfo.getTotalMemory(context) * 1.0 / (long) (1024 * 1024 * 1024);
      // The kHz figure is divided by one million. For example, 2400000 prints as 2.40.
      double GHz = AndroidDeviceInfo.getCPUMaxFreqKHz() * 1.0 / 1000000;

      Logging.i(
              "NERtcImpl",
              "App: {packageName:["
                      + packageName
                      + "]"
                      + ", version:"
                      + version
                      + ", build:"
                      + build
                      + ", targetSdkVer:"
                      + sdkVersion
                      + ", pid:"
                      + android.os.Process.myPid()
                      + ", uid:"
                      + android.os.Process.myUid()
                      + "}");

      Logging.i(
              "NERtcImpl",
              "Device: {MANUFACTURER:" + Build.MANUFACTURER +
                      ", HARDWARE:" + Build.HARDWARE +
                      ", CPU:" + AndroidDeviceInfo.getDeviceCpuName() +
                      ", MODEL:" + Build.MODEL +
                      ", BOARD:" + Build.BOARD +
                      ", SDK_INT:" + Build.VERSION.SDK_INT + ", " +
                      stringBuilder.toString() +
                      ", DISPLAY:" + Build.DISPLAY +
                      ", CPUName: " + (AndroidDeviceInfo.getDeviceCpuName()) +
                      ", Memory:" + String.format(Locale.CHINA, "%.2f", memory) + "GB" +
                      ",GHZ:" + String.format(Locale.CHINA, "%.2f", GHz) +
                      "}");

    } catch (Exception e) {
      // Any failure, such as a package lookup error, reduces the whole dump to this one line.
      Logging.e("NERtcImpl", "Host: {Unknown}");
    }
  }

  /**
   * Returns true while mMainChannel is null. A null or empty text suppresses the log line, which
   * is used by hot paths and by callers that already logged.
   */
  private boolean checkUninitialized(String methodLogStr) {
    if (mMainChannel == null) {
      if (!TextUtils.isEmpty(methodLogStr)) {
        Logging.e("NERtcImpl", "uninitialized " + methodLogStr);
      }
      return true;
    }
    return false;
  }
}
