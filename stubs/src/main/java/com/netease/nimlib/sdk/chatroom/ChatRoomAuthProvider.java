// Stand-in for the IM SDK's chatroom token source: the dynamic token an account enters a room with.
package com.netease.nimlib.sdk.chatroom;

public interface ChatRoomAuthProvider {
  String getToken(String roomId, String account);
}
