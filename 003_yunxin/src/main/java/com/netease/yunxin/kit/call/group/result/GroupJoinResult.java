/*
 * Result of joining a group call, holding the call information alongside the base codes and call
 * ID.
 */
package com.netease.yunxin.kit.call.group.result;

import com.netease.yunxin.kit.call.group.NEGroupCallInfo;

/**
 * 群组通话加入结果
 */
public class GroupJoinResult extends BaseActionResult {

    public NEGroupCallInfo groupCallInfo;

    /**
     * The call information is stored without a null check, so readers should check groupCallInfo
     * before use.
     */
    public GroupJoinResult(int sdkCode, int dataCode, String callId, NEGroupCallInfo callInfo) {
        super(sdkCode, dataCode, callId);
        this.groupCallInfo = callInfo;
    }

    @Override
    public String toString() {
        return "GroupJoinResult{"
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
