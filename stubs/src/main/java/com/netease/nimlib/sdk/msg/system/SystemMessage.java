// Stand-in for the IM SDK's SystemMessage: a notice to an account (added to a team, a friend
// request with its answer).
package com.netease.nimlib.sdk.msg.system;

public class SystemMessage {
  /**
   * Type and status are int constants in this stub, where the SDK's SystemMessage answers
   * SystemMessageType and SystemMessageStatus enums.
   */
  public static final int TYPE_TEAM_INVITE = 2;
  public static final int TYPE_ADD_FRIEND = 5;
  public static final int STATUS_WAITING = 0;
  public static final int STATUS_PASSED = 1;
  public static final int STATUS_DECLINED = 2;
  private final int type;
  private final String fromAccount;
  private final String targetId;
  private final String content;
  private final long time = System.currentTimeMillis();
  public boolean unread = true;
  public int status = STATUS_WAITING;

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

  public int getStatus() {
    return status;
  }

  public boolean isUnread() {
    return unread;
  }
}
