// Stand-in for the IM SDK's MsgPinOption: who pinned a message, when, with what note.
package com.netease.nimlib.sdk.msg.model;

public class MsgPinOption {
  private final String account;
  private final String ext;
  private final long createTime = System.currentTimeMillis();

  public MsgPinOption(String account, String ext) {
    this.account = account;
    this.ext = ext;
  }

  public String getAccount() {
    return account;
  }

  public String getExt() {
    return ext;
  }

  public long getCreateTime() {
    return createTime;
  }
}
