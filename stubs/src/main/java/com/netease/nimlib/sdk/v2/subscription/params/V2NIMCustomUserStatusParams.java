// Stand-in for the IM SDK's V2NIMCustomUserStatusParams: a custom status to publish (type from 10000)
package com.netease.nimlib.sdk.v2.subscription.params;

public class V2NIMCustomUserStatusParams {
  private int statusType;
  private long duration;
  private String extension;

  public int getStatusType() {
    return statusType;
  }

  public void setStatusType(int statusType) {
    this.statusType = statusType;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }
}
