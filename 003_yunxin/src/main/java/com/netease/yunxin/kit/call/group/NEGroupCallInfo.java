/*
 * Holds the state of the active group call: ids, caller, participants, group settings, timestamps
 * and rtc channel. Members are found by accId through GroupCallMember.equals, so the caller
 * lookups need callerAccId set first. The caller is kept inside memberList rather than in a field
 * of its own.
 */
package com.netease.yunxin.kit.call.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 当前正在进行的群组通话信息 */
public class NEGroupCallInfo implements Serializable {

  public String callId; // 通话id

  public String callerAccId; // 主叫账号

  public List<GroupCallMember> memberList = new ArrayList<>(); // 参与者列表

  public String groupId; // 团队id

  @NEGroupConstants.GroupType public int groupType;

  @NEGroupConstants.InviteMode public int inviteMode;

  @NEGroupConstants.JoinMode public int joinMode;

  public long startTimestamp; // 创建通话的时间戳

  public long inviteTimestamp; // 被邀请时，创建邀请的时间戳

  public String extraInfo; // 业务层透传字段

  public int timeout; // 未接听超时时间

  public String rtcChannelName; // 当前的rtc channelName

  /**
   * Removes only the first entry with the caller's accId; because it works on a copy, memberList
   * itself is left untouched.
   */
  public List<GroupCallMember> getUserListWithoutCaller() {
    List<GroupCallMember> result = new ArrayList<>(memberList);
    result.remove(new GroupCallMember(callerAccId));
    return result;
  }

  // internal methods
  public void appendOrUpdateCaller(long uid, @NEGroupConstants.UserState int state) {
    // Updates the uid and state of the caller entry in place, or appends a new caller at the end
    // of memberList when none is found.
    int index = memberList.indexOf(new GroupCallMember(callerAccId));
    GroupCallMember caller;
    if (index >= 0) {
      // update
      caller = memberList.get(index);
      caller.state = state;
      caller.uid = uid;
    } else {
      // append
      caller = new GroupCallMember(callerAccId, uid);
      caller.state = state;
      memberList.add(caller);
    }
  }

  // 成员列表中没有主叫时返回只含主叫账号的新对象
  @NonNull
  public GroupCallMember getCallerInfo() {
    int index = memberList.indexOf(new GroupCallMember(callerAccId));
    return index >= 0 ? memberList.get(index) : new GroupCallMember(callerAccId);
  }

  @NonNull
  public List<GroupCallMember> getMemberList() {
    // Returns a new list, but the GroupCallMember objects in it are shared with memberList.
    return new ArrayList<>(memberList);
  }

  /**
   * Yields the uid of the first member whose accId matches, or -1 when the list is null or has no
   * such member; null entries are skipped.
   */
  public long getRtcUidByAccId(String accid) {
    if (memberList == null) return -1;
    long uid = -1;
    for (GroupCallMember member : memberList) {
      if (member == null) continue;
      if (TextUtils.equals(member.accId, accid)) {
        uid = member.uid;
        break;
      }
    }
    return uid;
  }

  /**
   * Copies every field from info; a null info leaves this object unchanged.
   */
  public void update(NEGroupCallInfo info) {
    if (info == null) return;
    callId = info.callId;
    callerAccId = info.callerAccId;
    groupId = info.groupId;
    groupType = info.groupType;
    inviteMode = info.inviteMode;
    joinMode = info.joinMode;
    startTimestamp = info.startTimestamp;
    inviteTimestamp = info.inviteTimestamp;
    extraInfo = info.extraInfo;
    timeout = info.timeout;
    rtcChannelName = info.rtcChannelName;
    // memberList is taken by reference, so after update both objects share one list and a change
    // made through either shows in both.
    memberList = info.memberList;
  }

  @NonNull
  @Override
  public String toString() {
    return "NEGroupCallInfo{"
        + "callId='"
        + callId
        + '\''
        + ", callerAccId='"
        + callerAccId
        + '\''
        + ", memberList="
        + memberList
        + ", groupId='"
        + groupId
        + '\''
        + ", groupType="
        + groupType
        + ", inviteMode="
        + inviteMode
        + ", joinMode="
        + joinMode
        + ", startTimestamp="
        + startTimestamp
        + ", inviteTimestamp="
        + inviteTimestamp
        + ", extraInfo='"
        + extraInfo
        + '\''
        + ", timeout="
        + timeout
        + ", rtcChannelName='"
        + rtcChannelName
        + '\''
        + '}';
  }
}
