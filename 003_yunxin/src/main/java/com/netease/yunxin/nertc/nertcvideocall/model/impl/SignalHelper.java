/*
 * Wraps each signalling operation of the NIM SignallingService (create, leave, invite, call, join,
 * joinAndAccept, accept, cancel, reject, close, control) behind static methods that log, check
 * input and report through an NEResultObserver. Most operations have two overloads: one takes a
 * P2PInfoRecorder (plus reason or control data), builds the SDK parameter with TypeConvertor or
 * P2PCustomInfo, and delegates to the overload that takes the ready parameter. That overload
 * answers a null parameter at once with a fixed local error code, or calls the SDK and, in its
 * callback, wraps the code, result and throwable into a CommonResult. The class keeps no state, so
 * calls can come in any order.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;
import com.netease.nimlib.sdk.avsignalling.model.CallExResult;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;
import com.netease.yunxin.nertc.nertcvideocall.bean.ControlParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.CreateParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.JoinParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.LeaveParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.P2PControlInfo;
import com.netease.yunxin.nertc.nertcvideocall.bean.P2PCustomInfo;

/**
 * This class encapsulates the signaling APIs provided by the NIM SDK
 * and reports their results through {@link NEResultObserver}.
 */
final class SignalHelper {

    /**
     * Log tag shared by every entry and result log line in this class.
     */
    private static final String TAG = "SignalHelper";

    /**
     * create channel
     *
     * @param param     channel creation parameters. For details
     *                  Refer to {@link CreateParam}
     */
    static void create(CreateParam param,
                       NEResultObserver<CommonResult<ChannelBaseInfo>> observer) {
        // Logged before the null check, so a call made with a null parameter still shows up in the
        // log.
        ALog.d(TAG, new ParameterMap("create").append("param", param).toValue());
        // A null param never reaches the SDK: the observer gets code 140009 at once, on the
        // calling thread, and no callback follows.
        if (param == null) {
            if (observer != null) {
                observer.onResult(new CommonResult<>(140009,
                        "signal create error: parm is null."));
            }
            return;
        }
        // The SDK call is asynchronous; this method returns before the result, which arrives later
        // through the callback below.
        NIMClient.getService(SignallingService.class).create(
                param.channelType, param.channelName, param.ext).setCallback(new RequestCallbackWrapper<ChannelBaseInfo>() {
            @Override
            public void onResult(int code, ChannelBaseInfo result, Throwable exception) {
                // The SDK's code, result and throwable are logged first, so failures are recorded
                // even when no observer is given.
                ALog.d(TAG, new ParameterMap("createResult").append("code", code)
                        .append("result", result).append("throwable", exception).toValue());
                // The observer is optional; with null, the operation still runs and only the log
                // records its outcome.
                if (observer != null) {
                    observer.onResult(new CommonResult<>(
                            code, "signal create.", exception, result));
                }
            }
        });
    }

    /**
     * leave the channel
     *
     * @param param    The channel leave event parameter.
     *                 Refer to {@link LeaveParam}
     */
    static void leave(LeaveParam param,
        NEResultObserver<CommonResult<Void>> observer) {
        // Same pattern as create: log, reject null with a fixed code, otherwise call the SDK and
        // relay its outcome.
        ALog.d(TAG, new ParameterMap("leave").append("param", param).toValue());
        // A null param is answered with code 140010 and the SDK is not called.
        if (param == null) {
            if (observer != null) {
                observer.onResult(new CommonResult<>(140010,
                        "signal leave error: parm is null."));
            }
            return;
        }
        // Channel id, offline flag and extra info come straight from LeaveParam; none of them is
        // checked here, only the param object itself.
        NIMClient.getService(SignallingService.class).leave(
                param.channelId, param.enableOffline, param.extraInfo).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // Result is Void, so the CommonResult carries only the code, the message
                        // and any throwable.
                        ALog.d(TAG, new ParameterMap("leaveResult").append("code", code).append(
                                "result", result).append("throwable", exception).toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code,
                                    "signal leave.", exception, result));
                        }
                    }
                });
    }

    /**
     * invite a user to a channel.
     *
     * @param paramBuilder invite event parameter. For details,
     *                     Refer to {@link InviteParamBuilder}
     */
    static void invite(InviteParamBuilder paramBuilder,
        NEResultObserver<CommonResult<Void>> observer) {
        // The builder is handed to the SDK as is, so it must already hold every field the invite
        // needs.
        ALog.d(TAG, new ParameterMap("invite").append("paramBuilder", paramBuilder).toValue());
        // A null builder reports code 140009, the same code that create uses; only the message
        // text tells the two apart.
        if (paramBuilder == null) {
            String msg = "signal invite error: parm is null.";
            if (observer != null) {
                observer.onResult(new CommonResult<>(140009, msg));
            }
            return;
        }
        // The invite result is Void; success or failure is carried only by the code passed to the
        // observer.
        NIMClient.getService(SignallingService.class).invite(paramBuilder).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        ALog.d(TAG, new ParameterMap("inviteResult").append("code", code).append(
                                "result", result).append("throwable", exception).toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code, "signal invite.",
                                    exception, result));
                        }
                    }
                });
    }

    /**
     * call the other user
     *
     * @param recorder   The stored information related to the call.
     *                   For details, refer to {@link P2PInfoRecorder}
     * @param callType   The call type
     * @param extraInfo  The extra information sent by caller
     * @param pushConfig The push configuration of the call
     */
    static void call(P2PInfoRecorder recorder,
        int callType,
        String extraInfo,
        SignallingPushConfig pushConfig,
        NEResultObserver<CommonResult<CallExResult>> observer) {
        // The recorder, call type, extra info and push config are all logged before conversion, so
        // the inputs stay visible even if conversion gives nothing usable.
        ALog.d(TAG, new ParameterMap("call").append("recorder", recorder)
                .append("callType", callType).append("extraInfo", extraInfo).append("pushConfig",
                        pushConfig).toValue());
        // TypeConvertor builds the CallExParam; if it returns null, the overload below reports
        // code 140001 instead of calling the SDK.
        call(TypeConvertor.toCallExParam(recorder, callType, extraInfo, pushConfig), observer);
    }

    /**
     * call the other user
     *
     * @param param    The channel event(call/invite) parameter refer to {@link CallExParam}
     */
    static void call(CallExParam param,
        NEResultObserver<CommonResult<CallExResult>> observer) {
        // Both call overloads end here, so every call attempt logs this line once more, this time
        // with the converted parameter.
        ALog.d(TAG, new ParameterMap("call").append("param", param).toValue());
        // A null param is logged as a warning and reported as 140001 without any SDK request.
        if (param == null) {
            String msg = "signal call error: parm is null.";
            ALog.w(TAG, msg);
            if (observer != null) {
                observer.onResult(new CommonResult<>(140001, msg));
            }
            return;
        }
        // The SDK's callEx is used, and its CallExResult is passed through to the observer
        // untouched.
        NIMClient.getService(SignallingService.class).callEx(param).setCallback(
                new RequestCallbackWrapper<CallExResult>() {
                    @Override
                    public void onResult(int code, CallExResult result, Throwable exception) {
                        ALog.d(TAG, new ParameterMap("callResult").append("code", code).append(
                                "result", result).append("throwable", exception).toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code, "signal call.",
                                    exception, result));
                        }
                    }
                });
    }

    /**
     * The callee joins the channel refer to {@link JoinParam}
     *
     * @param recorder The stored information related to the call.
     *                 For details, refer to {@link P2PInfoRecorder}
     */
    static void join(P2PInfoRecorder recorder,
        NEResultObserver<CommonResult<ChannelFullInfo>> observer) {
        // Join for the callee: the recorder is turned into a JoinParam and the overload below does
        // the checking and the request.
        ALog.d(TAG, new ParameterMap("join").append("recorder", recorder).toValue());
        // If toJoinParam returns null, the null check below reports code 140007.
        join(TypeConvertor.toJoinParam(recorder, true), observer);
    }

    /**
     * The callee joins the channel refer to {@link JoinParam}
     *
     * @param param    join parameter
     */
    static void join(JoinParam param,
        NEResultObserver<CommonResult<ChannelFullInfo>> observer) {
        // Shared entry point for both join overloads; any JoinParam built elsewhere is checked the
        // same way.
        ALog.d(TAG, new ParameterMap("join").append("param", param).toValue());
        // Null is reported as 140007; the individual JoinParam fields are not validated here.
        if (param == null) {
            String msg = "signal join error: parm is null.";
            ALog.w(TAG, msg);
            if (observer != null) {
                observer.onResult(new CommonResult<>(140007, msg));
            }
            return;
        }
        // Seven JoinParam fields map one to one onto the SDK join arguments; the ChannelFullInfo
        // result goes to the observer as returned.
        NIMClient.getService(SignallingService.class).join(param.channelId,
                param.otherUserRtcUid, param.customInfo, param.enableOffline,
                param.channelName, param.tokenTTL,
                param.requestForChannelInfo).setCallback(
                new RequestCallbackWrapper<ChannelFullInfo>() {

                    @Override
                    public void onResult(int code, ChannelFullInfo result, Throwable exception) {
                        ALog.d(TAG, new ParameterMap("joinResult").append("code", code).append(
                                "result", result).append("throwable", exception).toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code, "signal join.", exception,
                                    result));
                        }
                    }
                });
    }

    /**
     * The callee accept the channel refer to {@link JoinAndAcceptParam}
     *
     * @param recorder The stored information related to the call.
     *                 For details, refer to {@link P2PInfoRecorder}
     */
    static void joinAndAccept(P2PInfoRecorder recorder,
        NEResultObserver<CommonResult<JoinAndAcceptResult>> observer) {
        // The converted JoinAndAcceptParam comes from the recorder; a null conversion leads to
        // code 140008 below.
        ALog.d(TAG, new ParameterMap("joinAndAccept").append("param", recorder).toValue());
        joinAndAccept(TypeConvertor.toJoinAndAcceptParam(recorder, true), observer);
    }

    /**
     * The callee accept the channel refer to {@link JoinAndAcceptParam}
     */
    static void joinAndAccept(JoinAndAcceptParam paramBuilder,
        NEResultObserver<CommonResult<JoinAndAcceptResult>> observer) {
        ALog.d(TAG, new ParameterMap("joinAndAccept").append("paramBuilder", paramBuilder)
                .toValue());
        // A null param gives code 140008 with a warning log, and no SDK request is made.
        if (paramBuilder == null) {
            String msg = "signal joinAndAccept error: parm is null.";
            ALog.w(TAG, msg);
            if (observer != null) {
                observer.onResult(new CommonResult<>(140008, msg));
            }
            return;
        }
        // One SDK request covers both joining and accepting; its JoinAndAcceptResult is relayed
        // unchanged.
        NIMClient.getService(SignallingService.class).joinAndAccept(paramBuilder).setCallback(
                new RequestCallbackWrapper<JoinAndAcceptResult>() {
                    @Override
                    public void onResult(int code, JoinAndAcceptResult result, Throwable exception) {
                        ALog.d(TAG, new ParameterMap("joinAndAcceptResult").append("code", code)
                                .append("result", result).append("throwable", exception)
                                .toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code, "signal joinAndAccept.",
                                    exception, result));
                        }
                    }
                });
    }

    /**
     * The callee accept the invite event refer to {@link InviteParamBuilder}
     *
     * @param recorder The stored information related to the call.
     *                 For details, refer to {@link P2PInfoRecorder}
     */
    static void accept(P2PInfoRecorder recorder,
        NEResultObserver<CommonResult<Void>> observer) {
        // The recorder is turned into an InviteParamBuilder for the accept; the reject and cancel
        // overloads below use the same converter with an added reason.
        ALog.d(TAG, new ParameterMap("accept").append("recorder", recorder).toValue());
        accept(TypeConvertor.toInviteParamBuilder(recorder, true), observer);
    }

    /**
     * The callee accept the invite event refer to {@link InviteParamBuilder}
     *
     * @param paramBuilder The channel event(invite/accept/reject/cancel) parameter.
     */
    static void accept(InviteParamBuilder paramBuilder,
        NEResultObserver<CommonResult<Void>> observer) {
        ALog.d(TAG, new ParameterMap("accept").append("paramBuilder", paramBuilder).toValue());
        // A null builder gives code 140002 at once.
        if (paramBuilder == null) {
            String msg = "signal accept error: parm is null.";
            ALog.w(TAG, msg);
            if (observer != null) {
                observer.onResult(new CommonResult<>(140002, msg));
            }
            return;
        }
        // acceptInvite is the SDK call; unlike joinAndAccept, it returns no channel data, only a
        // code.
        NIMClient.getService(SignallingService.class).acceptInvite(paramBuilder).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        ALog.d(TAG, new ParameterMap("acceptResult").append("code", code).append(
                                "result", result).append("throwable", exception).toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code, "signal accept.",
                                    exception, result));
                        }
                    }
                });
    }

    /**
     * The caller cancels the invite event refer to {@link InviteParamBuilder}
     *
     * @param recorder The stored information related to the call.
     *                 For details, refer to {@link P2PInfoRecorder}
     */
    static void cancel(P2PInfoRecorder recorder,
        int reason,
        NEResultObserver<CommonResult<Void>> observer) {
        // Only the recorder is logged here; the reason is passed on to the converter without being
        // logged.
        ALog.d(TAG, new ParameterMap("cancel").append("recorder", recorder).toValue());
        // Same converter as accept, with the reason as an extra argument; a null result leads to
        // code 140003 below.
        cancel(TypeConvertor.toInviteParamBuilder(recorder, true, reason), observer);
    }

    /**
     * The caller cancels the invite event refer to {@link InviteParamBuilder}
     *
     * @param paramBuilder The channel event(invite/accept/reject/cancel) parameter.
     */
    static void cancel(InviteParamBuilder paramBuilder,
        NEResultObserver<CommonResult<Void>> observer) {
        ALog.d(TAG, new ParameterMap("cancel").append("paramBuilder", paramBuilder).toValue());
        // A null builder gives code 140003 and the SDK is not called.
        if (paramBuilder == null) {
            String msg = "signal cancel error: parm is null.";
            ALog.w(TAG, msg);
            if (observer != null) {
                observer.onResult(new CommonResult<>(140003, msg));
            }
            return;
        }
        // cancelInvite carries the fields the builder holds; the outcome is reported only through
        // the code.
        NIMClient.getService(SignallingService.class).cancelInvite(paramBuilder).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        ALog.d(TAG, new ParameterMap("cancelResult").append("code", code).append(
                                "result", result).append("throwable", exception).toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code, "signal cancel.",
                                    exception, result));
                        }
                    }
                });
    }

    /**
     * The callee reject the invite event refer to {@link InviteParamBuilder}
     *
     * @param recorder The stored information related to the call.
     *                 For details, refer to {@link P2PInfoRecorder}
     */
    static void reject(P2PInfoRecorder recorder,
        int reason,
        NEResultObserver<CommonResult<Void>> observer) {
        // The reason goes into the converted builder, as for cancel; a null conversion leads to
        // code 140004 below.
        ALog.d(TAG, new ParameterMap("reject").append("recorder", recorder).toValue());
        reject(TypeConvertor.toInviteParamBuilder(recorder, true, reason), observer);
    }

    /**
     * The callee reject the invite event refer to {@link InviteParamBuilder}
     *
     * @param paramBuilder The channel event(invite/accept/reject/cancel) parameter.
     */
    static void reject(InviteParamBuilder paramBuilder,
        NEResultObserver<CommonResult<Void>> observer) {
        // Unlike the other builder overloads, this one writes no entry log; a null builder is
        // reported as 140004.
        if (paramBuilder == null) {
            String msg = "signal reject error: parm is null.";
            ALog.w(TAG, msg);
            if (observer != null) {
                observer.onResult(new CommonResult<>(140004, msg));
            }
            return;
        }
        // rejectInvite's code and throwable are relayed as a CommonResult with no result value.
        NIMClient.getService(SignallingService.class).rejectInvite(paramBuilder).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        ALog.d(TAG, new ParameterMap("rejectResult").append("code", code).append(
                                "result", result).append("throwable", exception).toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code, "signal reject.",
                                    exception, result));
                        }
                    }
                });
    }

    /**
     * close the channel
     *
     * @param recorder The stored information related to the call.
     *                 For details, refer to {@link P2PInfoRecorder}
     */
    static void close(P2PInfoRecorder recorder,
        int reason,
        NEResultObserver<CommonResult<Void>> observer) {
        // The recorder must be non-null: it is dereferenced below with no check, before the
        // channelId check in the other overload runs.
        ALog.d(TAG,
                new ParameterMap("close").append("recorder", recorder).append("reason", reason)
                        .toValue());
        // Only the channel id is taken from the recorder's IM info; the other channel fields are
        // not used for closing.
        String channelId = recorder.imInfo.channelId;
        // The extra info is the recorder's global extra copy combined with the hangup reason,
        // serialized to JSON by P2PCustomInfo, so the remote side gets the reason along with the
        // close.
        String extraInfo = P2PCustomInfo.instance().globalExtra(recorder.imInfo.globalExtraCopy)
                .hangupReasonCode(reason).toJson();
        // Delegates to the string overload, which checks the id and sends the request.
        close(channelId, extraInfo, observer);
    }

    /**
     * close the channel
     *
     * @param channelId The channel unique identifier
     * @param extraInfo The additional information sent with the close event
     */
    static void close(String channelId,
        String extraInfo,
        NEResultObserver<CommonResult<Void>> observer) {
        // Checks the channel id with TextUtils.isEmpty rather than a null test, so both null and
        // "" are refused.
        ALog.d(TAG,
                new ParameterMap("close").append("channelId", channelId)
                        .append("extraInfo", extraInfo).toValue());
        // Example: a recorder whose imInfo.channelId is "" reaches this point and gets code 140005
        // without any SDK request.
        if (TextUtils.isEmpty(channelId)) {
            String msg = "signal close error channelId is null.";
            ALog.w(TAG, msg);
            if (observer != null) {
                observer.onResult(new CommonResult<>(140005, msg));
            }
            return;
        }
        // The boolean passed to the SDK is fixed at true for every close made through this class;
        // callers cannot change it.
        NIMClient.getService(SignallingService.class).close(channelId, true, extraInfo).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        ALog.d(TAG, new ParameterMap("closeResult").append("code", code).append(
                                "result", result).append("throwable", exception).toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code, "signal close.",
                                    exception, result));
                        }
                    }
                });
    }

    /**
     * send control info to other user
     *
     * @param recorder    The stored information related to the call.
     *                    For details. refer to {@link P2PInfoRecorder}
     * @param controlInfo The control event information. Refer to {@link P2PControlInfo}
     */
    static void control(P2PInfoRecorder recorder,
        P2PControlInfo controlInfo,
        NEResultObserver<CommonResult<Void>> observer) {
        // controlInfo must be non-null: its cid, type and state are read with no check.
        ALog.d(TAG, new ParameterMap("control").append("recorder", recorder).append("controlInfo",
                controlInfo).toValue());
        // The numeric type from controlInfo is turned into a ChannelType by
        // ChannelType.retrieveType before TypeConvertor builds the ControlParam.
        control(TypeConvertor.toControlParam(recorder, controlInfo.getCid(),
                ChannelType.retrieveType(controlInfo.getType()), controlInfo.getState()), observer);
    }

    /**
     * send control info to other user
     *
     * @param param    Refer to {@link ControlParam}
     */
    static void control(ControlParam param,
        NEResultObserver<CommonResult<Void>> observer) {
        ALog.d(TAG, new ParameterMap("control").append("param", param).toValue());
        // A null param is reported as 140006 and nothing is sent.
        if (param == null) {
            String msg = "signal control error: parm is null.";
            ALog.w(TAG, msg);
            if (observer != null) {
                observer.onResult(new CommonResult<>(140006, msg));
            }
            return;
        }
        // Control data goes to one peer, identified by otherUserAccId in the given channel, and
        // the SDK's code is relayed as is.
        NIMClient.getService(SignallingService.class).sendControl(param.channelId,
                param.otherUserAccId, param.controlData).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        ALog.d(TAG, new ParameterMap("controlResult").append("code", code).append(
                                "result", result).append("throwable", exception).toValue());
                        if (observer != null) {
                            observer.onResult(new CommonResult<>(code, "signal control.",
                                    exception, result));
                        }
                    }
                });
    }
}
