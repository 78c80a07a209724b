// Stand-in for the IM SDK's ChatRoomServiceObserver: the chatroom events of the account logged in
// (stubs.im.ChatRooms through stubs.im.ImStore), on the main thread.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import java.util.List;
import stubs.im.ChatRooms;
import stubs.im.ImStore;

/**
 * A class here, whereas the SDK declares ChatRoomServiceObserver as an interface obtained through
 * NIMClient.getService.
 */
public class ChatRoomServiceObserver {
  public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
    ImStore.get().observe(ChatRooms.RECEIVE, observer, register);
  }

  public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
    ImStore.get().observe(ChatRooms.STATUS, observer, register);
  }

  public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
    ImStore.get().observe(ChatRooms.PROGRESS, observer, register);
  }

  public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
    ImStore.get().observe(ChatRooms.ONLINE, observer, register);
  }

  public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
    ImStore.get().observe(ChatRooms.KICK_OUT, observer, register);
  }
}
