package com.netease.lava.nertc.impl;
import android.os.Handler;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.audio.AudioDeviceCompatibility;
import com.netease.lava.nertc.base.encrypt.MD5;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.reporter.channel.ReLoginEvent;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.reporter.device.AudioErrorCodeEvent;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Set;

public class NERtcImpl extends NERtcEx implements
        ILavaRTCEngineSink,
        ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {

    /**
     * -1 means unset. restartADM falls back to 1 for an unset bluetooth profile.
     */
    private int mDefaultHeadsetProfile = -1;
    private int mDefaultBluetoothProfile = -1;

    private ILavaRtcEngine mRtcEngine;
    //switch channel by mSwitchChannelName
    private String mSwitchChannelName;
    private String mMediaServer;
    private String mSessionId;

    private NERtcCallback mCallback;

    private Handler mUIHandler;

    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<Long> mUserServerTmp = new LongSparseArray<>();

    private volatile int mStatus = 1;

    private long mReconnectStartTime;

    private int mCameraType = 1;
    private int mServerRecordMode;
    // audio, default not record
    private boolean mServerRecordAudio = false;
    // video
    private boolean mServerRecordVideo = false;
    // with speaker
    private boolean mServerRecordSpeaker = false;
    // default use bluetooth SCO
    private boolean mAudioBluetoothSCO = true;
    private int mChannelProfile = 0;
    private int mAudioScenario = -1;
    // ear back mixing task
    private RtcAudioTask mAudioEarBackTask;
    // whether failover leave  or not
    private volatile boolean mFailOverLeave = false;
    // the time of the call to joinChannel
    private long mCallJoinTimeMs;

    private long mSignalTimeElapsed;

    private boolean mIsWiredHead;

    // if enable echo cancellation, default true
    private boolean mIsEnableAEC = true;
    // if entable gain control, default true
    private boolean mIsEnableAGC = true;
    // if enable noice suppression , default true
    private boolean mIsEnableNS = true;

    private boolean mIsEmulator = false;

    private String audioInputDevice = null;
    private String audioOutputDevice = null;
    private RtcConfig rtcConfig;
    private int tryCount = 0;
    private volatile int oldRole = -1;
    private int serverType = 0;
    private RTCAudioProcessingParam mCompatAPMParams = null;
    private RTCAudioProcessingParam mEarphoneParams = null;
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();
    private String userCustomExtraInfo;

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


    private int currentRouting = -1;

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

}
