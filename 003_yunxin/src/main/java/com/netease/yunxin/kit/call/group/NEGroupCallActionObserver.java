package com.netease.yunxin.kit.call.group;

import java.util.List;

/** 群组通话中其他用户的行为事件观察者 */
public interface NEGroupCallActionObserver {

  /**
   * 通话成员变化回调
   *
   * @param callId 通话id
   * @param userList 发生变化的成员
   */
  void onMemberChanged(String callId, List<GroupCallMember> userList);

  /**
   * 通话被挂断时触发回调
   *
   * @param hangupEvent 挂断事件
   */
  void onGroupCallHangup(GroupCallHangupEvent hangupEvent);
}
