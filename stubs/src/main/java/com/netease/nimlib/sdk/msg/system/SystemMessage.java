// Stand-in for the IM SDK's SystemMessage: a notice to an account (here: added to a team).
package com.netease.nimlib.sdk.msg.system;

public class SystemMessage {
  public static final int TYPE_TEAM_INVITE = 2;
  private final int type;
  private final String fromAccount;
  private final String targetId;
  private final String content;
  private final long time = System.currentTimeMillis();
  public boolean unread = true;

  public SystemMessage(int type, String fromAccount, String targetId, String content) {
    this.type = type;
    this.fromAccount = fromAccount;
    this.targetId = targetId;
    this.content = content;
  }

  public int getType() {
    return type;
  }

  public String getFromAccount() {
    return fromAccount;
  }

  public String getTargetId() {
    return targetId;
  }

  public String getContent() {
    return content;
  }

  public long getTime() {
    return time;
  }

  public boolean isUnread() {
    return unread;
  }
}
