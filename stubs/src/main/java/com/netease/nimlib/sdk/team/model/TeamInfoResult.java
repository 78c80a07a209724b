// Stand-in for the IM SDK's TeamInfoResult: teams found by id.
package com.netease.nimlib.sdk.team.model;

import java.util.List;

public class TeamInfoResult {
  private final List<Team> teamInfoList;

  public TeamInfoResult(List<Team> teamInfoList) {
    this.teamInfoList = teamInfoList;
  }

  public List<Team> getTeamInfoList() {
    return teamInfoList;
  }
}
