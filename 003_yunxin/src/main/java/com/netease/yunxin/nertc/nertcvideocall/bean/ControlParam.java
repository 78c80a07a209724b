/*
 * Immutable control-message parameters: the channel id, the other user's account id and a control
 * payload string. toString labels the class "NEControlParam" and the account field "userAccId", so
 * log text doesn't match the field names.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import androidx.annotation.NonNull;

public class ControlParam {
  public final String channelId;
  public final String otherUserAccId;
  public final String controlData;

  public ControlParam(String channelId, String otherUserAccId, String controlData) {
    this.channelId = channelId;
    this.otherUserAccId = otherUserAccId;
    this.controlData = controlData;
  }

  @NonNull
  @Override
  public String toString() {
    return "NEControlParam{"
        + "channelId='"
        + channelId
        + '\''
        + ", userAccId='"
        + otherUserAccId
        + '\''
        + ", controlData='"
        + controlData
        + '\''
        + '}';
  }
}
