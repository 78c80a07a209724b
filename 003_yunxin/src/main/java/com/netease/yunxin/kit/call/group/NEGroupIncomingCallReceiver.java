package com.netease.yunxin.kit.call.group;

/** 群组通话邀请的观察者 */
public interface NEGroupIncomingCallReceiver {

  /**
   * 收到群组通话邀请
   *
   * @param info 邀请所属通话的信息
   */
  void onReceiveGroupInvitation(NEGroupCallInfo info);
}
