// Stand-in for the IM SDK's Team. Membership and notify setting are read for the account logged in
// (stubs.im.ImStore), as each client would see them.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import stubs.im.ImStore;

public class Team {
  private final String id;
  private final TeamTypeEnum type;
  public String name;
  public String icon;
  public String extension;
  public boolean allMute;

  public Team(String id, TeamTypeEnum type) {
    this.id = id;
    this.type = type;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getIcon() {
    return icon;
  }

  public TeamTypeEnum getType() {
    return type;
  }

  public String getExtension() {
    return extension;
  }

  public boolean isAllMute() {
    return allMute;
  }

  public boolean isMyTeam() {
    return ImStore.get().teamMember(id, ImStore.get().account()) != null;
  }

  public TeamMessageNotifyTypeEnum getMessageNotifyType() {
    TeamMember me = ImStore.get().teamMember(id, ImStore.get().account());
    return me == null ? TeamMessageNotifyTypeEnum.All : me.notifyType;
  }
}
