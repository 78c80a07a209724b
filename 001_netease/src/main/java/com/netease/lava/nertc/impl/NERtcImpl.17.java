package com.netease.lava.nertc.impl;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCRenderFpsInfo;
import com.netease.lava.api.model.RTCStatsReportCommonInfo;
import com.netease.lava.api.model.stats.RTCEngineVideoSendSimulcastStats;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticAudioDeviceStats;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.reporter.statistic.StatisticChannelStats;
import com.netease.lava.nertc.reporter.statistic.StatisticRx;
import com.netease.lava.nertc.reporter.statistic.StatisticSystemInfo;
import com.netease.lava.nertc.reporter.statistic.StatisticTx;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import java.util.ArrayList;
import java.util.Collection;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink,
        ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {

    private ILavaRtcEngine mRtcEngine;
    private String mAppkey;
    private String mSessionId;

    /**
     * The local user lives here, apart from the remote users keyed by id in mUserSparseArray.
     */
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();

    /**
     * This field is volatile, so reads such as the one in onConnectionTypeChanged see the latest
     * write from any thread.
     */
    private volatile int mStatus = 1;

    /**
     * The value is -1 until a routing is recorded. restorePhone compares it with 3.
     */
    private int currentRouting = -1;

    private NERtcStatsObserver mStatsObserver;

    private StatisticBean mStatisticCur;

    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();

    /**
     * A value of 0 means no lost-connection event is waiting to be committed.
     */
    private long mPreConnectionTimeMs = 0;

    private boolean mIsWiredHead = false;

    private NERtcServerAddresses mServerAddress;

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
}
