// Stand-in for the IM SDK's ChatRoomTagsInfo: a member's new chatroom tags (JSON array text).
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomTagsInfo {
  private String tags;
  private String notifyTargetTags;

  public String getTags() {
    return tags;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  public String getNotifyTargetTags() {
    return notifyTargetTags;
  }

  public void setNotifyTargetTags(String notifyTargetTags) {
    this.notifyTargetTags = notifyTargetTags;
  }
}
