/*
 * Carries the call ID for joining a group call; toString prints no fields.
 */
package com.netease.yunxin.kit.call.group.param;

/**
 * 群组通话加入参数
 */
public class GroupJoinParam extends BaseActionParam {

    public GroupJoinParam(String callId) {
        super(callId);
    }

    @Override
    public String toString() {
        return "GroupJoinParam{}";
    }
}
