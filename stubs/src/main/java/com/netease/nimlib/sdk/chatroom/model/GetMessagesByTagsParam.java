// Stand-in for the IM SDK's GetMessagesByTagsParam: a chatroom history query for the messages sent
// by members with any of the tags, within a time range (0: open), oldest first unless reversed.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import java.util.List;

public class GetMessagesByTagsParam {
  private final long roomId;
  private final List<String> tags;
  private int limit = 100;
  private List<MsgTypeEnum> types;
  private long fromTime;
  private long toTime;
  private boolean reverse;

  public GetMessagesByTagsParam(long roomId, List<String> tags) {
    this.roomId = roomId;
    this.tags = tags;
  }

  public long getRoomId() {
    return roomId;
  }

  public List<String> getTags() {
    return tags;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public List<MsgTypeEnum> getTypes() {
    return types;
  }

  public void setTypes(List<MsgTypeEnum> types) {
    this.types = types;
  }

  public long getFromTime() {
    return fromTime;
  }

  public void setFromTime(long fromTime) {
    this.fromTime = fromTime;
  }

  public long getToTime() {
    return toTime;
  }

  public void setToTime(long toTime) {
    this.toTime = toTime;
  }

  public boolean getReverse() {
    return reverse;
  }

  public void setReverse(boolean reverse) {
    this.reverse = reverse;
  }
}
