// Stand-in for the IM SDK's TeamMsgAckInfo: which team members have read a message and which not.
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

public class TeamMsgAckInfo {
  private final String teamId;
  private final String msgId;
  private final List<String> ackAccountList;
  private final List<String> unAckAccountList;

  public TeamMsgAckInfo(String teamId, String msgId, List<String> ack, List<String> unAck) {
    this.teamId = teamId;
    this.msgId = msgId;
    this.ackAccountList = ack;
    this.unAckAccountList = unAck;
  }

  public String getTeamId() {
    return teamId;
  }

  public String getMsgId() {
    return msgId;
  }

  public List<String> getAckAccountList() {
    return ackAccountList;
  }

  public List<String> getUnAckAccountList() {
    return unAckAccountList;
  }
}
