// Stand-in for the IM SDK's V2NIMTeamMember: a member of a team
package com.netease.nimlib.coexist.sdk.v2.team.model;

import com.netease.nimlib.coexist.sdk.v2.team.enums.V2NIMTeamType;

public class V2NIMTeamMember {
  private String teamId;
  private V2NIMTeamType teamType;
  private String teamNick;

  public V2NIMTeamMember(String teamId, V2NIMTeamType teamType, String teamNick) {
    this.teamId = teamId;
    this.teamType = teamType;
    this.teamNick = teamNick;
  }

  public String getTeamId() {
    return teamId;
  }

  public V2NIMTeamType getTeamType() {
    return teamType;
  }

  public String getTeamNick() {
    return teamNick;
  }
}
