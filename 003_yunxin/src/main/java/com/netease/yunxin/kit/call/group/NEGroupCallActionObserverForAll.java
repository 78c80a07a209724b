/*
 * Adapts the member-change callback so subclasses get the current call's whole member list with
 * the changes merged in. When no call is current, it passes on the raw change list instead.
 */
package com.netease.yunxin.kit.call.group;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 将变化的成员合并到当前通话的成员列表中，回调全量成员列表；没有当前通话时原样回调
 */
public abstract class NEGroupCallActionObserverForAll implements NEGroupCallActionObserver {

  private static final String TAG = "NEGroupCallActionObserverForAll";

  public abstract void onMemberChangedForAll(String callId, List<GroupCallMember> userList);

  @Override
  public void onMemberChanged(String callId, List<GroupCallMember> userList) {
    NEGroupCallInfo callInfo = NEGroupCall.instance().currentGroupCallInfo();

    if (callInfo == null) {
      onMemberChangedForAll(callId, userList);
      return;
    }

    // The list is copied but its members are not, so the field updates below also change the
    // members held by the current call info.
    List<GroupCallMember> totalList = new ArrayList<>(callInfo.memberList);
    for (GroupCallMember member : userList) {
      // Found by accId: for current [a, b] and changes [b JOINED, c], b is updated in place and c
      // is appended, giving [a, b, c].
      int index = totalList.indexOf(member);
      if (index < 0) {
        totalList.add(member);
      } else {
        GroupCallMember current = totalList.get(index);
        current.state = member.state;
        current.uid = member.uid;
        current.action = member.action;
        current.reason = member.reason;
      }
    }

    ALog.dApi(
        TAG,
        new ParameterMap("onMemberChangedForAll")
            .append("callId", callId)
            .append("totalMembers", totalList));

    onMemberChangedForAll(callId, totalList);
  }
}
