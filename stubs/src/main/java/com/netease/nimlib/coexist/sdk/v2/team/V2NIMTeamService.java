// Stand-in for the coexist IM SDK's teams, from the one in-memory IM server (stubs.im.ImStore).
// Every team is of the V2 normal type (see stubs.im2.Bridge.team).
package com.netease.nimlib.coexist.sdk.v2.team;

import com.netease.nimlib.coexist.sdk.v2.V2NIMError;
import com.netease.nimlib.coexist.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.coexist.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import java.util.ArrayList;
import java.util.List;
import stubs.im.ImStore;
import stubs.im2.Bridge;

public class V2NIMTeamService {
  /** The teams the logged-in account is a member of. */
  public void getJoinedTeamList(List<V2NIMTeamType> teamTypes, V2NIMSuccessCallback<List<V2NIMTeam>> success,
      V2NIMFailureCallback failure) {
    if (Bridge.me() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    List<V2NIMTeam> out = new ArrayList<>();
    // This stub ignores the teamTypes argument and lists the teams of every type the account is
    // in, whereas the SDK lists only teams of the types asked for.
    for (TeamTypeEnum type : TeamTypeEnum.values()) {
      for (Team team : ImStore.get().myTeams(type)) {
        out.add(Bridge.team(team));
      }
    }
    success.onSuccess(out);
  }

  public void getTeamInfoByIds(List<String> teamIds, V2NIMTeamType teamType, V2NIMSuccessCallback<List<V2NIMTeam>> success,
      V2NIMFailureCallback failure) {
    List<V2NIMTeam> out = new ArrayList<>();
    for (String id : teamIds) {
      Team team = ImStore.get().team(id);
      if (team != null && teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL) {
        out.add(Bridge.team(team));
      }
    }
    success.onSuccess(out);
  }

  public void getTeamMemberListByIds(String teamId, V2NIMTeamType teamType, List<String> accountIds,
      V2NIMSuccessCallback<List<V2NIMTeamMember>> success, V2NIMFailureCallback failure) {
    if (ImStore.get().team(teamId) == null || teamType != V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_FOUND, "no team " + teamId));
      return;
    }
    List<V2NIMTeamMember> out = new ArrayList<>();
    for (String account : accountIds) {
      TeamMember member = ImStore.get().teamMember(teamId, account);
      if (member != null) {
        out.add(new V2NIMTeamMember(teamId, teamType, member.getTeamNick()));
      }
    }
    success.onSuccess(out);
  }
}
