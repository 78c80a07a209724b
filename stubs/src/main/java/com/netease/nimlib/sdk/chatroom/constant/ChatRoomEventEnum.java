// Stand-in for the IM SDK's ChatRoomEventEnum: why a member was put out of a chatroom.
package com.netease.nimlib.sdk.chatroom.constant;

public enum ChatRoomEventEnum {
  CHAT_ROOM_EVENT_KICKED,
  CHAT_ROOM_EVENT_MANAGER_KICKED,
  CHAT_ROOM_EVENT_BLACKLISTED_BY_MANAGER
}
