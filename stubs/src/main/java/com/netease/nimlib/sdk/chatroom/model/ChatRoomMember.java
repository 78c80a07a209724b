// Stand-in for the IM SDK's ChatRoomMember: one member of a chatroom as the chatroom server keeps it
// (stubs.im.ChatRooms).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

public class ChatRoomMember {
  private final String roomId;
  private final String account;
  private final MemberType memberType;
  private final long enterTime;
  private String nick;
  private String avatar;
  private String tags;
  private long updateTime;

  public ChatRoomMember(String roomId, String account, MemberType memberType, long enterTime) {
    this.roomId = roomId;
    this.account = account;
    this.memberType = memberType;
    this.enterTime = enterTime;
    this.updateTime = enterTime;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getAccount() {
    return account;
  }

  public MemberType getMemberType() {
    return memberType;
  }

  public long getEnterTime() {
    return enterTime;
  }

  public String getNick() {
    return nick;
  }

  public void setNick(String nick) {
    this.nick = nick;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  /** The member's tags: JSON array text, or null. */
  public String getTags() {
    return tags;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }
}
