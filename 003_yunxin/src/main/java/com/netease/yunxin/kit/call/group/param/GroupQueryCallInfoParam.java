/*
 * Carries just the call ID for a request that looks up a group call's details.
 */
package com.netease.yunxin.kit.call.group.param;

/**
 * 群组通话查询通话信息的参数
 */
public class GroupQueryCallInfoParam extends BaseActionParam {

    public GroupQueryCallInfoParam(String callId) {
        super(callId);
    }

    @Override
    public String toString() {
        return "GroupQueryCallInfoParam{" + "callId='" + callId + '\'' + '}';
    }
}
