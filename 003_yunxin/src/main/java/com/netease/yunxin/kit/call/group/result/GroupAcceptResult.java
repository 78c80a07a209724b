/*
 * Result of accepting a group call: the base codes and call ID plus the call information.
 */
package com.netease.yunxin.kit.call.group.result;

import com.netease.yunxin.kit.call.group.NEGroupCallInfo;

/**
 * 群组通话接听结果
 */
public class GroupAcceptResult extends BaseActionResult {
    public NEGroupCallInfo groupCallInfo;

    /**
     * callInfo is stored as given without a null check; toString then prints it as null.
     */
    public GroupAcceptResult(int sdkCode, int dataCode, String callId, NEGroupCallInfo callInfo) {
        super(sdkCode, dataCode, callId);
        this.groupCallInfo = callInfo;
    }

    @Override
    public String toString() {
        // Labels sdkCode as "code" in the output.
        return "GroupAcceptResult{"
                + "code="
                + sdkCode
                + ", callId='"
                + callId
                + '\''
                + ", dataCode="
                + dataCode
                + ", groupCallInfo="
                + groupCallInfo
                + '}';
    }
}
