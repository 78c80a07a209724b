// Stand-in for the IM SDK's V2NIMMessageSearchParams: a cloud message search
package com.netease.nimlib.coexist.sdk.v2.message.params;

public class V2NIMMessageSearchParams {
  private String keyword;

  public V2NIMMessageSearchParams() {}

  public V2NIMMessageSearchParams(String keyword) {
    this.keyword = keyword;
  }

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }
}
