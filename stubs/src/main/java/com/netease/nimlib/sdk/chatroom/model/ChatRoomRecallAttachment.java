// Stand-in for the IM SDK's ChatRoomRecallAttachment: the notification that a chatroom message was
// recalled, with that message's uuid.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;
import java.util.List;
import org.json.JSONObject;

public class ChatRoomRecallAttachment extends ChatRoomNotificationAttachment {
  private final String msgUuid;

  public ChatRoomRecallAttachment(String operator, String operatorNick, String msgUuid) {
    super(NotificationType.ChatRoomRecall, operator, operatorNick, List.of(), List.of());
    this.msgUuid = msgUuid;
  }

  public String getMsgUuid() {
    return msgUuid;
  }

  @Override
  protected JSONObject json() throws Exception {
    return super.json().put("msgUuid", msgUuid);
  }
}
