// Stand-in for the IM SDK's MemberQueryType: which chatroom members a member query lists.
// The stand-in's chatrooms have guests only (every member enters as one), no fixed members.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
  /** Fixed members, online or not. */
  NORMAL,
  /** Fixed members that are online. */
  ONLINE_NORMAL,
  /** Guests, latest entered first. */
  GUEST_DESC,
  /** Guests, first entered first. */
  GUEST_ASC
}
