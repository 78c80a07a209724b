/*
 * Turns the call data held in a P2PInfoRecorder into the parameter objects the signalling calls
 * take: a call request, invite info, join, control, join-and-accept and invite builders. Each
 * converter except toInviteInfo first checks the recorder and the ids it needs. On the first
 * failed check it logs an error under TAG and returns null, so callers must handle null. Every
 * custom-info JSON built here comes from P2PCustomInfo or P2PControlInfo and carries the
 * recorder's imInfo.globalExtraCopy. Most of them also carry the version string "1.8.2". The class
 * keeps no state of its own; its only field is TAG.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import android.text.TextUtils;

import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.nertc.nertcvideocall.bean.ControlParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;
import com.netease.yunxin.nertc.nertcvideocall.bean.JoinParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.P2PControlInfo;
import com.netease.yunxin.nertc.nertcvideocall.bean.P2PCustomInfo;

import java.util.ArrayList;

final class TypeConvertor {

    /**
     * Checks run in order: recorder, peer accId, requestId, then RTC channel name. An empty string
     * fails the same way as null because TextUtils.isEmpty covers both.
     */
    static CallExParam toCallExParam(P2PInfoRecorder recorder, int callType, String groupId, SignallingPushConfig config) {
        if (recorder == null) {
            ALog.e(TAG, "toCallExParam, error recorder is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.otherUser.accId)) {
            ALog.e(TAG, "toCallExParam, error otherUser.accId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.imInfo.requestId)) {
            ALog.e(TAG, "toCallExParam, error imInfo.requestId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.rtcInfo.channelName)) {
            ALog.e(TAG, "toCallExParam, error rtcInfo.channelName is null.");
            return null;
        }

        // groupId travels as extraInfo, and channelName goes both into this JSON and into the
        // builder below.
        String extra = P2PCustomInfo.instance().callId(recorder.callId)
                .channelName(recorder.rtcInfo.channelName)
                .version("1.8.2").extraInfo(groupId).callType(callType)
                .globalExtra(recorder.imInfo.globalExtraCopy)
                .toJson();
        // Offline delivery is switched on unconditionally here, while the join and invite
        // converters take offlineEnable from the caller; globalExtraCopy is sent twice, inside the
        // custom JSON and as the channel extension.
        return new CallExParam.CallExParamBuilder(recorder.channelType(), recorder.otherUser.accId, recorder.imInfo.requestId)
                .withSelfUid(recorder.currentUserRtcUid())
                .withPushConfig(config)
                .withOfflineEnable(true)
                .withNertcChannelName(recorder.rtcInfo.channelName)
                .withCustomInfo(extra)
                .withChannelExt(recorder.imInfo.globalExtraCopy)
                .withNertcJoinRoomQueryParamMap(recorder.rtcInfo.requestForChannelInfo)
                .build();
    }

    /**
     * Builds invite info without validating anything, so recorder and its imInfo, otherUser and
     * rtcInfo must be non-null; the log line runs first.
     */
    static InvitedInfo toInviteInfo(P2PInfoRecorder recorder, int callType, String groupId, String extra) {
        ALog.d(TAG, new ParameterMap("toInviteInfo").append("recorder", recorder)
                .append("callType", callType)
                .append("groupId", groupId)
                .append("extra", extra)
                .toValue());
        // A null imInfo.channelType yields 0 rather than an enum value.
        int channelType = 0;
        if (recorder.imInfo.channelType != null) {
            channelType = recorder.imInfo.channelType.getValue();
        }
        // The first id is the current user's accId when isCaller is true and the peer's accId
        // otherwise, while the second is always the peer's, so on the callee side both hold the
        // same id. The list argument is always a fresh empty ArrayList.
        return new InvitedInfo(
                recorder.isCaller ? recorder.currentUserAccId() : recorder.otherUser.accId,
                recorder.otherUser.accId,
                recorder.imInfo.requestId,
                recorder.imInfo.channelId,
                new ArrayList<>(),
                callType,
                groupId,
                channelType,
                extra,
                "1.8.2",
                recorder.rtcInfo.channelName);
    }

    /**
     * Requires channelId, peer accId and requestId but not the RTC channel name, which is passed
     * through as is together with tokenTTL and requestForChannelInfo. The custom JSON holds only
     * the global extra and the version.
     */
    static JoinParam toJoinParam(P2PInfoRecorder recorder, boolean offlineEnable) {
        if (recorder == null) {
            ALog.e(TAG, "toJoinParam, error recorder is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.imInfo.channelId)) {
            ALog.e(TAG, "toJoinParam, error imInfo.channelId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.otherUser.accId)) {
            ALog.e(TAG, "toJoinParam, error otherUser.accId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.imInfo.requestId)) {
            ALog.e(TAG, "toJoinParam, error imInfo.requestId is null.");
            return null;
        }

        return new JoinParam(recorder.imInfo.channelId,
                recorder.currentUserRtcUid(),
                P2PCustomInfo.instance().globalExtra(recorder.imInfo.globalExtraCopy).version("1.8.2").toJson(),
                offlineEnable, recorder.rtcInfo.channelName, recorder.rtcInfo.tokenTTL, recorder.rtcInfo.requestForChannelInfo);
    }

    /**
     * cid and state are boxed and handed straight to P2PControlInfo, but type is not checked, so
     * it must be non-null because getValue() is called on it.
     */
    static ControlParam toControlParam(P2PInfoRecorder recorder, Integer cid, ChannelType type, Integer state) {
        if (recorder == null) {
            ALog.e(TAG, "toControlParam, error recorder is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.imInfo.channelId)) {
            ALog.e(TAG, "toControlParam, error imInfo.channelId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.otherUser.accId)) {
            ALog.e(TAG, "toControlParam, error otherUser.accId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.imInfo.requestId)) {
            ALog.e(TAG, "toControlParam, error imInfo.requestId is null.");
            return null;
        }

        String customInfo = P2PControlInfo.instance().cid(cid).type(type.getValue()).state(state)
                .globalExtra(recorder.imInfo.globalExtraCopy)
                .toJson();

        // The request id is checked above but is not put into the result.
        return new ControlParam(recorder.imInfo.channelId, recorder.otherUser.accId, customInfo);
    }

    /**
     * Runs the same checks as toJoinParam plus the RTC channel name, as toCallExParam does.
     */
    static JoinAndAcceptParam toJoinAndAcceptParam(P2PInfoRecorder recorder, boolean offlineEnable) {
        if (recorder == null) {
            ALog.e(TAG, "toJoinAndAcceptParam, error recorder is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.imInfo.channelId)) {
            ALog.e(TAG, "toJoinAndAcceptParam, error imInfo.channelId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.otherUser.accId)) {
            ALog.e(TAG, "toJoinAndAcceptParam, error otherUser.accId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.imInfo.requestId)) {
            ALog.e(TAG, "toJoinAndAcceptParam, error imInfo.requestId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.rtcInfo.channelName)) {
            ALog.e(TAG, "toJoinAndAcceptParam, error rtcInfo.channelName is null.");
            return null;
        }

        String customInfo = P2PCustomInfo.instance()
                .globalExtra(recorder.imInfo.globalExtraCopy)
                .version("1.8.2").toJson();
        // The channel id passed here is recorder.imChannelId(), while the check above looked at
        // imInfo.channelId.
        return new JoinAndAcceptParam.JoinAndAcceptParamBuilder(recorder.imChannelId(), recorder.otherUser.accId,
                recorder.imInfo.requestId)
                .withNertcChannelName(recorder.rtcInfo.channelName)
                .withSelfUid(recorder.currentUserRtcUid())
                .withOfflineEnable(offlineEnable)
                .withNertcJoinRoomQueryParamMap(recorder.rtcInfo.requestForChannelInfo)
                .withCustomInfo(customInfo)
                .build();
    }

    /**
     * Overload for invites carrying a version: passes "1.8.2" and a null reason code.
     */
    static InviteParamBuilder toInviteParamBuilder(P2PInfoRecorder recorder, boolean offlineEnable) {
        ALog.d(TAG, new ParameterMap("toInviteParamBuilder").append("recorder", recorder)
                .append("enableOffline", offlineEnable)
                .toValue());
        return toInviteParamBuilder(recorder, "1.8.2", offlineEnable, null);
    }

    /**
     * Overload for invites carrying a reason: passes a null version and the boxed reason code, so
     * for example reasonCode 5 reaches hangupReasonCode as Integer 5.
     */
    static InviteParamBuilder toInviteParamBuilder(P2PInfoRecorder recorder, boolean offlineEnable, int reasonCode) {
        ALog.d(TAG, new ParameterMap("toInviteParamBuilder").append("recorder", recorder)
                .append("enableOffline", offlineEnable)
                .append("reason", reasonCode)
                .toValue());
        return toInviteParamBuilder(recorder, null, offlineEnable, reasonCode);
    }

    /**
     * Shared body of both overloads; it checks channelId, peer accId and requestId, then returns
     * an unbuilt InviteParamBuilder that the caller may configure further.
     */
    private static InviteParamBuilder toInviteParamBuilder(P2PInfoRecorder recorder, String version, boolean offlineEnable, Integer reasonCode) {
        if (recorder == null) {
            ALog.e(TAG, "toInviteParamBuilder, error recorder is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.imInfo.channelId)) {
            ALog.e(TAG, "toInviteParamBuilder, error imInfo.channelId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.otherUser.accId)) {
            ALog.e(TAG, "toInviteParamBuilder, error otherUser.accId is null.");
            return null;
        }

        if (TextUtils.isEmpty(recorder.imInfo.requestId)) {
            ALog.e(TAG, "toInviteParamBuilder, error imInfo.requestId is null.");
            return null;
        }

        return new InviteParamBuilder(recorder.imInfo.channelId, recorder.otherUser.accId, recorder.imInfo.requestId)
                .offlineEnabled(offlineEnable)
                .customInfo(P2PCustomInfo.instance().globalExtra(recorder.imInfo.globalExtraCopy)
                        .version(version)
                        .hangupReasonCode(reasonCode)
                        .toJson());
    }

    /**
     * Log tag for every debug and error line in this class.
     */
    private static final String TAG = "TypeConvertor";
}
