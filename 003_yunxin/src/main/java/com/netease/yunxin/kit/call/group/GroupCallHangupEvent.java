/*
 * Carries the id of a hung-up group call, fixed once the event is built, plus a settable reason;
 * toString prints both for logs.
 */
package com.netease.yunxin.kit.call.group;

import androidx.annotation.NonNull;

public class GroupCallHangupEvent {

  public final String callId;

  public String reason; // 挂断原因

  public GroupCallHangupEvent(String callId) {
    this.callId = callId;
  }

  @NonNull
  @Override
  public String toString() {
    return "GroupCallHangupEvent{"
        + "callId='"
        + callId
        + '\''
        + ", reason="
        + reason
        + '}';
  }
}
