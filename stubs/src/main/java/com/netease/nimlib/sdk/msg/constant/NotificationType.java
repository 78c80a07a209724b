// Stand-in for the IM SDK's NotificationType: what a chatroom notification message tells.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
  ChatRoomMemberIn,
  ChatRoomMemberExit,
  ChatRoomRecall
}
