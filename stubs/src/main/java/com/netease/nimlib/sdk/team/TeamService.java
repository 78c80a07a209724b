// Stand-in for the IM SDK's TeamService: teams and members, served by stubs.im.ImStore.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.im.Call;
import stubs.im.ImStore;

public class TeamService {
  private final ImStore store = ImStore.get();

  public InvocationFuture<CreateTeamResult> createTeam(
      Map<TeamFieldEnum, Serializable> fields,
      TeamTypeEnum type,
      String postscript,
      List<String> members) {
    if (store.account() == null) {
      return Call.fail(ImStore.CODE_NOT_LOGGED_IN);
    }
    return Call.ok(store.createTeam(fields, type, postscript, members));
  }

  public Team queryTeamBlock(String teamId) {
    return store.team(teamId);
  }

  public InvocationFuture<Team> queryTeam(String teamId) {
    Team team = store.team(teamId);
    return team == null ? Call.fail(ImStore.CODE_NOT_FOUND) : Call.ok(team);
  }

  public InvocationFuture<List<Team>> queryTeamListById(List<String> teamIds) {
    List<Team> result = new ArrayList<>();
    for (String id : teamIds) {
      Team team = store.team(id);
      if (team != null) {
        result.add(team);
      }
    }
    return Call.ok(result);
  }

  public List<Team> queryTeamListByTypeBlock(TeamTypeEnum type) {
    return store.myTeams(type);
  }

  public TeamMember queryTeamMemberBlock(String teamId, String account) {
    return store.teamMember(teamId, account);
  }

  public InvocationFuture<TeamMember> queryTeamMember(String teamId, String account) {
    TeamMember member = store.teamMember(teamId, account);
    return member == null ? Call.fail(ImStore.CODE_NOT_FOUND) : Call.ok(member);
  }

  public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
    return store.team(teamId) == null
        ? Call.fail(ImStore.CODE_NOT_FOUND)
        : Call.ok(store.teamMembers(teamId));
  }

  public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
    int code = store.muteTeam(teamId, notifyType);
    return Call.of(code, null);
  }

  public void sendTeamMessageReceipt(IMMessage message) {
    store.teamReceipt(message);
  }

  public void refreshTeamMessageReceipt(List<IMMessage> messages) {
    for (IMMessage message : messages) {
      store.emit(store.account(), ImStore.TEAM_RECEIPT, List.of(store.teamReceiptOf(message)));
    }
  }

  public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
    return Call.ok(store.teamAckInfo(message));
  }
}
