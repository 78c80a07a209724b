// Stand-in for the IM SDK's V2NIMKickedOfflineDetail: why this device was kicked offline
package com.netease.nimlib.sdk.v2.auth.model;

public class V2NIMKickedOfflineDetail {
  private String reason;

  public V2NIMKickedOfflineDetail(String reason) {
    this.reason = reason;
  }

  public String getReason() {
    return reason;
  }
}
