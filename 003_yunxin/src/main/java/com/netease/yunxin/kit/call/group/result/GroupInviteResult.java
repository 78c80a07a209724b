/*
 * Result of inviting members into a group call; it adds no fields, so success comes from the base
 * codes alone.
 */
package com.netease.yunxin.kit.call.group.result;

/**
 * 群组通话邀请结果
 */
public class GroupInviteResult extends BaseActionResult {
    public GroupInviteResult(int sdkCode, int dataCode, String callId) {
        super(sdkCode, dataCode, callId);
    }

    @Override
    public String toString() {
        return "GroupInviteResult{"
                + "code="
                + sdkCode
                + ", callId='"
                + callId
                + '\''
                + ", dataCode="
                + dataCode
                + '}';
    }
}
