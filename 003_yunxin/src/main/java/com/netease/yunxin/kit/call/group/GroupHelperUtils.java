/*
 * Builds the NEGroupCallInfo for a call the local user starts, from the call parameters and, when
 * present, the server's call result.
 */
package com.netease.yunxin.kit.call.group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.call.group.param.GroupCallParam;
import com.netease.yunxin.kit.call.group.result.GroupCallResult;

public final class GroupHelperUtils {

  public static NEGroupCallInfo generateGroupCallInfo(
      String accId,
      long uid,
      @NonNull GroupCallParam groupCallParam,
      @Nullable GroupCallResult groupCallResult) {
    NEGroupCallInfo info;
    // Without a result, the call id comes from the parameters and both timestamps are the current
    // time.
    if (groupCallResult == null) {
      info = new NEGroupCallInfo();
      info.callId = groupCallParam.callId;
      // callerAccId must be set before appendOrUpdateCaller, here and in the other branch, because
      // that method finds the caller entry by it.
      info.callerAccId = accId;
      // 主叫
      info.appendOrUpdateCaller(uid, NEGroupConstants.UserState.JOINED);
      info.startTimestamp = System.currentTimeMillis();
      info.inviteTimestamp = info.startTimestamp;
    } else {
      info = new NEGroupCallInfo();
      info.callId = groupCallResult.callId;
      info.callerAccId = accId;
      // 当前用户通话状态设为已加入
      info.appendOrUpdateCaller(groupCallResult.callerUid, NEGroupConstants.UserState.JOINED);
      info.startTimestamp = groupCallResult.startTimestamp;
      info.inviteTimestamp = groupCallResult.startTimestamp;
    }

    // memberList
    for (String member : groupCallParam.calleeList) {
      // Callees are added with the default WAITING state and uid 0, after the caller, who is first
      // in memberList.
      info.memberList.add(new GroupCallMember(member));
    }

    // groupCallParam
    info.extraInfo = groupCallParam.extraInfo;
    info.groupId = groupCallParam.groupId;
    info.groupType = groupCallParam.groupType;
    info.inviteMode = groupCallParam.inviteMode;
    info.joinMode = groupCallParam.joinMode;

    return info;
  }
}
