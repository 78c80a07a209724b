// Stand-in for the IM SDK's chatroom client listener with empty callbacks: a subclass overrides the
// events it wants.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;

public class ChatroomClientListenerEmpty {
  public void onKickedOut(ChatRoomKickOutEvent event) {}
}
