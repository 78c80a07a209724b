package com.netease.lava.nertc.impl;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.nertc.interact.RtcLogTrace;
import com.netease.lava.nertc.interact.UploadFileRequest;
import com.netease.lava.nertc.interact.UploadType;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;

public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver,
                NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback,
                ILavaRTCStatsReportCallback {
    private NERtcOption mOption;

    private RtcUserInfo mUserSelf = new RtcUserInfo();

    private RtcLogTrace mRtcLogTrace = null;
    private boolean mCalledAudioDump = false;
    private String mDumpPath;

    /**
     * Volatile so other threads see a replaced login param without locking.
     */
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    private CancelableTask joinChannelTask;
    private CancelableTask switchChannelTask;
    private CancelableTask startMediaRelayTask;
    private CancelableTask updateMediaRelayTask;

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
