// Stand-in for the IM SDK's ChatRoomMessageBuilder: makes the chatroom messages the account logged in
// sends (text, image, file, custom).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import java.io.File;

public final class ChatRoomMessageBuilder {
  private ChatRoomMessageBuilder() {}

  public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
    return new ChatRoomMessage(roomId, MsgTypeEnum.text, text);
  }

  public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
    return withFile(new ChatRoomMessage(roomId, MsgTypeEnum.image, null), new ImageAttachment(), file, displayName);
  }

  public static ChatRoomMessage createChatRoomFileMessage(String roomId, File file, String displayName) {
    return withFile(new ChatRoomMessage(roomId, MsgTypeEnum.file, null), new FileAttachment(), file, displayName);
  }

  public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
    ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.custom, null);
    message.setAttachment(attachment);
    return message;
  }

  /**
   * Only the file and display name are set here; the SDK's builder also reads the file's size and,
   * for images, its width and height.
   */
  private static ChatRoomMessage withFile(ChatRoomMessage message, FileAttachment attachment, File file,
      String displayName) {
    attachment.setFile(file);
    attachment.setDisplayName(displayName);
    message.setAttachment(attachment);
    return message;
  }
}
