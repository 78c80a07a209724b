/*
 * Carries the call ID and the accounts to invite into a group call.
 */
package com.netease.yunxin.kit.call.group.param;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组通话邀请参数
 */
public class GroupInviteParam extends BaseActionParam {
    public final List<String> calleeList = new ArrayList<>();

    public GroupInviteParam(String callId, List<String> inviteList) {
        super(callId);
        // Copies the entries into its own list, so null or empty input leaves an empty list rather
        // than null.
        if (inviteList != null && !inviteList.isEmpty()) {
            calleeList.addAll(inviteList);
        }
    }

    @Override
    public String toString() {
        return "GroupInviteParam{" + "callId='" + callId + '\'' + ", calleeList=" + calleeList + '}';
    }
}
