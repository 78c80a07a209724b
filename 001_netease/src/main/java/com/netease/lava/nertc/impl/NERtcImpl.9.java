package com.netease.lava.nertc.impl;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.interact.UploadFileRequest;
import com.netease.lava.nertc.interact.UploadType;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.api.ApiEvent;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.HashMap;

/**
 * SDK entry point that also acts as the engine's sink and observer. Most calls return 30005 until
 * mRtcEngine is set.
 */
public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver
        , CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback
{
    // 音效任务
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();
    private RtcAudioTask mAudioEarBackTask;//入耳监听任务
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    private int mChannelProfile = 0;
    private RtcAudioProfileParam mAudioProfileWhitChannelProfile; // 保存因为channel profile变化引起的audio profile参数
    /**
     * -1 means the channel profile sets no scenario override.
     */
    private int mAudioScenarioWhitChannelProfile = -1; // 保存因为channel profile变化引起的audio scenario

    //本地配置的服务器
    private NERtcServerAddresses mServerAddress;

    private String mRoomServerToken;//token

    private boolean mCalledAudioDump = false;//是否开启了音频dump
    private String mDumpPath;//录制音频dump路径
    private boolean mPlayoutMute = false;//播放设备是否静音
    private boolean mRecordMute = false;//录音设备是否静音

    private boolean mEnableDualStream = true;//是否开启双流模式

    private ILavaRtcEngine mRtcEngine = null;
    private NERtcOption mOption;

    /**
     * Last requested value per beauty type, or Float.MAX_VALUE once that value has been reported.
     */
    private volatile HashMap<NERtcBeautyEffectType, Float> mBeautyEffectValues = new HashMap<>();
    private boolean mIsWiredHead;
    private volatile int mCallbackStatus;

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

}
