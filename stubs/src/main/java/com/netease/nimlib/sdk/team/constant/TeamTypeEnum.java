// Stand-in for the IM SDK's TeamTypeEnum: a plain discussion group or an advanced team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
  Normal,
  Advanced
}
