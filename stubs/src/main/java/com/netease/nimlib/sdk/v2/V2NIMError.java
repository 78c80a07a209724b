// Stand-in for the IM SDK's V2NIMError: an error the SDK reports
package com.netease.nimlib.sdk.v2;

public class V2NIMError {
  private int code;
  private String desc;

  public V2NIMError(int code, String desc) {
    this.code = code;
    this.desc = desc;
  }

  public int getCode() {
    return code;
  }

  public String getDesc() {
    return desc;
  }
}
