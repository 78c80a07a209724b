// Stand-in for the IM SDK's V2NIMTeamMessageReadReceiptDetail: who has and has not read a team message
package com.netease.nimlib.coexist.sdk.v2.message;

import java.util.List;

public class V2NIMTeamMessageReadReceiptDetail {
  private List<String> readAccountList;
  private List<String> unreadAccountList;

  public V2NIMTeamMessageReadReceiptDetail(List<String> readAccountList, List<String> unreadAccountList) {
    this.readAccountList = readAccountList;
    this.unreadAccountList = unreadAccountList;
  }

  public List<String> getReadAccountList() {
    return readAccountList;
  }

  public List<String> getUnreadAccountList() {
    return unreadAccountList;
  }
}
