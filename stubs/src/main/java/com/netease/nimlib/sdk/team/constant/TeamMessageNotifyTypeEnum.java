// Stand-in for the IM SDK's TeamMessageNotifyTypeEnum: whether a member is notified of team messages.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
  All,
  Manager,
  Mute
}
