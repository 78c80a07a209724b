/*
 * Immutable parameters for leaving a signalling channel: the channel id, the enableOffline flag
 * and an extra info string. All are set once in the constructor and printed by toString.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import androidx.annotation.NonNull;

public class LeaveParam {
  public final String channelId;
  public final boolean enableOffline;
  public final String extraInfo;

  public LeaveParam(String channelId, boolean enableOffline, String extraInfo) {
    this.channelId = channelId;
    this.enableOffline = enableOffline;
    this.extraInfo = extraInfo;
  }

  @NonNull
  @Override
  public String toString() {
    return "LeaveParam{"
        + "channelId='"
        + channelId
        + '\''
        + ", enableOffline="
        + enableOffline
        + ", extraInfo='"
        + extraInfo
        + '\''
        + '}';
  }
}
