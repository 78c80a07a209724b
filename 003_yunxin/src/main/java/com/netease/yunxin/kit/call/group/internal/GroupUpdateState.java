/*
 * String values for a member's state change; UpdateRequest puts the value as the last segment of
 * its path.
 */
package com.netease.yunxin.kit.call.group.internal;

import androidx.annotation.StringDef;

@StringDef({GroupUpdateState.ACCEPT, GroupUpdateState.REJECT, GroupUpdateState.LEAVE, GroupUpdateState.HANGUP,})
public @interface GroupUpdateState {
  String ACCEPT = "accept";
  String REJECT = "reject";
  String LEAVE = "leave";
  String HANGUP = "hangup";
}
