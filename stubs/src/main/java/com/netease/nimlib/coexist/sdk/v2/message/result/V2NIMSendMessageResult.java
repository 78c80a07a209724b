// Stand-in for the IM SDK's V2NIMSendMessageResult: the outcome of a send
package com.netease.nimlib.coexist.sdk.v2.message.result;

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage;

public class V2NIMSendMessageResult {
  private V2NIMMessage message;
  private String antispamResult;

  public V2NIMSendMessageResult(V2NIMMessage message, String antispamResult) {
    this.message = message;
    this.antispamResult = antispamResult;
  }

  public V2NIMMessage getMessage() {
    return message;
  }

  public String getAntispamResult() {
    return antispamResult;
  }
}
