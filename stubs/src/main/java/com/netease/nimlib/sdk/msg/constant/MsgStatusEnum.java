// Stand-in for the IM SDK's MsgStatusEnum: where a message is in its life.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
  sending,
  success,
  fail,
  read,
  unread
}
