// Stand-in for the IM SDK's MemberType: a chatroom member's standing.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
  UNKNOWN,
  GUEST,
  ANONYMOUS
}
