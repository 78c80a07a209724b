/*
 * Carries the ID of the group call that an action applies to.
 */
package com.netease.yunxin.kit.call.group.param;

/**
 * 群组通话操作的基本参数
 */
public class BaseActionParam {
    public final String callId;

    public BaseActionParam(String callId) {
        this.callId = callId;
    }
}
