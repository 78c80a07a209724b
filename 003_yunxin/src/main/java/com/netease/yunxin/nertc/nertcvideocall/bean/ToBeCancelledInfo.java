/*
 * Immutable snapshot of a call id, a request id, the other user's account id, an int call type, a
 * ChannelType and extra info, all set once in the constructor. The class is final, and toString
 * prints every field.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public final class ToBeCancelledInfo {
  public final String callId;
  public final String requestId;
  public final String otherUserAccId;
  /**
   * callType is a plain int kept alongside the channelType enum; the constructor does not check
   * that the two agree.
   */
  public final int callType;
  public final ChannelType channelType;
  public final String extraInfo;

  public ToBeCancelledInfo(
      String callId,
      String requestId,
      String otherUserAccId,
      int callType,
      ChannelType channelType,
      String extraInfo) {
    this.callId = callId;
    this.requestId = requestId;
    this.otherUserAccId = otherUserAccId;
    this.callType = callType;
    this.channelType = channelType;
    this.extraInfo = extraInfo;
  }

  @NonNull
  @Override
  public String toString() {
    return "ToBeCancelledInfo{"
        + "callId='"
        + callId
        + '\''
        + ", requestId='"
        + requestId
        + '\''
        + ", otherUserAccId='"
        + otherUserAccId
        + '\''
        + ", callType="
        + callType
        + ", channelType="
        + channelType
        + ", extraInfo='"
        + extraInfo
        + '\''
        + '}';
  }
}
