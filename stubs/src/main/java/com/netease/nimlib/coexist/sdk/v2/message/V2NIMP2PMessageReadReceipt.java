// Stand-in for the IM SDK's V2NIMP2PMessageReadReceipt: how far the peer has read a P2P conversation
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMP2PMessageReadReceipt {
  private String conversationId;
  private long timestamp;

  public V2NIMP2PMessageReadReceipt(String conversationId, long timestamp) {
    this.conversationId = conversationId;
    this.timestamp = timestamp;
  }

  public String getConversationId() {
    return conversationId;
  }

  public long getTimestamp() {
    return timestamp;
  }
}
