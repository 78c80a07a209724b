// Stand-in for the IM SDK's V2NIMTeamMessageReadReceiptDetail: who has and has not read a team message
package com.netease.nimlib.coexist.sdk.v2.message;

import java.util.List;

public class V2NIMTeamMessageReadReceiptDetail {
  private V2NIMTeamMessageReadReceipt readReceipt;
  private List<String> readAccountList;
  private List<String> unreadAccountList;

  public V2NIMTeamMessageReadReceiptDetail(V2NIMTeamMessageReadReceipt readReceipt, List<String> readAccountList, List<String> unreadAccountList) {
    this.readReceipt = readReceipt;
    this.readAccountList = readAccountList;
    this.unreadAccountList = unreadAccountList;
  }

  public V2NIMTeamMessageReadReceipt getReadReceipt() {
    return readReceipt;
  }

  public List<String> getReadAccountList() {
    return readAccountList;
  }

  public List<String> getUnreadAccountList() {
    return unreadAccountList;
  }
}
