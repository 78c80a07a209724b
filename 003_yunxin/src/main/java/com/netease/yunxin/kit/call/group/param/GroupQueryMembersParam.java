/*
 * Carries just the call ID for a request that lists the members of a group call.
 */
package com.netease.yunxin.kit.call.group.param;

/**
 * 群组通话查询成员列表参数
 */
public class GroupQueryMembersParam extends BaseActionParam {

    public GroupQueryMembersParam(String callId) {
        super(callId);
    }

    @Override
    public String toString() {
        return "GroupQueryMembersParam{" + "callId='" + callId + '\'' + '}';
    }
}
