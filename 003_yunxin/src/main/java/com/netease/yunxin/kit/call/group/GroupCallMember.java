/*
 * Holds one group call participant's account, rtc uid, state, last action and reason, and compares
 * participants by account alone.
 */
package com.netease.yunxin.kit.call.group;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/** 群组通话中的用户信息 */
public class GroupCallMember implements Serializable {

  public String accId;

  /**
   * Stays 0 when the member is built with the one-argument constructor.
   */
  public long uid = 0; // 用户的rtc uid

  @NEGroupConstants.UserState public int state = NEGroupConstants.UserState.WAITING;

  @Nullable
  @NEGroupConstants.UserAction
  public String action; // 最后一次触发的操作，可能为null

  @Nullable
  @NEGroupConstants.HangupReason
  public String reason; // 用户最后一次操作的原因，可能为null

  public GroupCallMember(String accId) {
    this.accId = accId;
  }

  public GroupCallMember(String accId, long uid) {
    this.accId = accId;
    this.uid = uid;
  }

  /**
   * Only accId counts, so a fresh GroupCallMember(accId) finds an entry through indexOf or remove
   * whatever its uid or state; two members with a null accId are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GroupCallMember that = (GroupCallMember) o;
    return Objects.equals(accId, that.accId);
  }

  @Override
  public int hashCode() {
    // Matches equals: a null accId hashes to 0.
    return accId != null ? accId.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "GroupCallMember{"
        + "accId='"
        + accId
        + '\''
        + ", uid="
        + uid
        + ", state="
        + state
        + ", action='"
        + action
        + '\''
        + ", reason='"
        + reason
        + '\''
        + '}';
  }
}
