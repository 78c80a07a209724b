// Stand-in for the IM SDK's TeamMember: one account in a team.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

/**
 * A plain class with public nick and notify fields in this stub, where the SDK declares TeamMember
 * as an interface.
 */
public class TeamMember {
  private final String tid;
  private final String account;
  private final boolean owner;
  public String teamNick = "";
  public TeamMessageNotifyTypeEnum notifyType = TeamMessageNotifyTypeEnum.All;

  public TeamMember(String tid, String account, boolean owner) {
    this.tid = tid;
    this.account = account;
    this.owner = owner;
  }

  public String getTid() {
    return tid;
  }

  public String getAccount() {
    return account;
  }

  public boolean isOwner() {
    return owner;
  }

  public String getTeamNick() {
    return teamNick;
  }
}
