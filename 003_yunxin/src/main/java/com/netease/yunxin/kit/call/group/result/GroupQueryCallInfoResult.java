/*
 * Result of looking up a group call's details: the base codes and call ID plus the returned call
 * information.
 */
package com.netease.yunxin.kit.call.group.result;

import com.netease.yunxin.kit.call.group.NEGroupCallInfo;

/**
 * 群组通话查询通话信息结果
 */
public class GroupQueryCallInfoResult extends BaseActionResult {
    public NEGroupCallInfo groupCallInfo;

    /**
     * groupCallInfo is stored as given, with no null check, and stays public and mutable like the
     * base fields.
     */
    public GroupQueryCallInfoResult(
            int sdkCode, int dataCode, String callId, NEGroupCallInfo groupCallInfo) {
        super(sdkCode, dataCode, callId);
        this.groupCallInfo = groupCallInfo;
    }

    @Override
    public String toString() {
        return "GroupQueryCallInfoResult{"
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
