// Stand-in for the IM SDK's CustomNotification: a pass-through command to an account or team,
// not stored as a message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CustomNotification {
  private String sessionId;
  private SessionTypeEnum sessionType;
  private String fromAccount;
  private String content;

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public SessionTypeEnum getSessionType() {
    return sessionType;
  }

  public void setSessionType(SessionTypeEnum sessionType) {
    this.sessionType = sessionType;
  }

  public String getFromAccount() {
    return fromAccount;
  }

  public void setFromAccount(String fromAccount) {
    this.fromAccount = fromAccount;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
