/*
 * Runs at most one group call at a time for the local user, tying together server requests, IM
 * custom notifications and an RTC channel extension. init stores the config, registers the
 * notification observer and the RTC callback, and must come before the call, join, accept, hangup,
 * invite and query actions, because each of them first checks configParam and otherwise answers
 * dataCode 30005. Outgoing actions send requests through NEGroupCallNetCore and, on a successful
 * response, fill currentGroupCallInfo and join the RTC channel. Incoming notifications are parsed
 * into GroupTypeMsg and applied by updateAndNotifyOuter. All these paths share currentState,
 * currentGroupCallInfo, the timer and the extension, and reset clears them and leaves the channel.
 */
package com.netease.yunxin.kit.call.group.internal;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.common.NECountDownTimer;
import com.netease.yunxin.kit.call.group.GroupCallHangupEvent;
import com.netease.yunxin.kit.call.group.GroupCallMember;
import com.netease.yunxin.kit.call.group.NEGroupCall;
import com.netease.yunxin.kit.call.group.NEGroupCallActionObserver;
import com.netease.yunxin.kit.call.group.NEGroupCallInfo;
import com.netease.yunxin.kit.call.group.NEGroupCallbackMgr;
import com.netease.yunxin.kit.call.group.NEGroupConstants;
import com.netease.yunxin.kit.call.group.NEGroupIncomingCallReceiver;
import com.netease.yunxin.kit.call.group.PushConfigProviderForGroup;
import com.netease.yunxin.kit.call.group.internal.net.NEGroupCallNetCore;
import com.netease.yunxin.kit.call.group.internal.net.request.BaseRequest;
import com.netease.yunxin.kit.call.group.internal.net.request.CallRequest;
import com.netease.yunxin.kit.call.group.internal.net.request.InviteRequest;
import com.netease.yunxin.kit.call.group.internal.net.request.JoinRequest;
import com.netease.yunxin.kit.call.group.internal.net.request.QueryCallInfoRequest;
import com.netease.yunxin.kit.call.group.internal.net.request.QueryMemberRequest;
import com.netease.yunxin.kit.call.group.internal.net.request.UpdateRequest;
import com.netease.yunxin.kit.call.group.internal.net.response.CallResponse;
import com.netease.yunxin.kit.call.group.internal.net.response.InviteResponse;
import com.netease.yunxin.kit.call.group.internal.net.response.JoinResponse;
import com.netease.yunxin.kit.call.group.internal.net.response.QueryCallInfoResponse;
import com.netease.yunxin.kit.call.group.internal.net.response.QueryMemberResponse;
import com.netease.yunxin.kit.call.group.internal.net.response.UpdateResponse;
import com.netease.yunxin.kit.call.group.param.GroupAcceptParam;
import com.netease.yunxin.kit.call.group.param.GroupCallParam;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.call.group.param.GroupHangupParam;
import com.netease.yunxin.kit.call.group.param.GroupInviteParam;
import com.netease.yunxin.kit.call.group.param.GroupJoinParam;
import com.netease.yunxin.kit.call.group.param.GroupPushParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryCallInfoParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryMembersParam;
import com.netease.yunxin.kit.call.group.result.BaseActionResult;
import com.netease.yunxin.kit.call.group.result.GroupAcceptResult;
import com.netease.yunxin.kit.call.group.result.GroupCallResult;
import com.netease.yunxin.kit.call.group.result.GroupHangupResult;
import com.netease.yunxin.kit.call.group.result.GroupInviteResult;
import com.netease.yunxin.kit.call.group.result.GroupJoinResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryCallInfoResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryMembersResult;
import com.netease.yunxin.nertc.nertcvideocall.model.CallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcCallbackExTemp;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcCallbackProxyMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class NEGroupCallImpl extends NEGroupCall {
    private static final String TAG = "NEGroupCallImpl";
    /**
     * Set by init and cleared by release. checkParamFailed uses its presence as the only init
     * check, and its timeout and rtcSafeMode go into the outgoing call request.
     */
    private GroupConfigParam configParam;
    private PushConfigProviderForGroup pushConfigProviderForGroup;
    /**
     * The single call this instance tracks, or null when idle. groupCall, groupJoin or an incoming
     * invitation sets it, server responses fill it in, and reset clears it.
     */
    private NEGroupCallInfo currentGroupCallInfo;
    private String currentAccId;
    private long currentRtcUid;
    /**
     * Local call state. reset writes 0, a received invitation writes 1, groupCall and groupJoin
     * write 2 when they start, and the call response or a successful accept or join writes 3. The
     * busy check, the hangup operation choice and the RTC callbacks all read it.
     */
    private int currentState = 0;
    /**
     * Drives the RTC channel through join and leave hooks and call-state actions. init replaces it
     * with param.rtcExtension when one is given. It is null between release and the next init, so
     * reset and the invite path test it before use.
     */
    private CallExtension extension = new NERtcCallExtension();
    /**
     * Set when an invitation arrives while extension is null, so that groupAccept runs
     * doReceiveCallAction later, once, and then clears it.
     */
    private boolean isCalledByInvitor = false;
    /**
     * Counts down the timeout of an incoming invitation. reset cancels it, and so does any accept
     * response.
     */
    private final NECountDownTimer timer = new NECountDownTimer();

    /**
     * RTC callbacks, registered in init and removed in release. They act only while a call is
     * tracked.
     */
    private final NERtcCallbackExTemp callbackExTemp = new NERtcCallbackExTemp() {

        @Override
        public void onDisconnect(int reason) {
            ALog.d(TAG, "onDisconnect code is " + reason);
            // A disconnect in any other state is logged and ignored. In state 3 it ends the call
            // through handleHangup, which notifies listeners and then resets.
            if (currentState != 3) {
                ALog.w(TAG, "onDisconnect state error.");
                return;
            }
            GroupCallHangupEvent event = new GroupCallHangupEvent(currentGroupCallInfo.callId);
            event.reason = "disconnect rtc by code " + reason;
            handleHangup(event);
        }

        @Override
        public void onJoinChannel(int code, long channelId, long elapsed, long uid) {
            ALog.d(TAG, "onJoinChannel");
            // The join callback is ignored when the instance is idle or tracks no call.
            if (currentState == 0 || currentGroupCallInfo == null) {
                ALog.w(TAG, "onJoinChannel state error.");
                return;
            }
            // A failed RTC join becomes an inner hangup with no observer. In state 2 or 3 it is
            // sent as leave, and because its callId is the tracked one, hangupInner also resets
            // the local state.
            if (code != 0) {
                GroupHangupParam param = new GroupHangupParam(currentGroupCallInfo.callId, "join rtc failed.");
                hangupInner(param, null, true);
            }
        }
    };

    // Parses group call messages from IM custom notifications and dispatches them.
    private final Observer<CustomNotification> observerForNotification = customNotification -> {
        if (customNotification == null) {
            return;
        }
        // Content that GroupTypeMsg cannot parse yields null and is dropped.
        GroupTypeMsg msg = handleMsgFromIM(customNotification.getContent());
        if (msg != null) {
            updateAndNotifyOuter(msg);
        }
    };

    @Override
    public void init(GroupConfigParam param) {
        ALog.dApi(TAG, new ParameterMap("init").append("param", param));
        this.configParam = param;
        // A provided extension wins. Otherwise the existing one is kept, or a default is created
        // when release left it null.
        if (param.rtcExtension != null) {
            this.extension = param.rtcExtension;
        } else if (extension == null) {
            this.extension = new NERtcCallExtension();
        }
        preInit();

        NERtcCallbackProxyMgr.getInstance().addCallback(callbackExTemp);

        this.currentAccId = param.currentUserAccId;
        this.currentRtcUid = param.currentUserRtcUid;
        // BaseRequest keeps the app key and account in static fields, so every request built
        // afterwards carries them. release clears them.
        BaseRequest.appKey = param.appKey;
        BaseRequest.currentUserAccId = param.currentUserAccId;
    }

    @Override
    public void preInit() {
        Log.d(TAG, new ParameterMap("preInit").toValue());
        ALog.dApi(TAG, new ParameterMap("preInit"));
        // Failures in the IM service lookup or in registering the observer are only logged, so
        // init still goes on to register the RTC callback.
        try {
            MsgServiceObserve msgService = NIMClient.getService(MsgServiceObserve.class);
            msgService.observeCustomNotification(observerForNotification, true);
            Log.d(TAG, "preInit executed successfully.");
            ALog.d(TAG, "preInit executed successfully.");
        } catch (Throwable throwable) {
            Log.e(TAG, "preInit error with " + throwable);
            ALog.e(TAG, "preInit error with " + throwable);
        }
    }

    @Override
    public void release() {
        ALog.dApi(TAG, new ParameterMap("release"));
        // reset runs first, while extension is still set, so the RTC channel is left before the
        // extension is dropped.
        reset();
        this.currentAccId = null;
        this.currentRtcUid = 0;
        BaseRequest.appKey = null;
        BaseRequest.currentUserAccId = null;
        MsgServiceObserve msgService = NIMClient.getService(MsgServiceObserve.class);
        msgService.observeCustomNotification(observerForNotification, false);
        NERtcCallbackProxyMgr.getInstance().removeCallback(callbackExTemp);
        // A later init sets it again: the rtcExtension it passes, or the default one.
        extension = null;
        configParam = null;
        setPushConfigProviderForGroup(null);
    }

    //拼装Push参数
    private GroupPushParam getGroupPushParam(NEGroupCallInfo groupCallInfo) {
        ALog.d(TAG, "getGroupPushParam");
        UserService userService = NIMClient.getService(UserService.class);
        NimUserInfo info = userService.getUserInfo(currentAccId);
        String fromNickname;
        if (info == null) {
            fromNickname = "对方";
        } else {
            fromNickname = info.getName();
        }
        String pushContent = fromNickname + "邀请你参加多人通话";

        if (pushConfigProviderForGroup != null) {
            ALog.d(TAG, "getGroupPushParam - provider");
            GroupPushParam pushParam = pushConfigProviderForGroup.providePushConfig(groupCallInfo);
            if (TextUtils.isEmpty(pushParam.pushContent)) {
                pushParam.pushContent = pushContent;
            }
            return pushParam;
        }
        return new GroupPushParam(1, pushContent, null, null);
    }

    //主叫方
    @Override
    public void groupCall(GroupCallParam param, NEResultObserver<GroupCallResult> observer) {
        ALog.dApi(TAG, new ParameterMap("groupCall").append("param", param).append("observer", observer).append("currentState", currentState));
        Objects.requireNonNull(param);
        Objects.requireNonNull(param.calleeList);
        // With no config, the observer is answered directly with 30005, skipping
        // NEGroupCallbackMgr, and no state changes.
        if (checkParamFailed()) {
            ALog.e(TAG, "NEGroup was not init.");
            if (observer != null) observer.onResult(new GroupCallResult(200, 30005, param.callId, currentRtcUid, System.currentTimeMillis()));
            return;
        }

        // Only an idle instance (state 0) may start a call. Otherwise the call is answered with
        // 30001 through notifyResult and the state is left as it is.
        if(currentState != 0){
            notifyResult(NEGroupConstants.ActionId.CALL, observer, new GroupCallResult(200, 30001, param.callId, currentRtcUid, System.currentTimeMillis()));
            return;
        }

        // reset first clears any leftover channel, timer or call info. doCallOutAction then marks
        // an outgoing call, and the state stays 2 until the server answers.
        reset();
        extension.doCallOutAction();
        currentState = 2;

        this.currentGroupCallInfo = new NEGroupCallInfo();
        currentGroupCallInfo.callId = param.callId;
        currentGroupCallInfo.groupId = param.groupId;
        currentGroupCallInfo.groupType = param.groupType;
        currentGroupCallInfo.joinMode = param.joinMode;
        currentGroupCallInfo.inviteMode = param.inviteMode;
        currentGroupCallInfo.extraInfo = param.extraInfo;
        currentGroupCallInfo.callerAccId = currentAccId;
        // The caller is recorded with the local rtc uid and state 2 before the request. The
        // response later updates it with the callerRtcUid the server returns.
        currentGroupCallInfo.appendOrUpdateCaller(currentRtcUid, 2);

        // Each callee starts as a member holding only its account id. Member-updated notifications
        // fill in its state later.
        for (String item : param.calleeList) {
            currentGroupCallInfo.memberList.add(new GroupCallMember(item));
        }

        CallRequest request = new CallRequest(param.callId, currentAccId, currentRtcUid, param.calleeList, param.extraInfo, configParam.timeout);
        request.inviteMode = param.inviteMode;
        request.joinMode = param.joinMode;
        request.groupId = param.groupId;
        request.groupType = param.groupType;
        request.rtcSafeMode = configParam.rtcSafeMode;
        request.pushParam = getGroupPushParam(currentGroupCallInfo);

        // Runs when the server answers. currentState becomes 3 for either outcome, and each
        // failure path then calls notifyResultFailed, which resets it to 0.
        NEGroupCallNetCore.sendRequest(request, CallResponse.class, result -> {
            ALog.d(TAG, "groupCall result. " + result);
            currentState = 3;
            GroupCallResult actionResult = new GroupCallResult(result.code, result.dataCode, result.callId, result.callerRtcUid, result.startTimestamp);
            if (result.isSuccessfull()) {
                // A hangup or reset while the request was in flight leaves currentGroupCallInfo
                // null. A successful response is then reported as a failure with dataCode 30002,
                // and the state is reset.
                if (currentGroupCallInfo == null) {
                    notifyResultFailed(NEGroupConstants.ActionId.CALL, observer, actionResult, null, 30002);
                    return;
                }
                currentGroupCallInfo.callId = result.callId;
                currentGroupCallInfo.appendOrUpdateCaller(result.callerRtcUid, 2);
                currentGroupCallInfo.startTimestamp = result.startTimestamp;
                currentGroupCallInfo.inviteTimestamp = result.startTimestamp;
                // The server's channel name is used when it is present, and otherwise the callId
                // is used as the channel name. For example, an empty rtcChannelName with callId
                // "abc" joins channel "abc".
                String channelName = TextUtils.isEmpty(result.rtcChannelName) ? result.callId : result.rtcChannelName;
                // A non-zero join code is reported as sdkCode with dataCode 30004, and the call is
                // reset.
                int code = toJoinRtc(result.rtcToken, channelName, result.callerRtcUid);
                if (code != 0) {
                    ALog.e(TAG, "groupCall result, join rtc error. " + code);
                    notifyResultFailed(NEGroupConstants.ActionId.CALL, observer, actionResult, code, 30004);
                    return;
                }
                notifyResult(NEGroupConstants.ActionId.CALL, observer, actionResult);
            } else {
                notifyResultFailed(NEGroupConstants.ActionId.CALL, observer, actionResult, null, null);
            }
        });
    }

    @Override
    public void groupHangup(GroupHangupParam param, NEResultObserver<GroupHangupResult> observer) {
        ALog.dApi(TAG, new ParameterMap("groupHangup").append("param", param).append("observer", observer).append("currentState", currentState));
        Objects.requireNonNull(param);
        if (checkParamFailed()) {
            ALog.e(TAG, "NEGroup was not init.");
            if (observer != null) observer.onResult(new GroupHangupResult(200, 30005, param.callId, "NEGroup was not init."));
            return;
        }
        hangupInner(param, observer, false);
    }

    /**
     * Picks the server operation for a hangup and sends it. byInner marks hangups raised inside
     * this class, namely a failed RTC join or a busy reply, as opposed to API calls. An inner
     * hangup for a callId other than the tracked one is sent as reject. Otherwise states 2 and 3
     * send leave and state 1 sends reject, and an inner hangup in state 0 still falls back to
     * reject. A user hangup in state 0 sends nothing and answers 30001.
     */
    private void hangupInner(GroupHangupParam param, NEResultObserver<GroupHangupResult> observer, boolean byInner) {
        String op = null;
        if (byInner && currentGroupCallInfo != null && !TextUtils.equals(param.callId, currentGroupCallInfo.callId)) {
            op = "reject";
        } else if (currentState == 2 || currentState == 3) {
            op = "leave";
        }else if(currentState == 1){
            op = "reject";
        }

        if(op != null || byInner){
            if(op == null){
                op = "reject";
            }

            UpdateRequest request = new UpdateRequest(param.callId, currentAccId, currentRtcUid, op, param.reason);
            // The observer gets the server result asynchronously, while the local reset below runs
            // at once, before that answer arrives.
            NEGroupCallNetCore.sendRequest(request, UpdateResponse.class, result -> {
                ALog.d(TAG, "groupHangup result. " + result + ", callId is " + param.callId);
                notifyResult(NEGroupConstants.ActionId.HANGUP, observer, new GroupHangupResult(result.code, result.dataCode, param.callId, param.reason));
            });

            // The update request is sent whatever the callId. Local state is reset only when the
            // hangup targets the current call, or is a user hangup while a join still awaits its
            // callId, so a busy reject for another callId leaves the ongoing call untouched.
            if (currentGroupCallInfo == null || (!TextUtils.equals(param.callId, currentGroupCallInfo.callId)
                    && (byInner || currentGroupCallInfo.callId != null))) {
                return;
            }
            reset();
            return;
        }

        ALog.w(TAG, "groupHangup state error.");
        notifyResult(NEGroupConstants.ActionId.HANGUP, observer, new GroupHangupResult(200, 30001, param.callId, param.reason));
    }

    //被叫方
    @Override
    public void groupAccept(GroupAcceptParam param, NEResultObserver<GroupAcceptResult> observer) {
        ALog.dApi(TAG, new ParameterMap("groupAccept").append("param", param).append("observer", observer).append("currentState", currentState));
        Objects.requireNonNull(param);
        if (checkParamFailed()) {
            ALog.e(TAG, "NEGroup was not init.");
            if (observer != null) observer.onResult(new GroupAcceptResult(200, 30005, param.callId, null));
            return;
        }
        // The accept request is sent in any state. The state and call info checks happen only when
        // the response arrives.
        UpdateRequest request = new UpdateRequest(param.callId, currentAccId, currentRtcUid, "accept", null);
        // Runs the receive action that was deferred because the invitation arrived while extension
        // was null.
        if(isCalledByInvitor){
            extension.doReceiveCallAction();
            isCalledByInvitor = false;
        }
        NEGroupCallNetCore.sendRequest(request, UpdateResponse.class, result -> {
            ALog.d(TAG, "groupAccept result. " + result);
            // The invitation countdown stops on any response, success or failure.
            timer.cancel();
            GroupAcceptResult actionRes = new GroupAcceptResult(result.code, result.dataCode, result.callId, currentGroupCallInfo);
            // If the call left state 1 while the request was pending (hangup, timeout, close
            // message), the response is reported as failure 30001 and the call is reset, whatever
            // the server answered.
            if (currentState != 1) {
                notifyResultFailed(NEGroupConstants.ActionId.ACCEPT, observer, actionRes, null, 30001);
                return;
            }

            if (currentGroupCallInfo == null) {
                notifyResultFailed(NEGroupConstants.ActionId.ACCEPT, observer, actionRes, null, 30002);
                return;
            }

            if (result.isSuccessfull()) {
                currentState = 3;
                currentGroupCallInfo.callId = result.callId;
                currentGroupCallInfo.appendOrUpdateCaller(result.callerRtcUid, 2);
                currentGroupCallInfo.startTimestamp = result.startTimestamp;
                // A null userList keeps the member list that came with the invitation.
                if (result.userList != null) {
                    currentGroupCallInfo.memberList = result.userList;
                }

                // The uid used to join is what getRtcUidByAccId returns for currentAccId from the
                // member list, which may just have been replaced, not currentRtcUid.
                int code = toJoinRtc(result.rtcToken, result.rtcChannelName, currentGroupCallInfo.getRtcUidByAccId(currentAccId));
                if (code != 0) {
                    notifyResultFailed(NEGroupConstants.ActionId.ACCEPT, observer, actionRes, code, 30004);
                    return;
                }

                notifyResult(NEGroupConstants.ActionId.ACCEPT, observer, actionRes);

            } else {
                notifyResultFailed(NEGroupConstants.ActionId.ACCEPT, observer, actionRes, null, null);
            }
        });
    }

    /**
     * Wraps the extension's join in its before and after hooks and returns the join code
     * unchanged. The after hook runs even when the join fails. Every caller treats only 0 as
     * success.
     */
    private int toJoinRtc(String token, String channelName, long uid) {
        ALog.d(TAG, new ParameterMap("toJoinRtc").append("token", token).append("channelName", channelName).append("uid", uid).toValue());
        extension.beforeJoinChannel();
        int code = extension.toJoinChannel(token, channelName, uid);
        extension.afterJoinChannel();
        ALog.d(TAG, new ParameterMap("toJoinRtc").append("result code", code).toValue());
        return code;
    }

    @Override
    public void groupInvite(GroupInviteParam param, NEResultObserver<GroupInviteResult> observer) {
        ALog.dApi(TAG, new ParameterMap("groupInvite").append("param", param).append("observer", observer).append("currentState", currentState));
        if (checkParamFailed()) {
            ALog.e(TAG, "NEGroup was not init.");
            if (observer != null) observer.onResult(new GroupInviteResult(200, 30005, param.callId));
            return;
        }

        // Inviting needs a tracked call whose callId equals param.callId. No tracked call answers
        // 30002 and a different callId answers 30003, and neither path changes state.
        if(currentGroupCallInfo == null){
            notifyResult(NEGroupConstants.ActionId.INVITE, observer, new GroupInviteResult(200, 30002, param.callId));
            return;
        }

        if(!TextUtils.equals(currentGroupCallInfo.callId, param.callId)){
            notifyResult(NEGroupConstants.ActionId.INVITE, observer, new GroupInviteResult(200, 30003, param.callId));
            return;
        }

        Objects.requireNonNull(param);
        Objects.requireNonNull(param.calleeList);

        // The invite result goes to listeners and the observer as it is. Unlike call, join and
        // accept, a failure here does not reset the call.
        InviteRequest request = new InviteRequest(param.callId, currentAccId, param.calleeList);
        NEGroupCallNetCore.sendRequest(request, InviteResponse.class, result -> {
            ALog.d(TAG, "groupInvite result. " + result);
            GroupInviteResult actionResult = new GroupInviteResult(result.code, result.dataCode, param.callId);
            notifyResult(NEGroupConstants.ActionId.INVITE, observer, actionResult);
        });
    }

    @Override
    public void groupJoin(GroupJoinParam param, NEResultObserver<GroupJoinResult> observer) {
        ALog.dApi(TAG, new ParameterMap("groupJoin").append("param", param).append("observer", observer).append("currentState", currentState));
        Objects.requireNonNull(param);

        if (checkParamFailed()) {
            ALog.e(TAG, "NEGroup was not init.");
            if (observer != null) observer.onResult(new GroupJoinResult(200, 30005,
                    param.callId, null));
            return;
        }

        // Joining needs both no tracked call and state 0. Otherwise it answers 30001.
        if (currentGroupCallInfo != null || currentState != 0) {
            notifyResult(NEGroupConstants.ActionId.JOIN, observer, new GroupJoinResult(200, 30001,
                    param.callId, null));
            return;
        }

        // An empty call info is stored before the request so that the busy and state checks see a
        // call in progress. Its callId stays null until the response, which is why hangupInner
        // still resets on a user hangup while callId is null.
        currentState = 2;
        currentGroupCallInfo = new NEGroupCallInfo();
        extension.doReceiveCallAction();

        JoinRequest request = new JoinRequest(param.callId, currentAccId, currentRtcUid);
        NEGroupCallNetCore.sendRequest(request, JoinResponse.class, result -> {
            ALog.d(TAG, "groupJoin result. " + result);
            // actionRes captures currentGroupCallInfo as it is now, so after a hangup during the
            // request it carries null info.
            GroupJoinResult actionRes = new GroupJoinResult(result.code, result.dataCode, result.callId, currentGroupCallInfo);
            if (currentGroupCallInfo == null) {
                notifyResultFailed(NEGroupConstants.ActionId.JOIN, observer, actionRes, null, 30002);
                return;
            }

            if (result.isSuccessfull()) {
                currentState = 3;

                currentGroupCallInfo.callId = result.callId;
                currentGroupCallInfo.appendOrUpdateCaller(result.callerRtcUid, 2);
                currentGroupCallInfo.extraInfo = result.extraInfo;
                currentGroupCallInfo.inviteMode = result.inviteMode;
                currentGroupCallInfo.joinMode = result.joinMode;
                currentGroupCallInfo.startTimestamp = result.startTimestamp;
                // inviteTimestamp is the local time at which the join response arrives, not a
                // value from the server.
                currentGroupCallInfo.inviteTimestamp = System.currentTimeMillis();
                currentGroupCallInfo.rtcChannelName = result.rtcChannelName;
                currentGroupCallInfo.groupType = result.groupType;
                currentGroupCallInfo.groupId = result.groupId;

                if (result.userList != null) {
                    currentGroupCallInfo.memberList = result.userList;
                }

                int code = toJoinRtc(result.rtcToken, result.rtcChannelName, currentGroupCallInfo.getRtcUidByAccId(currentAccId));
                if (code != 0) {
                    notifyResultFailed(NEGroupConstants.ActionId.JOIN, observer, actionRes, code, 30004);
                    return;
                }
                notifyResult(NEGroupConstants.ActionId.JOIN, observer, actionRes);
            } else {
                notifyResultFailed(NEGroupConstants.ActionId.JOIN, observer, actionRes, null, null);
            }
        });
    }


    /**
     * Reads call info for any callId from the server and never touches local state or the tracked
     * call.
     */
    @Override
    public void groupQueryCallInfo(GroupQueryCallInfoParam param, NEResultObserver<GroupQueryCallInfoResult> observer) {
        ALog.dApi(TAG, new ParameterMap("groupQueryCallInfo").append("param", param).append("observer", observer).append("currentState", currentState));
        Objects.requireNonNull(param);

        if (checkParamFailed()) {
            ALog.e(TAG, "NEGroup was not init.");
            if (observer != null) observer.onResult(new GroupQueryCallInfoResult(200, 30005,
                    param.callId, null));
            return;
        }

        QueryCallInfoRequest request = new QueryCallInfoRequest(param.callId, currentAccId);
        NEGroupCallNetCore.sendRequest(request, QueryCallInfoResponse.class, result -> {
            ALog.d(TAG, "groupQueryCallInfo result. " + result);
            if (!result.isSuccessfull()) {
                notifyResult(NEGroupConstants.ActionId.QUERY_INFO, observer, new GroupQueryCallInfoResult(result.code, result.dataCode, result.callId, null));
                return;
            }
            // Only these fields are copied into a new NEGroupCallInfo. The member list and group
            // fields keep their defaults.
            NEGroupCallInfo callInfo = new NEGroupCallInfo();

            callInfo.callerAccId = result.callerAccId;
            callInfo.callId = result.callId;
            callInfo.joinMode = result.joinMode;
            callInfo.inviteMode = result.inviteMode;
            callInfo.startTimestamp = result.startTimestamp;
            callInfo.extraInfo = result.extraInfo;
            callInfo.timeout = result.timeout;

            GroupQueryCallInfoResult res = new GroupQueryCallInfoResult(result.code, result.dataCode, result.callId, callInfo);
            notifyResult(NEGroupConstants.ActionId.QUERY_INFO, observer, res);
        });
    }

    /**
     * Like groupQueryCallInfo, it leaves local state untouched. The caller is returned apart from
     * userList, as a member built from callerAccId, callerRtcUid and callerState.
     */
    @Override
    public void groupQueryMembers(GroupQueryMembersParam param, NEResultObserver<GroupQueryMembersResult> observer) {
        ALog.dApi(TAG, new ParameterMap("groupQueryMembers").append("param", param).append("observer", observer).append("currentState", currentState));
        if(checkParamFailed()){
            ALog.e(TAG, "NEGroup was not init.");
            if (observer != null) observer.onResult(new GroupQueryMembersResult(200, 30005,
                    param.callId, null, null));
            return;
        }

        QueryMemberRequest request = new QueryMemberRequest(param.callId, currentAccId);
        NEGroupCallNetCore.sendRequest(request, QueryMemberResponse.class, result -> {
            ALog.d(TAG, "groupQueryMembers result. " + result);
            if (!result.isSuccessfull()) {
                notifyResult(NEGroupConstants.ActionId.QUERY_MEMBERS, observer, new GroupQueryMembersResult(result.code, result.dataCode, param.callId, null, null));
                return;
            }
            GroupCallMember caller = new GroupCallMember(result.callerAccId, result.callerRtcUid);
            caller.state = result.callerState;
            GroupQueryMembersResult res = new GroupQueryMembersResult(result.code, result.dataCode, result.callId, caller, result.userList);
            notifyResult(NEGroupConstants.ActionId.QUERY_MEMBERS, observer, res);
        });
    }

    /**
     * Adds or removes the receiver on the shared NEGroupCallbackMgr. It does not check
     * configParam, so it also works before init.
     */
    @Override
    public void configGroupIncomingReceiver(NEGroupIncomingCallReceiver receiver, boolean register) {
        ALog.dApi(TAG, new ParameterMap("configGroupIncomingReceiver").append("receiver", receiver).append("register", register).append("currentState", currentState));
        if (register) {
            NEGroupCallbackMgr.instance().addIncomingCallReceiver(receiver);
        } else {
            NEGroupCallbackMgr.instance().removeIncomingCallReceiver(receiver);
        }
    }

    @Override
    public void configGroupActionObserver(NEGroupCallActionObserver observer, boolean register) {
        ALog.dApi(TAG, new ParameterMap("configGroupActionObserver").append("observer", observer).append("register", register).append("currentState", currentState));
        if (register) {
            NEGroupCallbackMgr.instance().addCallActionObserver(observer);
        } else {
            NEGroupCallbackMgr.instance().removeCallActionObserver(observer);
        }
    }

    @Override
    public NEGroupCallInfo currentGroupCallInfo() {
        ALog.dApi(TAG, new ParameterMap("currentGroupCallInfo").append("currentGroupCallInfo", currentGroupCallInfo).append("currentState", currentState));
        return currentGroupCallInfo;
    }

    @Override
    public boolean ifMsgFromKit(CustomNotification customNotification) {
        // Null or empty content is rejected before GroupTypeMsg inspects it.
        if (customNotification == null || TextUtils.isEmpty(customNotification.getContent())) {
            return false;
        }
        return GroupTypeMsg.ifMsgFromKit(customNotification.getContent());
    }

    @Override
    public void setPushConfigProviderForGroup(PushConfigProviderForGroup provider) {
        ALog.dApi(TAG, new ParameterMap("setPushConfigProviderForGroup").append("provider", provider));
        pushConfigProviderForGroup = provider;
    }

    private GroupTypeMsg handleMsgFromIM(String attach) {
        GroupTypeMsg result = new GroupTypeMsg();
        // Returns the message only when parse reports success, so callers get either a parsed
        // message or null.
        return result.parse(attach) ? result : null;
    }


    /**
     * Applies one parsed notification to local state. Invitations (TYPE_CALL) may start a new
     * incoming call, while member updates and close messages apply only to the tracked call with
     * the same callId. Everything is dropped before init.
     */
    private void updateAndNotifyOuter(final GroupTypeMsg typeMsg) {
        ALog.d(TAG, new ParameterMap("updateAndNotifyOuter").append("typeMsg", typeMsg).append("currentState", currentState)
                .append("currentGroupCallInfo", currentGroupCallInfo).toValue());
        if (checkParamFailed()) {
            ALog.e(TAG, "NEGroup was not init.");
            return;
        }

        if (typeMsg == null) {
            return;
        }

        // filter callId for non-invite types.
        if (typeMsg.type != GroupTypeMsg.TYPE_CALL && (currentGroupCallInfo == null || !TextUtils.equals(typeMsg.callId, currentGroupCallInfo.callId))) {
            ALog.w(TAG, "filter");
            return;
        }

        if (typeMsg.type == GroupTypeMsg.TYPE_CALL) {
            NEGroupCallInfo callInfo = typeMsg.toNEGroupCallInfo();
            // An invitation older than its own timeout is dropped. For example, with timeout 30
            // and an inviteTimestamp 31000 ms ago, 31000 > 30000, so it is ignored.
            if (System.currentTimeMillis() - callInfo.inviteTimestamp > callInfo.timeout * 1000L) {
                ALog.w(TAG, "The invitation was timeout.");
                return;
            }

            // filter repeated msg.
            if (currentGroupCallInfo != null && TextUtils.equals(currentGroupCallInfo.callId, typeMsg.callId)) {
                ALog.w(TAG, "filter repeated invite msg.");
                return;
            }

            // While this instance or the one-to-one call engine is not idle, the invitation gets
            // an inner busy reject for its callId. The tracked call survives, because hangupInner
            // returns before reset when the callId differs or no call is tracked.
            if (currentState != 0 || NERTCVideoCall.sharedInstance().getCurrentState() != 0) {
                hangupInner(new GroupHangupParam(typeMsg.callId, "busy"), null, true);
                return;
            }

            // With no extension, the receive action is deferred to groupAccept through
            // isCalledByInvitor.
            if (extension != null) {
                extension.doReceiveCallAction();
            } else {
                isCalledByInvitor = true;
            }
            currentGroupCallInfo = callInfo;
            currentState = 1;

            // The countdown lasts the invitation's timeout in seconds, converted to ms. onTick
            // stops it once the state is 3 or 0. If it runs out, onFinish ends the call with
            // reason timeout through handleHangup.
            timer.start(currentGroupCallInfo.callId, currentGroupCallInfo.timeout * 1000L, new NECountDownTimer.TimerNotify() {
                @Override
                public void onTick(String callId, long millisUntilFinished) {
                    if (currentState == 3 || currentState == 0) {
                        timer.cancel();
                    }
                }

                @Override
                public void onFinish() {
                    GroupCallHangupEvent event = new GroupCallHangupEvent(currentGroupCallInfo.callId);
                    event.reason = "timeout";
                    handleHangup(event);
                }
            });
            // Receivers are told only after the state, call info and timer are set, so an accept
            // issued from their callback sees state 1.
            NEGroupCallbackMgr.instance().onReceiveGroupInvitation(currentGroupCallInfo);
        } else if (typeMsg.type == GroupTypeMsg.TYPE_MEMBER_UPDATED && currentGroupCallInfo != null && currentState != 0) {
            List<GroupCallMember> userList = typeMsg.toUpdateUserList();
            if (userList == null || userList.isEmpty()) {
                ALog.w(TAG, "Receive onMemberChanged notification, but the userList is null or empty.");
                return;
            }

            // Finds the local account's entry by GroupCallMember.equals against a member built
            // from currentAccId alone.
            int own = userList.indexOf(new GroupCallMember(currentAccId));
            GroupCallMember ownMember = null;
            if (own >= 0) {
                ownMember = userList.get(own);
            }

            if (ownMember != null) {
                // When the state is not 3 and the reason is not timeout, an entry for this account
                // with state 2 or 3 ends the local session with reason peerAccept or peerReject.
                if (currentState != 3 && !TextUtils.equals(ownMember.reason, "timeout")) {
                    if (ownMember.state == 2) {
                        GroupCallHangupEvent event = new GroupCallHangupEvent(typeMsg.callId);
                        event.reason = "peerAccept";
                        handleHangup(event);
                        return;
                    } else if (ownMember.state == 3) {
                        GroupCallHangupEvent event = new GroupCallHangupEvent(typeMsg.callId);
                        event.reason = "peerReject";
                        handleHangup(event);
                        return;
                    }
                }

                // Otherwise, a state 3 entry for this account ends the call with the reason the
                // update carries.
                if (ownMember.state == 3) {
                    GroupCallHangupEvent event = new GroupCallHangupEvent(typeMsg.callId);
                    event.reason = ownMember.reason;
                    handleHangup(event);
                    return;
                }
            }


            // Merges the update into memberList. Entries with state 4 are only collected here.
            // Unknown entries not in state 3 are appended, entries in state 3 are removed, and
            // known entries get their state, uid, action and reason copied. copyMembers is a
            // snapshot, so its indexes stay valid while memberList changes, and it holds the same
            // member objects, so edits to origin show up in memberList. When memberList is null or
            // empty, nothing is merged, but listeners are still notified below.
            List<GroupCallMember> removeList = new ArrayList<>();
            if (currentGroupCallInfo.memberList != null && !currentGroupCallInfo.memberList.isEmpty()) {
                List<GroupCallMember> copyMembers = new ArrayList<>(currentGroupCallInfo.memberList);
                for (GroupCallMember item : userList) {
                    if (item.state == 4) {
                        removeList.add(item);
                    } else {
                        int index = copyMembers.indexOf(item);
                        if (index < 0 && item.state != 3) {
                            currentGroupCallInfo.memberList.add(item);
                        } else if (item.state == 3) {
                            currentGroupCallInfo.memberList.remove(item);
                        } else {
                            GroupCallMember origin = copyMembers.get(index);
                            origin.state = item.state;
                            origin.uid = item.uid;
                            origin.action = item.action;
                            origin.reason = item.reason;
                        }
                    }
                }
            }

            // State 4 entries are dropped from what listeners receive. If nothing else remains, no
            // callback fires.
            userList.removeAll(removeList);

            if (userList.isEmpty()) {
                return;
            }

            NEGroupCallbackMgr.instance().onMemberChanged(typeMsg.callId, userList);
        } else if (typeMsg.type == GroupTypeMsg.TYPE_CLOSE) {
            // A close message for the tracked call ends it with the event built from the message.
            GroupCallHangupEvent event = typeMsg.toHangupEvent();
            handleHangup(event);
        }
    }

    /**
     * Listeners hear the hangup before reset clears the call info and leaves the channel.
     */
    private void handleHangup(GroupCallHangupEvent event) {
        ALog.d(TAG, new ParameterMap("handleHangup").append("event", event).toValue());
        NEGroupCallbackMgr.instance().onGroupCallHangup(event);
        reset();
    }

    /**
     * Reports to the shared action listeners first and then to the caller's observer. It never
     * changes state.
     */
    private <T extends BaseActionResult> void notifyResult(int actionId, NEResultObserver<T> observer, final T result) {
        ALog.d(TAG, new ParameterMap("notifyResult").append("observer", observer).append("result", result).toValue());
        NEGroupCallbackMgr.instance().onLocalAction(actionId, result);
        if (observer != null) {
            observer.onResult(result);
        }
    }

    /**
     * Overrides sdkCode and dataCode only when they are given, reports like notifyResult, and then
     * resets. As a result, every failed call, join or accept leaves the instance idle and out of
     * the channel.
     */
    private <T extends BaseActionResult> void notifyResultFailed(int actionId, NEResultObserver<T> observer, T result, Integer sdkCode, Integer dataCode) {
        ALog.w(TAG, new ParameterMap("notifyResultFailed").append("observer", observer).append("result", result).append("sdkCode", sdkCode).append("dataCode", dataCode).toValue());

        if (result != null) {
            if (sdkCode != null) {
                result.sdkCode = sdkCode;
            }
            if (dataCode != null) {
                result.dataCode = dataCode;
            }
        }

        NEGroupCallbackMgr.instance().onLocalAction(actionId, result);

        if (observer != null) {
            observer.onResult(result);
        }

        reset();
    }

    // not initialized when no config has been set.
    private boolean checkParamFailed() {
        return configParam == null;
    }

    /**
     * Clears the state and the tracked call before touching the timer and the extension, so the
     * instance is idle even if a hook throws, and the throwable is only logged. The extension
     * hooks run in this order: beforeLeaveChannel, toLeaveChannel, afterLeaveChannel,
     * doResetCallStateAction.
     */
    private void reset() {
        ALog.d(TAG, "reset");
        currentState = 0;
        currentGroupCallInfo = null;
        try {
            timer.cancel();
            if (extension != null) {
                ALog.d(TAG, "toLeaveChannel and resetCallState");
                extension.beforeLeaveChannel();
                extension.toLeaveChannel();
                extension.afterLeaveChannel();
                extension.doResetCallStateAction();
            }
        }catch (Throwable throwable){
            ALog.e(TAG, "reset error by extension." + throwable);
        }
    }
}
