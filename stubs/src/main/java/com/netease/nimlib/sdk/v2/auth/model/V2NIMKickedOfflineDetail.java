// Stand-in for the IM SDK's V2NIMKickedOfflineDetail: why this device was kicked offline, and by
// which kind of client
package com.netease.nimlib.sdk.v2.auth.model;

public class V2NIMKickedOfflineDetail {
  private final int reason;
  private final String reasonDesc;
  private final int clientType;

  public V2NIMKickedOfflineDetail(int reason, String reasonDesc, int clientType) {
    this.reason = reason;
    this.reasonDesc = reasonDesc;
    this.clientType = clientType;
  }

  public int getReason() {
    return reason;
  }

  public String getReasonDesc() {
    return reasonDesc;
  }

  public int getClientType() {
    return clientType;
  }
}
