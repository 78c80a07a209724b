// Stand-in for the IM SDK's V2NIMFriendAddApplication: a friend request
package com.netease.nimlib.coexist.sdk.v2.friend;

import com.netease.nimlib.coexist.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;

public class V2NIMFriendAddApplication {
  private String applicantAccountId;
  private String recipientAccountId;
  private String operatorAccountId;
  private String postscript;
  private V2NIMFriendAddApplicationStatus status;
  private long timestamp;
  private boolean read;

  public V2NIMFriendAddApplication(String applicantAccountId, String recipientAccountId, String operatorAccountId, String postscript, V2NIMFriendAddApplicationStatus status, long timestamp, boolean read) {
    this.applicantAccountId = applicantAccountId;
    this.recipientAccountId = recipientAccountId;
    this.operatorAccountId = operatorAccountId;
    this.postscript = postscript;
    this.status = status;
    this.timestamp = timestamp;
    this.read = read;
  }

  public String getApplicantAccountId() {
    return applicantAccountId;
  }

  public String getRecipientAccountId() {
    return recipientAccountId;
  }

  public String getOperatorAccountId() {
    return operatorAccountId;
  }

  public String getPostscript() {
    return postscript;
  }

  public V2NIMFriendAddApplicationStatus getStatus() {
    return status;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean isRead() {
    return read;
  }
}
