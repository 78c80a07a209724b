// Stand-in for the IM SDK's RecentContact: one conversation in an account's recent list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A plain class with public mutable fields in this stub, where the SDK declares RecentContact as
 * an interface.
 */
public class RecentContact {
  private final String contactId;
  private final SessionTypeEnum sessionType;
  public int unreadCount;
  public long time;
  public String recentMessageId;
  public String content;
  public String fromAccount;

  public RecentContact(String contactId, SessionTypeEnum sessionType) {
    this.contactId = contactId;
    this.sessionType = sessionType;
  }

  public String getContactId() {
    return contactId;
  }

  public SessionTypeEnum getSessionType() {
    return sessionType;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public long getTime() {
    return time;
  }

  public String getRecentMessageId() {
    return recentMessageId;
  }

  public String getContent() {
    return content;
  }

  public String getFromAccount() {
    return fromAccount;
  }
}
