package com.netease.lava.nertc.impl;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.HashMap;

/**
 * 功能实现
 */
public class NERtcImpl extends NERtcEx
    implements ILavaRTCEngineSink,
        ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {
  /**
   * Holds the last enable value accepted by enableAudioVolumeIndication.
   */
  private boolean mIsAudioLevelCallback = false;
  private NERtcStatsObserver mStatsObserver;
  private ILavaRtcEngine mRtcEngine;
  /**
   * The current mixing task, or null when none is active. At most one exists at a time.
   */
  private RtcAudioTask mAudioMixingTask;
  /**
   * Effect tasks keyed by the caller's int effectId, widened to long.
   */
  private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();
  private Handler mEglHandler;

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

}
