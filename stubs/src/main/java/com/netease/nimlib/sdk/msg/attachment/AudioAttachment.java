// Stand-in for the IM SDK's AudioAttachment: a voice clip file and its length in milliseconds.
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment extends FileAttachment {
  private long duration;

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  @Override
  public String toJson(boolean send) {
    try {
      return json().put("dur", duration).toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
