/*
 * Result of starting a group call: the base codes and call ID plus the caller's UID and the time
 * call setup began.
 */
package com.netease.yunxin.kit.call.group.result;

/**
 * 群组通话发起结果
 */
public class GroupCallResult extends BaseActionResult {
    // 主动方Uid
    public long callerUid;

    // 开始建立通话的时间
    public long startTimestamp;

    /**
     * The caller UID and start timestamp are adjacent long arguments, so swapping them still
     * compiles; order is sdkCode, dataCode, callId, callerUid, startTimestamp.
     */
    public GroupCallResult(
            int sdkCode, int dataCode, String callId, long callerUid, long startTimestamp) {
        super(sdkCode, dataCode, callId);
        this.callerUid = callerUid;
        this.startTimestamp = startTimestamp;
    }

    @Override
    public String toString() {
        return "GroupCallResult{"
                + "code="
                + sdkCode
                + ", callId='"
                + callId
                + '\''
                + ", dataCode="
                + dataCode
                + ", callerUid="
                + callerUid
                + ", startTimestamp="
                + startTimestamp
                + '}';
    }
}
