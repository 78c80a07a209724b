// Stand-in for the IM SDK's MessageReceipt: the other side of a one-to-one chat has read up to a time.
package com.netease.nimlib.sdk.msg.model;

public class MessageReceipt {
  private final String sessionId;
  private final long time;

  public MessageReceipt(String sessionId, long time) {
    this.sessionId = sessionId;
    this.time = time;
  }

  public String getSessionId() {
    return sessionId;
  }

  public long getTime() {
    return time;
  }
}
