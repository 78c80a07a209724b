package com.netease.lava.nertc.impl;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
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
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.reporter.statistic.StatisticRx;
import com.netease.lava.nertc.reporter.stats.StatsChangeEvent;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;

public class NERtcImpl extends NERtcEx
        implements
        ILavaRTCEngineSink,
        ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver , CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {
    private ILavaRtcEngine mRtcEngine;
    private Handler mUIHandler;

    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private boolean mAutoSubscribeAudio = true;
    private Boolean mAutoSubscribeAllAudio = null;

    private boolean mIsAudioLevelCallback = false;

    private StatisticBean mStatisticCur;

    private RtcAudioTask mAudioMixingTask;
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();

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

    private int mStatsLogUserCount = 0;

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
}
