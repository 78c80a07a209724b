/*
 * Result of querying group call members: the caller's member entry and a list of callee entries,
 * along with the base codes and call ID.
 */
package com.netease.yunxin.kit.call.group.result;

import com.netease.yunxin.kit.call.group.GroupCallMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组通话查询成员结果，包含主叫以及被叫的呼叫状态和信息
 */
public class GroupQueryMembersResult extends BaseActionResult {

    //主叫
    public GroupCallMember callerInfo;

    //被叫信息
    public final List<GroupCallMember> calleeList = new ArrayList<>();

    public GroupQueryMembersResult(
            int sdkCode,
            int dataCode,
            String callId,
            GroupCallMember callerInfo,
            List<GroupCallMember> calleeList) {
        super(sdkCode, dataCode, callId);
        this.callerInfo = callerInfo;
        // Copies the callees into this object's own final list, so a null or empty argument leaves
        // an empty list rather than null, and later changes to the argument list do not show here.
        if (calleeList != null && !calleeList.isEmpty()) {
            this.calleeList.addAll(calleeList);
        }
    }

    @Override
    public String toString() {
        return "GroupQueryMembersResult{"
                + "code="
                + sdkCode
                + ", callId='"
                + callId
                + '\''
                + ", dataCode="
                + dataCode
                + ", callerInfo="
                + callerInfo
                + ", calleeList="
                + calleeList
                + '}';
    }
}
