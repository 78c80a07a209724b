// Stand-in for the IM SDK's ChatRoomMessage: a message of a chatroom (session id: the room id), with
// its recipients when it is for some members only, and the sender's nick and avatar in the room.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.List;

public class ChatRoomMessage extends IMMessage {
  private List<String> toAccounts;
  private String fromNick;
  private ChatRoomMessageExtension chatRoomMessageExtension;
  private AttachStatusEnum attachStatus = AttachStatusEnum.def;
  private String notifyTargetTags;
  private String yidunAntiSpamRes;

  public ChatRoomMessage(String roomId, MsgTypeEnum msgType, String content) {
    super(roomId, SessionTypeEnum.ChatRoom, msgType, content);
  }

  /** The members it is for; null or empty: every member. */
  public List<String> getToAccounts() {
    return toAccounts;
  }

  public void setToAccounts(List<String> toAccounts) {
    this.toAccounts = toAccounts;
  }

  public String getFromNick() {
    return fromNick;
  }

  public void setFromNick(String fromNick) {
    this.fromNick = fromNick;
  }

  public ChatRoomMessageExtension getChatRoomMessageExtension() {
    return chatRoomMessageExtension;
  }

  public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
    this.chatRoomMessageExtension = extension;
  }

  /** The attachment as its JSON text, or null. */
  public String getAttachStr() {
    return getAttachment() == null ? null : getAttachment().toJson(false);
  }

  public AttachStatusEnum getAttachStatus() {
    return attachStatus;
  }

  public void setAttachStatus(AttachStatusEnum attachStatus) {
    this.attachStatus = attachStatus;
  }

  public String getNotifyTargetTags() {
    return notifyTargetTags;
  }

  public void setNotifyTargetTags(String notifyTargetTags) {
    this.notifyTargetTags = notifyTargetTags;
  }

  /** The content check's verdict (JSON) when it held the message back, or null. */
  public String getYidunAntiSpamRes() {
    return yidunAntiSpamRes;
  }
}
