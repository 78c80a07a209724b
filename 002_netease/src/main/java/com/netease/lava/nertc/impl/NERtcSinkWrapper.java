/*
 * Adapts events from the lite engine layer (LiteSDKEngineSink and its probe sink) into the public
 * NERtc listener interfaces, turning lite integer codes into SDK values and stream-type enums.
 * Each event handler logs, picks a target listener and hands a lambda to runOnListenerThread,
 * which runs it inline when already on the handler's looper thread and posts it there otherwise;
 * by default that handler uses the main looper. Most handlers prefer the channel callback from
 * setChannelCallback and otherwise fall back to the NERtcCallback/NERtcCallbackEx pair from
 * setCallback, but only when that call marked this sink as the main channel. A few events (join,
 * channel state, device state) also time the listener call through reportNotifyEvent, which
 * reports the duration to the main channel's lite engine while holding the lock object passed to
 * the constructor.
 */
package com.netease.lava.nertc.impl;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.netease.compiler.CheckCallback;
import com.netease.lava.nertc.impl.lite.LiteHelper;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcConstants;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.model.LiteSDKAudioVolumeInfo;
import com.netease.yunxin.lite.model.LiteSDKEngineSink;
import com.netease.yunxin.lite.model.LiteSDKProbeEngineSink;
import com.netease.yunxin.lite.model.LiteSDKProbeResult;

import java.nio.ByteBuffer;

/**
 * Receives engine and probe events and forwards them, translated, to whichever listener is
 * registered. Listener fields are set through setters and read on the engine's calling thread or
 * inside posted tasks; none of them is synchronized.
 */
public class NERtcSinkWrapper implements LiteSDKEngineSink, LiteSDKProbeEngineSink {
    private static final String TAG = "NERtcSinkWrapper";
    // variable
    private NERtcCallback mCallback        = null;
    /**
     * Holds the same object as mCallback when it implements NERtcCallbackEx, and null otherwise.
     * Extended events such as sub-stream, device, mixing and probe notifications are dropped on
     * the main-callback path while this is null.
     */
    private NERtcCallbackEx mCallbackEx    = null;
    /**
     * When non-null, every handler that checks it delivers here first, and the
     * mCallback/mCallbackEx branch is skipped entirely, whatever mIsMainChannel says.
     */
    private NERtcChannelCallback mChannelCallback = null;
    /**
     * Monitor for reportNotifyEvent. It must be non-null before any timed event fires, because
     * synchronizing on null throws NullPointerException.
     */
    private Object mEngineLock = null;
    /**
     * Volatile because onAudioHasHowling reads it directly on the engine's calling thread rather
     * than on the listener handler, so a value set from another thread must become visible there.
     */
    private volatile NERtcAudioProcessObserver mAudioProcessObserver = null;
    /**
     * Gate for the fallback path: mCallback/mCallbackEx receive channel-scoped events only when
     * this is true. Device-level events such as routing, mixing and probe results ignore it.
     */
    private boolean mIsMainChannel;
    // callback handler
    private Handler mCallbackListener =  new Handler(Looper.getMainLooper());

    /**
     * NeRtcSinkWrapper Constructor
     */
    public NERtcSinkWrapper(Object engineLock) {
        // Only the lock is stored here; listeners and the handler come later through the setters,
        // and until then events are logged and dropped.
        this.mEngineLock = engineLock;
    }

    /**
     * set NERtcCallback
     *
     * @param callback
     */
    public void setCallback(NERtcCallback callback, boolean isMainChannel) {
        // Passing null clears both listener fields, since instanceof is false for null and
        // mCallbackEx is then set to null as well.
        mCallback = callback;
        // The cast is done once here so each handler can test mCallbackEx for null instead of
        // repeating instanceof checks on every event.
        mCallbackEx = mCallback instanceof NERtcCallbackEx ? (NERtcCallbackEx)mCallback : null;
        // Stored together with the callback, so re-registering with false stops main-path delivery
        // even though the listener object stays set.
        mIsMainChannel = isMainChannel;
    }

    /**
     * set backgroud handler which will call the callback
     *
     * @param callbackHandler
     */
    public void setCallbackHandler( Handler callbackHandler ) {
        // Handlers posted earlier stay queued on the old handler; only later events use the new
        // one.
        Logging.i(TAG, "setListenerHandler, listenerHandler : " + callbackHandler );
        // A null argument restores a fresh main-looper handler, so through these two assignments
        // mCallbackListener is never left null.
        if (callbackHandler == null) {
            mCallbackListener = new Handler( Looper.getMainLooper() );
        } else {
            mCallbackListener = callbackHandler;
        }
    }

    /**
     * set multi-channel callback
     *
     * @param channelCallback channel callback
     */
    public void setChannelCallback(NERtcChannelCallback channelCallback) {
        // Setting null hands channel-aware events back to the mCallback/mCallbackEx path, subject
        // to mIsMainChannel.
        mChannelCallback = channelCallback;
    }

    /**
     * set NERtcAudioProcessObserver
     *
     * @param audioProcessObserver
     */
    public void setAudioProcessObserver(NERtcAudioProcessObserver audioProcessObserver) {
        // Only onAudioHasHowling reads this, and it calls it without posting to the listener
        // handler.
        mAudioProcessObserver = audioProcessObserver;
    }
    /*
     * sdk event callback
     */
    @Override
    @CheckCallback
    public void onJoin(int result, long channelId, long userId, int role, long rtt, String errMsg) {
        // The error message is only logged; neither listener overload of onJoinChannel receives
        // it.
        Logging.i(TAG, "onJoin result: " + result
                + " ,channelId: " + channelId
                + " ,userId: " + userId
                + " ,role: " + role
                + " ,rtt: " + rtt
                + " ,errMsg: " + errMsg );

        // The base listener is captured now, so the posted task calls the listener registered when
        // the event arrived. mChannelCallback, by contrast, is read from the field when the lambda
        // runs.
        NERtcCallback callback = this.mCallback;
        // Both branches run the listener call inside reportNotifyEvent, so the time spent in
        // onJoinChannel is measured and reported to the engine as "OnJoin". Note the argument
        // order: rtt comes before userId in the listener call.
        if (null != mChannelCallback) {
            runOnListenerThread(() -> reportNotifyEvent("OnJoin", () -> mChannelCallback.onJoinChannel(result, channelId, rtt, userId)));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() ->  reportNotifyEvent("OnJoin", () -> callback.onJoinChannel(result, channelId, rtt, userId)));
        }
    }

    /**
     * Plain forward of the leave result; unlike onJoin it is not timed, and channelId is only
     * logged.
     */
    @Override
    @CheckCallback
    public void onLeave(int result, long channelId) {
        Logging.i(TAG, "onLeave result: " + result
                + " ,channelId: " + channelId);

        // Snapshot of the base listener for the posted task, as in onJoin.
        NERtcCallback callback = this.mCallback;
        if (null != mChannelCallback) {
            runOnListenerThread(() -> mChannelCallback.onLeaveChannel(result));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onLeaveChannel(result));
        }
    }

    /**
     * Forwards the disconnect reason unchanged to the channel callback, or to the main listener
     * when this sink is the main channel.
     */
    @Override
    @CheckCallback
    public void onDisconnect(int reason) {
        Logging.i(TAG, "onDisconnect reason: " + reason);

        NERtcCallback callback = this.mCallback;
        if (null != mChannelCallback) {
            runOnListenerThread(() -> mChannelCallback.onDisconnect(reason));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onDisconnect(reason));
        }
    }

    /**
     * Sends two notifications per joined user: the id-only overload first, then the overload
     * carrying custom info.
     */
    @Override
    @CheckCallback
    public void onUserJoin(long userId, String userName, String custom_info) {
        Logging.i(TAG, "onUserJoin userId: " + userId
                + " ,userName: " + userName
                + " ,custom_info: " + custom_info);

        NERtcCallback callback = this.mCallback;
        // Built once on the engine thread and shared by both listener overloads below. A null
        // custom_info is passed through as a null customInfo field.
        NERtcUserJoinExtraInfo joinExtraInfo = new NERtcUserJoinExtraInfo();
        joinExtraInfo.customInfo = custom_info;
        // Each notification is posted as its own task; a Handler runs posts in FIFO order, so the
        // listener receives onUserJoined(userId) before onUserJoined(userId, info).
        if (null != mChannelCallback) {
            runOnListenerThread(() -> mChannelCallback.onUserJoined(userId));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onUserJoined(userId));
        }

        // Repeats the same target choice for the overload with extra info. If mChannelCallback
        // changes between the two checks, the two calls can reach different listeners.
        if (null != mChannelCallback) {
            runOnListenerThread(() -> mChannelCallback.onUserJoined(userId, joinExtraInfo));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onUserJoined(userId, joinExtraInfo));
        }
    }

    /**
     * Mirrors onUserJoin: the reason-only overload goes first, then the overload with leave extra
     * info.
     */
    @Override
    @CheckCallback
    public void onUserLeave(long userId, int reason, String custom_info) {
        Logging.i(TAG, "onUserLeave userId: " + userId
                + " ,reason: " + reason);

        NERtcCallback callback = this.mCallback;
        // The custom string is only placed in the extra-info object; the log line above does not
        // include it.
        NERtcUserLeaveExtraInfo leaveExtraInfo = new NERtcUserLeaveExtraInfo();
        leaveExtraInfo.customInfo = custom_info;
        // Posted separately from the call below, so the two overloads arrive in this order on the
        // listener thread.
        if (null != mChannelCallback) {
            runOnListenerThread(() -> mChannelCallback.onUserLeave(userId, reason));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onUserLeave(userId, reason));
        }

        if (null != mChannelCallback) {
            runOnListenerThread(() -> mChannelCallback.onUserLeave(userId, reason, leaveExtraInfo));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onUserLeave(userId, reason, leaveExtraInfo));
        }
    }

    /**
     * Turns one start event into a start call plus, when the stream begins muted, an immediate
     * mute call, both run in one task so they stay adjacent.
     */
    @Override
    @CheckCallback
    public void onUserAudioStart(long userId, boolean mute, int streamType) {
        Logging.i(TAG, "onUserAudioStart userId: " + userId
                + " ,mute: " + mute + " , streamType:" + streamType);

        // audio stream type: 0 = main, 1 = sub
        runOnListenerThread(() -> {
            if (null != mChannelCallback) {
                // Main audio: the start notification is followed by the mute notification only
                // when mute is true, so an unmuted start produces a single call.
                if (streamType == 0) {
                    mChannelCallback.onUserAudioStart(userId);
                    if (mute) {
                        mChannelCallback.onUserAudioMute(userId, mute);
                    }
                } else if (streamType == 1) {
                    mChannelCallback.onUserSubStreamAudioStart(userId);
                    if (mute) {
                        mChannelCallback.onUserSubStreamAudioMute(userId, mute);
                    }
                }
            } else if (null != mCallback && mIsMainChannel) {
                if (streamType == 0) {
                    mCallback.onUserAudioStart(userId);
                    if (mCallbackEx != null && mute) {
                        mCallbackEx.onUserAudioMute(userId, mute);
                    }
                } else if (null != mCallbackEx && streamType == 1) {
                    mCallbackEx.onUserSubStreamAudioStart(userId);
                    if (mute) {
                        mCallbackEx.onUserSubStreamAudioMute(userId, mute);
                    }
                }
            }
        });
    }

    /**
     * Only streamType 0 and 1 are delivered. On the fallback path both need mCallbackEx, because
     * the base interface has no mute method here.
     */
    @Override
    @CheckCallback
    public void onUserAudioMute(long userId, boolean mute, int streamType) {
        Logging.i(TAG, "onUserAudioMute userId: " + userId
                + " ,mute: " + mute + " , streamType:" + streamType);

        // The decision runs inside the task, so listener fields are read on the listener thread.
        runOnListenerThread(() -> {
            if (streamType == 0) {
                if (null != mChannelCallback) {
                    mChannelCallback.onUserAudioMute(userId, mute);
                } else if (null != mCallbackEx && mIsMainChannel) {
                    mCallbackEx.onUserAudioMute(userId, mute);
                }
            } else if (streamType == 1) {
                if (null != mChannelCallback) {
                    mChannelCallback.onUserSubStreamAudioMute(userId, mute);
                } else if (null != mCallbackEx && mIsMainChannel) {
                    mCallbackEx.onUserSubStreamAudioMute(userId, mute);
                }
            }
        });
    }

    /**
     * Main-stream stop falls back to the base mCallback, while sub-stream stop needs mCallbackEx.
     * Other streamType values are ignored.
     */
    @Override
    @CheckCallback
    public void onUserAudioStop(long userId, int streamType) {
        Logging.i(TAG, "onUserAudioStop userId: " + userId
                + " , streamType:" + streamType);

        // Fields are read when the task runs, as in onUserAudioStart.
        runOnListenerThread(() -> {
            if (streamType == 0) {
                if (null != mChannelCallback) {
                    mChannelCallback.onUserAudioStop(userId);
                } else if (null != mCallback && mIsMainChannel) {
                    mCallback.onUserAudioStop(userId);
                }
            } else if (streamType == 1) {
                if (null != mChannelCallback) {
                    mChannelCallback.onUserSubStreamAudioStop(userId);
                } else if (null != mCallbackEx && mIsMainChannel) {
                    mCallbackEx.onUserSubStreamAudioStop(userId);
                }
            }
        });
    }

    /**
     * streamType is only logged; main and sub first-packet events reach the same listener method,
     * which takes only the user id.
     */
    @Override
    @CheckCallback
    public void onUserFirstAudioDataReceived(long userId, int streamType) {
        Logging.i(TAG, "onUserFirstAudioDataReceived userId: " + userId + " ,streamType: " + streamType);

        // Unlike join or leave, the fallback here uses the extended listener, so a base-only
        // listener receives nothing.
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onFirstAudioDataReceived(userId));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onFirstAudioDataReceived(userId));
        }
    }

    /**
     * As with first data received, the stream type is dropped and both stream types produce the
     * same callback.
     */
    @Override
    @CheckCallback
    public void onUserFirstAudioFrameDecoded(long userId, int streamType) {
        Logging.i(TAG, "onUserFirstAudioFrameDecoded userId: " + userId + " ,streamType: " + streamType);

        // Snapshot of the extended listener taken on the engine thread for the posted task.
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onFirstAudioFrameDecoded(userId));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onFirstAudioFrameDecoded(userId));
        }
    }

    /**
     * Delivered to mCallbackEx whenever it is set, regardless of channel callback or
     * mIsMainChannel, since routing is device-wide.
     */
    @Override
    @CheckCallback
    public void onAudioDeviceRoutingChanged(int routing) {
        Logging.i(TAG, "onAudioDeviceRoutingChanged routing: " + routing);

        NERtcCallbackEx callback = mCallbackEx;
        // Without an extended listener the routing change is logged but not translated.
        if( null != callback ) {
            // map lite routing type to SDK audio device
            int device = 0;
            switch (routing) {
                case 0:
                case 3:
                    device = 0;
                    break;
                case 1:
                    device = 1;
                    break;
                case 2:
                    device = 2;
                    break;
                case 4:
                    device = 3;
                    break;
                default:
                    break;
            }
            // The lambda needs an effectively final value, and device is reassigned in the switch.
            final int finalDevice = device;
            runOnListenerThread(() -> callback.onAudioDeviceChanged(finalDevice));
        }
    }

    /**
     * Translation happens in two stages and the event is dropped if either stage finds an unmapped
     * value; only a mapped event reaches the listener, timed as "OnAudioDeviceStateChanged".
     */
    @Override
    @CheckCallback
    public void OnAudioDeviceStateChanged(String deviceId, int type, int state) {
        Logging.i(TAG, "OnAudioDeviceStateChanged, deviceId:" + deviceId + ", type:" + type + ", state:" + state);

        // type
        int sdkAudioDeviceType;
        // Only types 1 and 2 pass, with the same numeric value; any other type is logged as an
        // error and the event ends here.
        switch (type) {
            case 1:
                sdkAudioDeviceType = 1;
                break;
            case 2:
                sdkAudioDeviceType = 2;
                break;
            default:
                Logging.e(TAG, "Unexpected value: " + type);
                return;
        }

        // state
        int sdkAudioDeviceState;
        // Only lite states 3 and 4 are forwarded, as 1 and 2; every other state returns silently
        // without logging, e.g. state 0 produces no callback.
        switch (state) {
            case 3:
                sdkAudioDeviceState = 1;
                break;
            case 4:
                sdkAudioDeviceState = 2;
                break;
            default:
                return;
        }

        // No channel or main-channel check: a mapped device state always goes to the extended
        // listener when one is set.
        NERtcCallbackEx callback = mCallbackEx;
        if( null != callback ) {
            final int finalSdkAudioDeviceType = sdkAudioDeviceType;
            final int finalSdkAudioDeviceState = sdkAudioDeviceState;
            // The listener call runs inside reportNotifyEvent, so its execution time is reported
            // after it returns.
            runOnListenerThread(() -> reportNotifyEvent("OnAudioDeviceStateChanged", () -> callback.onAudioDeviceStateChange(finalSdkAudioDeviceType, finalSdkAudioDeviceState)));
        }
    }

    /**
     * Maps the device type and the error code, then delivers through onAudioDeviceStateChange, the
     * same listener method as state changes, but without timing.
     */
    @Override
    @CheckCallback
    public void OnAudioDeviceError(String deviceId, int type, int error) {
        Logging.e(TAG, "OnAudioDeviceError, deviceId:" + deviceId + ", type:" + type + ", error:" + error);
        // type
        int sdkAudioDeviceType;
        // Same type filter as OnAudioDeviceStateChanged: types 1 and 2 pass unchanged, others are
        // logged and dropped.
        switch (type) {
            case 1:
                sdkAudioDeviceType = 1;
                break;
            case 2:
                sdkAudioDeviceType = 2;
                break;
            default:
                Logging.e(TAG, "Unexpected value: " + type);
                return;
        }

        // error
        int sdkAudioDeviceError;
        // Lite errors fold into two values: 1 and 4 become 3, 2 and 5 become 4; e.g. error 5
        // reaches the listener as 4, while error 3 is dropped without a log.
        switch (error) {
            case 1:
            case 4:
                sdkAudioDeviceError = 3;
                break;
            case 2:
            case 5:
                sdkAudioDeviceError = 4;
                break;
            default:
                return;
        }

        // Delivered only to the extended listener, ignoring the channel callback and
        // mIsMainChannel.
        NERtcCallbackEx callback = mCallbackEx;
        if( null != callback ) {
            final int finalSdkAudioDeviceType = sdkAudioDeviceType;
            final int finalSdkAudioDeviceError = sdkAudioDeviceError;
            runOnListenerThread(() -> callback.onAudioDeviceStateChange(finalSdkAudioDeviceType, finalSdkAudioDeviceError));
        }
    }

    /**
     * Recording status is forwarded unchanged to the extended listener with the file path given by
     * the engine.
     */
    @Override
    @CheckCallback
    public void onAudioRecording(int code, String filePath) {
        Logging.i(TAG, "onAudioRecording, code: " + code + ", filePath: " + filePath);
        NERtcCallbackEx callback = mCallbackEx;
        if (callback != null) {
            runOnListenerThread(() -> callback.onAudioRecording(code, filePath));
        }
    }

    /**
     * Runs on whatever thread calls into the sink, not on the listener handler, so the observer
     * must handle being called from that thread.
     */
    @Override
    @CheckCallback
    public void onAudioHasHowling(boolean flag) {
        if (null != mAudioProcessObserver) {
            mAudioProcessObserver.onAudioHasHowling(flag);
        }
    }

    /**
     * No logging here, and each event calls both listener overloads, volume-only first, within a
     * single posted task.
     */
    @Override
    @CheckCallback
    public void onLocalAudioVolumeIndication(int volume, boolean vadFlag) {
        // The fallback needs the extended listener; a base-only listener never receives local
        // volume.
        NERtcCallbackEx callback = mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> {
                mChannelCallback.onLocalAudioVolumeIndication(volume);
                mChannelCallback.onLocalAudioVolumeIndication(volume, vadFlag);
            });
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> {
                callback.onLocalAudioVolumeIndication(volume);
                callback.onLocalAudioVolumeIndication(volume, vadFlag);
            });
        }
    }

    /**
     * Converts lite volume entries into SDK objects before posting, so the posted task holds only
     * the new array.
     */
    @Override
    @CheckCallback
    public void onRemoteAudioVolumeIndication(LiteSDKAudioVolumeInfo[] volume_info, long total_volume) {
        NERtcCallbackEx callback = mCallbackEx;
        // A null array drops the event entirely; an empty array still produces an empty SDK array
        // that is delivered.
        if( null != volume_info ) {
            // The output array has the same length as the input, and index advances once per
            // entry, so positions match one to one.
            NERtcAudioVolumeInfo[] volume_infos = new NERtcAudioVolumeInfo[volume_info.length];
            int index = 0;
            for (LiteSDKAudioVolumeInfo info : volume_info) {
                NERtcAudioVolumeInfo tmp = new NERtcAudioVolumeInfo();
                tmp.uid = info.uid;
                tmp.volume = info.volume;
                tmp.subStreamVolume = info.subStreamVolume;
                volume_infos[index] = tmp;
                index++;
            }

            if( null != mChannelCallback ) {
                // total_volume is narrowed from long to int in the task; the cast keeps only the
                // low 32 bits.
                runOnListenerThread(() -> mChannelCallback.onRemoteAudioVolumeIndication(volume_infos, (int)total_volume));
            } else if( null != callback && mIsMainChannel ) {
                runOnListenerThread(() -> callback.onRemoteAudioVolumeIndication(volume_infos, (int)total_volume));
            }
        }
    }

    /**
     * Computes a profile from the stream size, then expands the event into legacy and typed start
     * calls, plus mute calls when the stream starts muted.
     */
    @Override
    @CheckCallback
    public void onUserVideoStart(long userId, int width, int height, boolean mute, int streamType, boolean isFakeVideo) {
        Logging.i(TAG, "onUserVideoStart userId: " + userId
                + " ,width: " + width
                + " ,height: " + height
                + " ,mute: " + mute
                + " ,streamType: " + streamType
                + " ,isFakeVideo: " + isFakeVideo);

        // Fake video always gets profile 6; real video asks LiteEngineCenter for the profile
        // matching width and height, computed on the engine thread before posting.
        int profile;
        if (isFakeVideo) {
            profile = 6;
        } else {
            profile = LiteEngineCenter.getBestVideoProfileType(width, height);
        }
        // video stream type: 2 = main, 3 = sub
        if( streamType == 2 ) {
            NERtcCallback callback = mCallback;
            if( null != mChannelCallback ) {
                runOnListenerThread(() -> {
                    mChannelCallback.onUserVideoStart(userId, profile);
                    mChannelCallback.onUserVideoStart(userId, toNeRtcVideoType(streamType), profile);
                    // The channel callback gets both the legacy and the typed mute overloads for a
                    // main stream that starts muted.
                    if (mute) {
                        mChannelCallback.onUserVideoMute(userId, mute);
                        mChannelCallback.onUserVideoMute(toNeRtcVideoType(streamType), userId, mute);
                    }
                });
            } else if( null != callback && mIsMainChannel ) {
                runOnListenerThread(() -> {
                    // The legacy start goes through the base listener; the typed start and the
                    // mute calls need mCallbackEx and are skipped without it.
                    callback.onUserVideoStart(userId, profile);
                    if (null != mCallbackEx) {
                        mCallbackEx.onUserVideoStart(userId, toNeRtcVideoType(streamType), profile);
                    }
                    if (mute && null != mCallbackEx) {
                        mCallbackEx.onUserVideoMute(userId, mute);
                        mCallbackEx.onUserVideoMute(toNeRtcVideoType(streamType), userId, mute);
                    }
                });
            }
        } else if( streamType == 3 ){
            NERtcCallbackEx callback = mCallbackEx;
            if (null != mChannelCallback) {
                runOnListenerThread(() -> {
                    mChannelCallback.onUserSubStreamVideoStart(userId, profile);
                    mChannelCallback.onUserVideoStart(userId, toNeRtcVideoType(streamType), profile);
                    // For sub streams only the typed mute overload is called; the legacy id-only
                    // mute applies to the main stream alone.
                    if (mute) {
                        mChannelCallback.onUserVideoMute(toNeRtcVideoType(streamType), userId, mute);
                    }
                });
            } else if (null != callback && mIsMainChannel) {
                runOnListenerThread(() -> {
                    callback.onUserSubStreamVideoStart(userId, profile);
                    callback.onUserVideoStart(userId, toNeRtcVideoType(streamType), profile);
                    if (mute) {
                        callback.onUserVideoMute(toNeRtcVideoType(streamType), userId, mute);
                    }
                });
            }
        }
    }

    /**
     * The legacy mute overload fires only for streamType 2, while the typed overload fires for
     * every value through toNeRtcVideoType.
     */
    @Override
    @CheckCallback
    public void onUserVideoMute(long userId, boolean mute, int streamType) {
        Logging.i(TAG, "onUserVideoMute userId: " + userId
                + " ,mute: " + mute
                + " ,streamType: " + streamType);

        NERtcCallbackEx callback = mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> {
                // Example: streamType 3 gives only the typed call with kNERtcVideoStreamTypeSub;
                // an unexpected 5 gives a typed call with Main, because toNeRtcVideoType defaults
                // to Main.
                if (streamType == 2) {
                    mChannelCallback.onUserVideoMute(userId, mute);
                }
                mChannelCallback.onUserVideoMute(toNeRtcVideoType(streamType), userId, mute);
            });
        } else if( null != callback && mIsMainChannel){
            runOnListenerThread(() -> {
                if (streamType == 2) {
                    callback.onUserVideoMute(userId, mute);
                }
                callback.onUserVideoMute(toNeRtcVideoType(streamType), userId, mute);
            });
        }
    }

    /**
     * Like onUserVideoStart, the main stream falls back to the base listener for the legacy stop
     * and needs mCallbackEx for the typed stop.
     */
    @Override
    @CheckCallback
    public void onUserVideoStop(long userId, int streamType) {
        Logging.i(TAG, "onUserVideoStop userId: " + userId + " ,streamType: " + streamType);

        // Only streamType 2 and 3 are handled; other values are logged and dropped.
        if( streamType == 2 ) {
            NERtcCallback callback = mCallback;
            if( null != mChannelCallback ) {
                runOnListenerThread(() -> {
                    mChannelCallback.onUserVideoStop(userId);
                    mChannelCallback.onUserVideoStop(userId, toNeRtcVideoType(streamType));
                });
            } else if( null != callback && mIsMainChannel ) {
                runOnListenerThread(() -> {
                    callback.onUserVideoStop(userId);
                    if (null != mCallbackEx) {
                        mCallbackEx.onUserVideoStop(userId, toNeRtcVideoType(streamType));
                    }
                });
            }
        } else if(streamType == 3 ) {
            NERtcCallbackEx callback = mCallbackEx;
            if( null != mChannelCallback ) {
                runOnListenerThread(() -> {
                    mChannelCallback.onUserSubStreamVideoStop(userId);
                    mChannelCallback.onUserVideoStop(userId, toNeRtcVideoType(streamType));
                });
            } else if( null != callback && mIsMainChannel ) {
                runOnListenerThread(() -> {
                    callback.onUserSubStreamVideoStop(userId);
                    callback.onUserVideoStop(userId, toNeRtcVideoType(streamType));
                });
            }
        }
    }

    /**
     * The legacy id-only overload fires for the main stream only; the typed overload fires for
     * every stream type.
     */
    @Override
    @CheckCallback
    public void onUserFirstVideoDataReceived(long userId, int streamType) {
        Logging.i(TAG, "onUserFirstVideoDataReceived userId: " + userId + " ,streamType: " + streamType);

        NERtcCallbackEx callback = mCallbackEx;
        if (null != mChannelCallback) {
            runOnListenerThread(() -> {
                // The stream type check runs inside the task; streamType is a captured parameter,
                // so its value is fixed.
                if (streamType == 2) {
                    mChannelCallback.onFirstVideoDataReceived(userId);
                }
                mChannelCallback.onFirstVideoDataReceived(toNeRtcVideoType(streamType), userId);
            });
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> {
                if (streamType == 2) {
                    callback.onFirstVideoDataReceived(userId);
                }
                callback.onFirstVideoDataReceived(toNeRtcVideoType(streamType), userId);
            });
        }
    }

    /**
     * Same two-overload pattern as first video data, with the decoded frame size forwarded
     * unchanged.
     */
    @Override
    @CheckCallback
    public void onUserFirstVideoFrameDecoded(long userId, int streamType, int width, int height) {
        Logging.i(TAG, "onUserFirstVideoFrameDecoded userId: " + userId
                + " ,streamType: " + streamType
                + " ,width: " + width
                + " ,height: " + height);

        NERtcCallbackEx callback = mCallbackEx;
        if (null != mChannelCallback) {
            runOnListenerThread(() -> {
                if (streamType == 2) {
                    mChannelCallback.onFirstVideoFrameDecoded(userId, width, height);
                }
                mChannelCallback.onFirstVideoFrameDecoded(toNeRtcVideoType(streamType), userId, width, height);
            });
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> {
                if (streamType == 2) {
                    callback.onFirstVideoFrameDecoded(userId, width, height);
                }
                callback.onFirstVideoFrameDecoded(toNeRtcVideoType(streamType), userId, width, height);
            });
        }
    }

    /**
     * Only the typed overload exists here, so every stream type produces exactly one call; unknown
     * types are reported as Main.
     */
    @Override
    @CheckCallback
    public void onUserFirstVideoFrameRender(long userId, int streamType, int width, int height, long elapsedTime) {
        Logging.i(TAG, "onUserFirstVideoFrameRender, userId:" + userId
                + ", streamType:" + streamType
                + ", width:" + width
                + ", height:" + height
                + ", elapsedTime:" + elapsedTime);
        NERtcCallbackEx callback = mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> mChannelCallback.onFirstVideoFrameRender(userId, toNeRtcVideoType(streamType), width, height, elapsedTime));
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> callback.onFirstVideoFrameRender(userId, toNeRtcVideoType(streamType), width, height, elapsedTime));
        }
    }

    /**
     * The lite state is translated by LiteHelper.liteChannelStateToSDK inside the task, and the
     * reason code is passed through unchanged.
     */
    @Override
    @CheckCallback
    public void onChannelStateChanged(int state, int reason) {
        Logging.i(TAG, "onChannelStateChanged state: " + state + " ,reason: " + reason);

        NERtcCallbackEx callback = mCallbackEx;
        if (null != mChannelCallback) {
            // Timed as "OnChannelStateChanged" through reportNotifyEvent on both paths.
            runOnListenerThread(() -> reportNotifyEvent("OnChannelStateChanged", () -> mChannelCallback.onConnectionStateChanged(LiteHelper.liteChannelStateToSDK(state), reason)));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> reportNotifyEvent("OnChannelStateChanged", () -> callback.onConnectionStateChanged(LiteHelper.liteChannelStateToSDK(state), reason)));
        }
    }

    /**
     * Only two device states are forwarded; the -1 sentinel below marks all others as dropped.
     */
    @Override
    @CheckCallback
    public void onVideoDeviceStateChanged(String deviceId, int deviceState) {
        Logging.i(TAG, "onVideoDeviceStateChanged deviceId: " + deviceId + " ,deviceState: " + deviceState);

        NERtcCallbackEx callback = mCallbackEx;
        if( null != callback ) {
            // Lite state 3 becomes 1 and 4 becomes 2; e.g. deviceState 0 leaves -1, so no callback
            // is posted.
            int state = -1;
            if( deviceState == 3) {
                state = 1;
            } else if( deviceState == 4) {
                state = 2;
            }

            if( state != -1 ) {
                final int finalState = state;
                runOnListenerThread(() -> reportNotifyEvent("OnVideoDeviceStateChanged", () -> callback.onVideoDeviceStageChange(finalState)));
            }
        }
    }

    /**
     * Every error value produces a callback when an extended listener is set, through the same
     * method as device state changes.
     */
    @Override
    @CheckCallback
    public void onVideoDeviceError(String deviceId, int deviceError) {
        Logging.i(TAG, "onVideoDeviceError deviceId: " + deviceId + " ,deviceError: " + deviceError);
        NERtcCallbackEx callback = mCallbackEx;
        if( null != callback ) {
            int state;
            // Error 0 maps to 4, error 3 to 3, and every other error to 5; e.g. deviceError 7
            // reaches the listener as 5.
            if (deviceError == 0) {
                state = 4;
            } else if( deviceError == 3 ){
                state = 3;
            } else {
                state = 5;
            }

            final int finalState = state;
            runOnListenerThread(() -> callback.onVideoDeviceStageChange(finalState));
        }
    }

    /**
     * The four edges are packed into an android.graphics.Rect inside the posted task, so a new
     * Rect is made on the listener thread for each event.
     */
    @Override
    @CheckCallback
    public void onCameraFocusChanged(int left, int top, int right, int bottom) {
        Logging.i(TAG, "onCameraFocusChanged left: " + left
                + " ,top: " + top
                + " ,right: " + right
                + " ,bottom: " + bottom);

        NERtcCallbackEx callback = mCallbackEx;
        if( null != callback ) {
            runOnListenerThread(() -> callback.onCameraFocusChanged(new Rect(left, top, right, bottom)));
        }
    }

    /**
     * Same packing as focus changes, delivered to the extended listener whenever one is set.
     */
    @Override
    @CheckCallback
    public void onCameraExposureChanged(int left, int top, int right, int bottom) {
        Logging.i(TAG, "onCameraExposureChanged left: " + left
                + " ,top: " + top
                + " ,right: " + right
                + " ,bottom: " + bottom);
        NERtcCallbackEx callback = mCallbackEx;
        if( null != callback ) {
            runOnListenerThread(() -> callback.onCameraExposureChanged(new Rect(left, top, right, bottom)));
        }

    }

    /**
     * The network type is translated before posting, and the translated value is logged again.
     */
    @Override
    @CheckCallback
    public void onNetworkTypeChanged(int newType) {
        Logging.i(TAG, "onNetworkTypeChanged, newType:" + newType);

        // Without an extended listener the change is logged once and not translated.
        NERtcCallbackEx callback = this.mCallbackEx;
        if (callback != null) {
            int type = liteNetWorkToSDK(newType);
            Logging.i(TAG, "onNetworkTypeChanged: " + RtcConnectionType.toString(type));
            runOnListenerThread(() -> callback.onConnectionTypeChanged(type));
        }
    }

    /**
     * Maps lite network codes 1 to 6, 8 and 9 to named ConnectionType constants; 7 and any
     * unlisted code, negative values included, fall to CONNECTION_UNKNOWN.
     */
    private int liteNetWorkToSDK(int newType) {
        switch (newType) {
            case 1:
                return NERtcConstants.ConnectionType.CONNECTION_ETHERNET;
            case 2:
                return NERtcConstants.ConnectionType.CONNECTION_WIFI;
            case 3:
                return NERtcConstants.ConnectionType.CONNECTION_2G;
            case 4:
                return NERtcConstants.ConnectionType.CONNECTION_3G;
            case 5:
                return NERtcConstants.ConnectionType.CONNECTION_4G;
            case 6:
                return NERtcConstants.ConnectionType.CONNECTION_5G;
            case 8:
                return NERtcConstants.ConnectionType.CONNECTION_BLUETOOTH;
            case 9:
                return NERtcConstants.ConnectionType.CONNECTION_NONE;
            default:
                return NERtcConstants.ConnectionType.CONNECTION_UNKNOWN;
        }
    }

    /**
     * 音乐文件播放状态回调
     * @param state
     * @param errorCode
     */
    @Override
    @CheckCallback
    public void onAudioMixingStateChanged(int state, int errorCode) {
        Logging.i(TAG, "onAudioMixingStateChanged, state:" + state + ", errorCode:" + errorCode);
        // Mixing state goes only to the extended listener, ignoring the channel callback and
        // mIsMainChannel.
        NERtcCallbackEx callback = mCallbackEx;
        if (null == callback) {
            return;
        }
        // State 0 is forwarded as 0. For state 1 the SDK value is errorCode minus 2 for codes 3
        // through 15, e.g. 3 becomes 1 and 15 becomes 13; other codes in state 1, and any other
        // state, are dropped.
        switch (state) {
            case 0:
                runOnListenerThread(() -> callback.onAudioMixingStateChanged(0));
                break;
            case 1:
                // map lite error code to SDK mixing state
                switch (errorCode) {
                    case 3:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(1));
                        break;
                    case 4:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(2));
                        break;
                    case 5:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(3));
                        break;
                    case 6:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(4));
                        break;
                    case 7:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(5));
                        break;
                    case 8:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(6));
                        break;
                    case 9:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(7));
                        break;
                    case 10:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(8));
                        break;
                    case 11:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(9));
                        break;
                    case 12:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(10));
                        break;
                    case 13:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(11));
                        break;
                    case 14:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(12));
                        break;
                    case 15:
                        runOnListenerThread(() -> callback.onAudioMixingStateChanged(13));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwarded without logging and without translation whenever an extended listener is set.
     */
    @Override
    @CheckCallback
    public void onAudioMixingTimestampUpdate(long timestamp) {
        NERtcCallbackEx callback = mCallbackEx;
        if( null != callback ) {
            runOnListenerThread(() -> callback.onAudioMixingTimestampUpdate(timestamp));
        }
    }

    /**
     * 音效播放结束回调
     * @param effectId
     */
    @Override
    @CheckCallback
    public void onAudioEffectFinished(int effectId) {
        // The effect id is forwarded unchanged; there is no channel routing for audio effects.
        Logging.i(TAG, "onAudioEffectFinished, effectId:" + effectId);

        NERtcCallbackEx callback = mCallbackEx;
        if (null != callback) {
            runOnListenerThread(() -> callback.onAudioEffectFinished(effectId));
        }
    }

    @Override
    @CheckCallback
    public void onAudioEffectTimestampUpdate(int effectId, long timestamp) {
        // Logs and forwards the effect's playback timestamp unchanged to the extended listener.
        Logging.i(TAG, "onAudioEffectTimestampUpdate, effectId:" + effectId + ", timestamp: " + timestamp);
        NERtcCallbackEx callback = mCallbackEx;
        if (null != callback) {
            runOnListenerThread(() -> callback.onAudioEffectTimestampUpdate(effectId, timestamp));
        }
    }

    /**
     * Live stream task state follows the standard channel-first routing with codes passed through
     * unchanged.
     */
    @Override
    @CheckCallback
    public void onLiveStreamState(String taskId, String url, int stateCode) {
        Logging.i(TAG, "onLiveStreamState, taskId:" + taskId + ", url:" + url + ", stateCode:" + stateCode);

        NERtcCallbackEx callback = mCallbackEx;
        if (null != mChannelCallback) {
            runOnListenerThread(() -> mChannelCallback.onLiveStreamState(taskId, url, stateCode));
        } else if ( null != callback && mIsMainChannel ){
            runOnListenerThread(() -> callback.onLiveStreamState(taskId, url, stateCode));
        }
    }

    /**
     * The error code is not translated; the fallback needs the extended listener.
     */
    @Override
    @CheckCallback
    public void onError(int errorCode) {
        Logging.e(TAG, "onError, errorCode:" + errorCode);
        NERtcCallbackEx callback = mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> mChannelCallback.onError(errorCode));
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> callback.onError(errorCode));
        }
    }

    /**
     * Warning codes are logged at warning level and routed like errors.
     */
    @Override
    @CheckCallback
    public void onWarning(int warningCode) {
        Logging.w(TAG, "onWarning, warningCode:" + warningCode);

        NERtcCallbackEx callback = mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> mChannelCallback.onWarning(warningCode));
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> callback.onWarning(warningCode));
        }
    }

    /**
     * Not logged here; the API name, result and message reach the listener unchanged.
     */
    @Override
    @CheckCallback
    public void onApiCallExecuted(String apiName, int result, String message) {
        NERtcCallbackEx callback = mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> mChannelCallback.onApiCallExecuted(apiName, result, message));
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> callback.onApiCallExecuted(apiName, result, message));
        }
    }

    /**
     * The channel callback gets channelId and userId; the main listener's onReconnectingStart
     * takes no arguments, so both ids are only logged on that path.
     */
    @Override
    @CheckCallback
    public void OnRejoinStart(long channelId, long userId) {
        Logging.i(TAG, "OnRejoinStart, channelId:" + channelId + ", userId:" + userId);

        NERtcCallbackEx callback = mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> mChannelCallback.onReconnectingStart(channelId, userId));
        } else if( null != callback && mIsMainChannel ) {
            // Method reference to the no-argument listener method, bound to the captured extended
            // listener.
            runOnListenerThread(callback::onReconnectingStart);
        }
    }

    /**
     * userId is logged but not forwarded; only result and channelId reach either listener.
     */
    @Override
    @CheckCallback
    public void OnRejoin(int result, long channelId, long userId) {
        Logging.i(TAG, "OnRejoin, result:" + result + ", channelId:" + channelId + ", userId:" + userId);

        NERtcCallbackEx callback = mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> mChannelCallback.onReJoinChannel(result, channelId));
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> callback.onReJoinChannel(result, channelId));
        }
    }

    /**
     * Falls back to the base listener, so role changes reach listeners that do not implement the
     * extended interface.
     */
    @Override
    @CheckCallback
    public void onUserRoleChanged(int oldRole, int newRole) {
        Logging.i(TAG, "onUserRoleChanged, oldRole:" + oldRole + ", newRole:" + newRole);

        NERtcCallback callback = this.mCallback;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> mChannelCallback.onClientRoleChange(oldRole, newRole));
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> callback.onClientRoleChange(oldRole, newRole));
        }
    }

    /**
     * The boolean isMainStream becomes kNERtcVideoStreamTypeMain when true and
     * kNERtcVideoStreamTypeSub when false.
     */
    @Override
    @CheckCallback
    public void onPublishFallbackToAudioOnly(boolean isFallback, boolean isMainStream) {
        Logging.i(TAG, "onPublishFallbackToAudioOnly, isFallback:" + isFallback + ", isMainStream:" + isMainStream);

        NERtcCallbackEx callback = this.mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> mChannelCallback.onLocalPublishFallbackToAudioOnly(isFallback, isMainStream ? NERtcVideoStreamType.kNERtcVideoStreamTypeMain : NERtcVideoStreamType.kNERtcVideoStreamTypeSub));
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> callback.onLocalPublishFallbackToAudioOnly(isFallback, isMainStream ? NERtcVideoStreamType.kNERtcVideoStreamTypeMain : NERtcVideoStreamType.kNERtcVideoStreamTypeSub));
        }
    }

    /**
     * Same boolean-to-enum translation as the publish fallback, with the remote user id forwarded.
     */
    @Override
    @CheckCallback
    public void onSubscribeFallbackToAudioOnly(long userId, boolean isFallback, boolean isMainStream) {
        Logging.i(TAG, "onSubscribeFallbackToAudioOnly, userId: " + userId + ", isFallback:" + isFallback + ", isMainStream:" + isMainStream);
        NERtcCallbackEx callback = mCallbackEx;
        if( null != mChannelCallback ) {
            runOnListenerThread(() -> mChannelCallback.onRemoteSubscribeFallbackToAudioOnly(userId, isFallback, isMainStream ? NERtcVideoStreamType.kNERtcVideoStreamTypeMain : NERtcVideoStreamType.kNERtcVideoStreamTypeSub));
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> callback.onRemoteSubscribeFallbackToAudioOnly(userId, isFallback, isMainStream ? NERtcVideoStreamType.kNERtcVideoStreamTypeMain : NERtcVideoStreamType.kNERtcVideoStreamTypeSub));
        }
    }

    /**
     * Only logged; no listener is notified of channel switches from this sink.
     */
    @Override
    @CheckCallback
    public void onSwitchChannel(String targetChannelName, int result, String errMsg) {
        Logging.i(TAG, "onSwitchChannel, channelName:" + targetChannelName + ", result:" + result + ", errMsg:" + errMsg);
    }

    /**
     * Remote size changes are forwarded with the stream type converted by toNeRtcVideoType, so
     * unknown values become Main.
     */
    @Override
    @CheckCallback
    public void OnVideoReceiveSizeChanged(long userId, int streamType, int width, int height) {
        Logging.i(TAG, "onVideoReceiveSizeChanged, userId:" + userId + " , streamType: " + streamType + ", width: " + width + " , height:" + height);
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onRemoteVideoSizeChanged(userId, toNeRtcVideoType(streamType), width, height));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onRemoteVideoSizeChanged(userId, toNeRtcVideoType(streamType), width, height));
        }
    }

    /**
     * Local render size changes use the same conversion and channel-first routing.
     */
    @Override
    @CheckCallback
    public void OnLocalVideoRenderSizeChanged(int streamType, int width, int height) {
        Logging.i(TAG, "OnLocalVideoRenderSizeChanged, streamType:" + streamType + " , width: " + width + ", height: " + height);
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onLocalVideoRenderSizeChanged(toNeRtcVideoType(streamType), width, height));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onLocalVideoRenderSizeChanged(toNeRtcVideoType(streamType), width, height));
        }
    }

    /**
     * Not logged; the SEI string is forwarded unchanged.
     */
    @Override
    @CheckCallback
    public void onReceiveSEIMessage(long user_id, String data) {
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onRecvSEIMsg(user_id, data));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onRecvSEIMsg(user_id, data));
        }
    }

    /**
     * destUid is logged but not forwarded; the listener receives the state and destination channel
     * name only.
     */
    @Override
    @CheckCallback
    public void OnMediaRelayStateDidChange(int state, String destChannelName, long destUid) {
        Logging.i(TAG, "OnMediaRelayStateDidChange, state:" + state + ", destChannelName: " + destChannelName + ", destUid: " + destUid);
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onMediaRelayStatesChange(state, destChannelName));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onMediaRelayStatesChange(state, destChannelName));
        }
    }

    /**
     * As with relay state, destUid is logged and left out of the listener call.
     */
    @Override
    @CheckCallback
    public void OnMediaRelayDidReceiveEvent(int event, int errorCode, String destChannelName, long destUid) {
        Logging.i(TAG, "OnMediaRelayDidReceiveEvent, event:" + event + ", errorCode:" + errorCode + ", destChannelName: " + destChannelName + ", destUid: " + destUid);
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onMediaRelayReceiveEvent(event, errorCode, destChannelName));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onMediaRelayReceiveEvent(event, errorCode, destChannelName));
        }
    }

    /**
     * Both server-side ban flags are forwarded as given.
     */
    @Override
    @CheckCallback
    public void onMediaRightDidChanged(boolean isAudioBannedByServer, boolean isVideoBannedByServer) {
        Logging.i(TAG, "onMediaRightDidChanged, isAudioBannedByServer:" + isAudioBannedByServer + ", isVideoBannedByServer:" + isVideoBannedByServer);
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onMediaRightChange(isAudioBannedByServer, isVideoBannedByServer));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onMediaRightChange(isAudioBannedByServer, isVideoBannedByServer));
        }
    }

    /**
     * Goes to the extended listener whenever set, without channel routing.
     */
    @Override
    @CheckCallback
    public void onVirtualBackgroundSourceEnabled(boolean enabled, int reason) {
        Logging.i(TAG, "onVirtualBackgroundSourceEnabled, enabled:" + enabled + ", reason:" + reason);
        NERtcCallbackEx callback = mCallbackEx;
        if (callback != null) {
            runOnListenerThread(() -> callback.onVirtualBackgroundSourceEnabled(enabled, reason));
        }
    }

    /**
     * Unlike toNeRtcVideoType, this conversion treats every value except 2 as sub; e.g. streamType
     * 3 and 5 both become kNERtcVideoStreamTypeSub.
     */
    @Override
    @CheckCallback
    public void onLocalVideoEncoderWatermarkState(int streamType, int state) {
        Logging.i(TAG, "onLocalVideoEncoderWatermarkState, streamType:" + streamType + ", state: " + state);
        NERtcCallbackEx callback = mCallbackEx;
        if (callback != null) {
            runOnListenerThread(() -> callback.onLocalVideoWatermarkState(streamType == 2 ? NERtcVideoStreamType.kNERtcVideoStreamTypeMain : NERtcVideoStreamType.kNERtcVideoStreamTypeSub, state));
        }
    }

    /**
     * Data-channel start follows the standard channel-first routing.
     */
    @Override
    @CheckCallback
    public void onUserDataStart(long userId) {
        Logging.i(TAG, "onUserDataStart, userId:" + userId);
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onUserDataStart(userId));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onUserDataStart(userId));
        }
    }

    /**
     * Data-channel stop is routed exactly like start.
     */
    @Override
    @CheckCallback
    public void onUserDataStop(long userId) {
        Logging.i(TAG, "onUserDataStop, userId:" + userId);
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onUserDataStop(userId));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onUserDataStop(userId));
        }
    }

    /**
     * Not logged. The buffer and its size are captured by the task and handed to the listener when
     * it runs.
     */
    @Override
    @CheckCallback
    public void onUserDataReceiveMessage(long userId, ByteBuffer bufferData, long bufferSize) {
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onUserDataReceiveMessage(userId, bufferData, bufferSize));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onUserDataReceiveMessage(userId, bufferData, bufferSize));
        }
    }

    /**
     * Only the user id is reported; the listener must query the new state itself.
     */
    @Override
    @CheckCallback
    public void onUserDataStateChanged(long userId) {
        Logging.i(TAG, "onUserDataStateChanged, userId:" + userId);
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onUserDataStateChanged(userId));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onUserDataStateChanged(userId));
        }
    }

    /**
     * Forwards the previous buffered amount unchanged along with the user id.
     */
    @Override
    @CheckCallback
    public void onUserDataBufferedAmountChanged(long userId, long previousAmount) {
        Logging.i(TAG, "onUserDataBufferedAmountChanged, userId:" + userId + " , previousAmount: " + previousAmount);
        NERtcCallbackEx callback = mCallbackEx;
        if (mChannelCallback != null) {
            runOnListenerThread(() -> mChannelCallback.onUserDataBufferedAmountChanged(userId, previousAmount));
        } else if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onUserDataBufferedAmountChanged(userId, previousAmount));
        }
    }

    /**
     * Goes to the extended listener whenever set, with no arguments.
     */
    @Override
    @CheckCallback
    public void onPermissionKeyWillExpire() {
        Logging.i(TAG, "onPermissionKeyWillExpire");
        NERtcCallbackEx callback = mCallbackEx;
        if (null != callback) {
            runOnListenerThread(() -> callback.onPermissionKeyWillExpire());
        }
    }

    /**
     * The listener takes the data string first and the error code second, the reverse of the
     * engine's order, and timeout_interval is narrowed from long to int.
     */
    @Override
    @CheckCallback
    public void onUpdatePermissionKey(int errorCode, String data, long timeout_interval) {
        Logging.i(TAG, "onUpdatePermissionKey");
        NERtcCallbackEx callback = mCallbackEx;
        if (null != callback) {
            runOnListenerThread(() -> callback.onUpdatePermissionKey(data, errorCode, (int) timeout_interval));
        }
    }

    /**
     * The probe quality value is forwarded unchanged as last-mile quality.
     */
    @Override
    @CheckCallback
    public void onProbeNetworkQuality(int quality) {
        Logging.i(TAG, "onProbeNetworkQuality, quality:" + quality);

        NERtcCallbackEx callback = mCallbackEx;
        if (null != callback) {
            runOnListenerThread(() -> callback.onLastmileQuality(quality));
        }
    }

    /**
     * Builds an SDK LastmileProbeResult on the engine thread and posts it; a null engine result is
     * still delivered, as null.
     */
    @Override
    @CheckCallback
    public void onProbeResult(LiteSDKProbeResult liteSTProbeResult) {
        Logging.i(TAG, "onProbeResult, result:" + liteSTProbeResult);
        NERtcCallbackEx callback = mCallbackEx;
        if (null != callback) {
            LastmileProbeResult result = null;
            if (liteSTProbeResult!= null) {
                result = new LastmileProbeResult();
                // The probe type becomes the state field, narrowed to short, and rtt is narrowed
                // to int.
                result.state = (short) liteSTProbeResult.type;
                result.rtt = (int) liteSTProbeResult.rtt;

                // Each direction is filled only when the engine supplied it; a missing direction
                // leaves that report field as the new object's default.
                if (liteSTProbeResult.upLinkResult != null) {
                    result.uplinkReport = new LastmileProbeResult.LastmileProbeOneWayResult();
                    result.uplinkReport.packetLossRate = (int)liteSTProbeResult.upLinkResult.packetLossRate;
                    // The cast binds before the multiplication, so the value is narrowed to int
                    // first and then multiplied by 1000; e.g. 12 becomes 12000.
                    result.uplinkReport.availableBandwidth = (int)liteSTProbeResult.upLinkResult.availableBandwidth * 1000;
                    result.uplinkReport.jitter = (int)liteSTProbeResult.upLinkResult.jitter;
                }

                if (liteSTProbeResult.downLinkResult != null) {
                    result.downlinkReport = new LastmileProbeResult.LastmileProbeOneWayResult();
                    result.downlinkReport.packetLossRate = (int)liteSTProbeResult.downLinkResult.packetLossRate;
                    // Same conversion as the uplink report: loss rate and jitter narrowed to int,
                    // bandwidth narrowed and then multiplied by 1000.
                    result.downlinkReport.availableBandwidth = (int)liteSTProbeResult.downLinkResult.availableBandwidth * 1000;
                    result.downlinkReport.jitter = (int)liteSTProbeResult.downLinkResult.jitter;
                }
            }
            // Copied into an effectively final local for the lambda, since result is reassigned
            // above.
            LastmileProbeResult finalResult = result;
            if (null != finalResult) {
                Logging.i(TAG, "onProbeResult, final result:" + finalResult);
            }
            runOnListenerThread(() -> callback.onLastmileProbeResult(finalResult));
        }
    }

    /**
     * Lab feature key and parameter strings are forwarded unchanged with channel-first routing.
     */
    @Override
    @CheckCallback
    public void onLabFeatureCallback(String key, String param) {
        Logging.i(TAG, "onLabFeatureCallback, key:" + key + " , param: " + param);

        NERtcCallbackEx callback = mCallbackEx;
        if (null != mChannelCallback) {
            runOnListenerThread(() -> mChannelCallback.onLabFeatureCallback(key, param));
        } else if( null != callback && mIsMainChannel ) {
            runOnListenerThread(() -> callback.onLabFeatureCallback(key, param));
        }
    }

    /*
     * internal util
     */
    private NERtcVideoStreamType toNeRtcVideoType(int streamType) {
        // Starts from Main so that any stream type other than 2 or 3 is reported as main; e.g. 0
        // becomes kNERtcVideoStreamTypeMain and 3 becomes kNERtcVideoStreamTypeSub.
        NERtcVideoStreamType neRtcVideoStreamType = NERtcVideoStreamType.kNERtcVideoStreamTypeMain;
        switch (streamType) {
            case 2:
                neRtcVideoStreamType = NERtcVideoStreamType.kNERtcVideoStreamTypeMain;
                break;
            case 3:
                neRtcVideoStreamType = NERtcVideoStreamType.kNERtcVideoStreamTypeSub;
                break;
            default:
                break;
        }
        return neRtcVideoStreamType;
    }

    /**
     * 检测是否为主频道
     * @return 是否为主频道
     */
    public boolean isMainChannel() {
        // Returns the flag last passed to setCallback; it is false until setCallback is called
        // with true.
        return this.mIsMainChannel;
    }

    /**
     * 数据统计
     * @param event 统计的方法名
     * @param task 要统计的方法中的任务
     */
    private void reportNotifyEvent(String event, ReportNotifyTask task) {
        // The listener call runs first and outside the lock; only the report to the engine is
        // synchronized, so a slow listener does not hold mEngineLock.
        long callBeforeTime = System.nanoTime();
        task.reportEvent();
        // The main channel and its lite engine are looked up while holding the shared engine lock;
        // if either is missing, the duration is dropped after an error log and the listener call
        // has still happened.
        synchronized (mEngineLock) {
            if (null == NERtcCore.getInstance().getMainChannel()) {
                Logging.e(TAG, "report Notify event failed, main channel is null.");
                return;
            }
            if(null == NERtcCore.getInstance().getMainChannel().getLiteEngine()) {
                Logging.e(TAG, "report Notify event failed, lite engine is null.");
                return;
            }
            // The elapsed time is sent in nanoseconds; e.g. a listener taking 2 ms reports about
            // 2000000. A nonzero return only produces a warning.
            int ret = NERtcCore.getInstance().getMainChannel().getLiteEngine().reportNotifyConsEvent(event, System.nanoTime() - callBeforeTime);
            if (ret != 0) {
                Logging.w(TAG, "report failed, ret \uff1a "+ ret);
            }
        }
    }

    /**
     * Functional interface so callers can pass the timed listener call as a lambda.
     */
    private interface ReportNotifyTask {
        void reportEvent();
    }

    @Override
    @CheckCallback
    public void onLocalAudioFirstPacketSent(int streamType) {
        Logging.i(TAG, "onLocalAudioFirstPacketSent streamType: " + streamType);
        // audio stream type: 0 = main, 1 = sub
        NERtcAudioStreamType type = streamType == 1 ? NERtcAudioStreamType.kNERtcAudioStreamTypeSub
                : NERtcAudioStreamType.kNERtcAudioStreamTypeMain;
        // Only the channel callback receives this event; with no channel callback set, nothing is
        // delivered, even on the main channel.
        if (null != mChannelCallback) {
            runOnListenerThread(() -> mChannelCallback.onLocalAudioFirstPacketSent(type));
        }
    }

    @Override
    @CheckCallback
    public void onPlayStreamingStateChange(String streamId, int state, int reason) {
        Logging.i(TAG, "onPlayStreamingStateChange, streamId:" + streamId + ", state:" + state + ", reason:" + reason);
        NERtcCallbackEx callback = mCallbackEx;
        // Requires the main-channel flag and ignores any channel callback, so it never reaches the
        // channel listener.
        if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onPlayStreamingStateChange(streamId, state, reason));
        }
    }

    @Override
    @CheckCallback
    public void onAsrCaptionStateChanged(int state, int code, String message) {
        Logging.i(TAG, "onAsrCaptionStateChanged, state:" + state + ", code:" + code + ", message:" + message);
        NERtcCallbackEx callback = mCallbackEx;
        // Same gating as play streaming: main-channel extended listener only, with state, code and
        // message passed through.
        if (null != callback && mIsMainChannel) {
            runOnListenerThread(() -> callback.onAsrCaptionStateChanged(state, code, message));
        }
    }

    /*
    * post callback in callback thread
    * @param callback
    * */
    private void runOnListenerThread( Runnable callback ) {
        // Reads the handler field once, so a concurrent setCallbackHandler cannot switch handlers
        // between the check and the post.
        Handler handler = mCallbackListener;
        if (handler == null) {
            Logging.w(TAG, "handler is null !!!");
            return;
        }

        // On the handler's own looper thread the task runs immediately and synchronously, ahead of
        // any tasks still queued. On other threads, including those without a looper where
        // myLooper() returns null, it is posted and runs after earlier posts in FIFO order.
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(callback);
        } else {
            callback.run();
        }
    }
}
