// Stand-in for the IM SDK's TeamInfoResult: teams found by id, and the ids not found.
package com.netease.nimlib.sdk.team.model;

import java.util.List;

public class TeamInfoResult {
  private final List<Team> teamInfoList;
  private final List<String> failedTeamIdList;

  public TeamInfoResult(List<Team> teamInfoList, List<String> failedTeamIdList) {
    this.teamInfoList = teamInfoList;
    this.failedTeamIdList = failedTeamIdList;
  }

  public List<Team> getTeamInfoList() {
    return teamInfoList;
  }

  public List<String> getFailedTeamIdList() {
    return failedTeamIdList;
  }
}
