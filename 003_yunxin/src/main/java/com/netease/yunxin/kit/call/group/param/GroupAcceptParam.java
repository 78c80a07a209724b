/*
 * Carries only the call ID for accepting a group call and hands it to the base action parameter.
 */
package com.netease.yunxin.kit.call.group.param;

/**
 * 群组通话接受参数
 */
public class GroupAcceptParam extends BaseActionParam {

    public GroupAcceptParam(String callId) {
        super(callId);
    }

    @Override
    public String toString() {
        return "GroupAcceptParam{" + "callId='" + callId + '}';
    }
}
