/*
 * Immutable parameters for joining a signalling channel: the channel id, the other user's RTC uid,
 * a custom info string, the enableOffline flag, the channel name, a token TTL and a channel-info
 * request string. toString prints every field for logs.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import androidx.annotation.NonNull;

public class JoinParam {
  public final String channelId;
  public final long otherUserRtcUid;
  public final String customInfo;
  public final boolean enableOffline;
  public final String channelName;
  public final long tokenTTL;
  public final String requestForChannelInfo;

  /**
   * No argument is checked, so null strings and a zero uid or TTL are stored as given.
   */
  public JoinParam(
      String channelId,
      long otherUserRtcUid,
      String customInfo,
      boolean enableOffline,
      String channelName,
      long tokenTTL,
      String requestForChannelInfo) {
    this.channelId = channelId;
    this.otherUserRtcUid = otherUserRtcUid;
    this.customInfo = customInfo;
    this.enableOffline = enableOffline;
    this.channelName = channelName;
    this.tokenTTL = tokenTTL;
    this.requestForChannelInfo = requestForChannelInfo;
  }

  @NonNull
  @Override
  public String toString() {
    return "JoinParam{"
        + "channelId='"
        + channelId
        + '\''
        + ", otherUserRtcUid="
        + otherUserRtcUid
        + ", customInfo='"
        + customInfo
        + '\''
        + ", enableOffline="
        + enableOffline
        + ", channelName='"
        + channelName
        + '\''
        + ", tokenTTL="
        + tokenTTL
        + ", requestForChannelInfo='"
        + requestForChannelInfo
        + '\''
        + '}';
  }
}
