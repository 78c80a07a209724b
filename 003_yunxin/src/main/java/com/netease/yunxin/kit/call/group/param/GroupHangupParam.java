/*
 * Carries the call ID and a hang-up reason for ending a group call.
 */
package com.netease.yunxin.kit.call.group.param;

/**
 * 群组通话挂断参数
 */
public class GroupHangupParam extends BaseActionParam {
    //挂断原因
    public final String reason;

    public GroupHangupParam(String callId) {
        // The one-argument form uses "normal" as the reason.
        this(callId, "normal");
    }

    public GroupHangupParam(String callId, String reason) {
        super(callId);
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "GroupHangupParam{" + "callId='" + callId + '\'' + ", reason=" + reason + '}';
    }
}
