// Stand-in for the IM SDK's V2NIMTeam: a team
package com.netease.nimlib.coexist.sdk.v2.team.model;

import com.netease.nimlib.coexist.sdk.v2.team.enums.V2NIMTeamType;

public class V2NIMTeam {
  private String teamId;
  private V2NIMTeamType teamType;
  private String name;
  private String serverExtension;
  private boolean validTeam;

  public V2NIMTeam(String teamId, V2NIMTeamType teamType, String name, String serverExtension, boolean validTeam) {
    this.teamId = teamId;
    this.teamType = teamType;
    this.name = name;
    this.serverExtension = serverExtension;
    this.validTeam = validTeam;
  }

  public String getTeamId() {
    return teamId;
  }

  public V2NIMTeamType getTeamType() {
    return teamType;
  }

  public String getName() {
    return name;
  }

  public String getServerExtension() {
    return serverExtension;
  }

  public boolean isValidTeam() {
    return validTeam;
  }
}
