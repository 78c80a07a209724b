// Stand-in for the IM SDK's V2NIMConversationGroup: a user's conversation group
package com.netease.nimlib.sdk.v2.conversation.model;

public class V2NIMConversationGroup {
  private String groupId;
  private String name;
  private String serverExtension;
  private long createTime;
  private long updateTime;

  public V2NIMConversationGroup(String groupId, String name, String serverExtension, long createTime, long updateTime) {
    this.groupId = groupId;
    this.name = name;
    this.serverExtension = serverExtension;
    this.createTime = createTime;
    this.updateTime = updateTime;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getName() {
    return name;
  }

  public String getServerExtension() {
    return serverExtension;
  }

  public long getCreateTime() {
    return createTime;
  }

  public long getUpdateTime() {
    return updateTime;
  }
}
