// Stand-in for the IM SDK's V2NIMTeamType: the kinds of team
package com.netease.nimlib.coexist.sdk.v2.team.enums;

public enum V2NIMTeamType {
  V2NIM_TEAM_TYPE_INVALID,
  V2NIM_TEAM_TYPE_NORMAL,
  V2NIM_TEAM_TYPE_SUPER
}
