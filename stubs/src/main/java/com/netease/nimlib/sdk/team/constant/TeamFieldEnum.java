// Stand-in for the IM SDK's TeamFieldEnum: the team fields set at creation.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
  Name,
  ICON,
  Introduce,
  Announcement,
  Extension
}
