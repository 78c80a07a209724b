// Stand-in for the IM SDK's MsgIndexRecord: a message found by a full-text search.
package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgIndexRecord {
  private final IMMessage message;
  private final String query;

  public MsgIndexRecord(IMMessage message, String query) {
    this.message = message;
    this.query = query;
  }

  public IMMessage getMessage() {
    return message;
  }

  public String getQuery() {
    return query;
  }
}
