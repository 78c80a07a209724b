// Stand-in for the IM SDK's DeleteTypeEnum: which copies of a conversation a delete removes.
package com.netease.nimlib.sdk.msg.constant;

public enum DeleteTypeEnum {
  LOCAL(0),
  REMOTE(1),
  LOCAL_AND_REMOTE(2);

  private final int value;

  DeleteTypeEnum(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
