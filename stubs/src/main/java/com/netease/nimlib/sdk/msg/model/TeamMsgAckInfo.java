// Stand-in for the IM SDK's TeamMsgAckInfo: which team members have read a message and which not.
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

public class TeamMsgAckInfo {
  private final String teamId;
  private final List<String> ackAccountList;
  private final List<String> unAckAccountList;

  public TeamMsgAckInfo(String teamId, List<String> ack, List<String> unAck) {
    this.teamId = teamId;
    this.ackAccountList = ack;
    this.unAckAccountList = unAck;
  }

  public String getTeamId() {
    return teamId;
  }

  public List<String> getAckAccountList() {
    return ackAccountList;
  }

  public List<String> getUnAckAccountList() {
    return unAckAccountList;
  }
}
