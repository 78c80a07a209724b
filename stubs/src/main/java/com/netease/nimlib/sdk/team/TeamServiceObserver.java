// Stand-in for the IM SDK's TeamServiceObserver: events about teams and members.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import java.util.List;
import stubs.im.ImStore;

public class TeamServiceObserver {
  private final ImStore store = ImStore.get();

  public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
    store.observe(ImStore.TEAM_UPDATE, observer, register);
  }

  public void observeTeamRemove(Observer<Team> observer, boolean register) {
    store.observe(ImStore.TEAM_REMOVE, observer, register);
  }

  public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
    store.observe(ImStore.MEMBER_UPDATE, observer, register);
  }

  public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
    store.observe(ImStore.MEMBER_REMOVE, observer, register);
  }
}
