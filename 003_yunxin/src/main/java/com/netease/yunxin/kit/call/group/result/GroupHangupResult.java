/*
 * Result of hanging up a group call: the base codes, the call ID and the hang-up reason.
 */
package com.netease.yunxin.kit.call.group.result;

/**
 * 群组通话挂断结果
 */
public class GroupHangupResult extends BaseActionResult {
    public String reason;

    /**
     * reason is stored as given and, like the other public fields, can be reassigned later.
     */
    public GroupHangupResult(int sdkCode, int dataCode, String callId, String reason) {
        super(sdkCode, dataCode, callId);
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "GroupHangupResult{"
                + "code="
                + sdkCode
                + ", callId='"
                + callId
                + '\''
                + ", dataCode="
                + dataCode
                + ", reason='"
                + reason
                + '\''
                + '}';
    }
}
