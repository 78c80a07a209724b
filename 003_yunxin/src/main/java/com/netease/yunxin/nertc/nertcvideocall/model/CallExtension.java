package com.netease.yunxin.nertc.nertcvideocall.model;

/**
 * How a call joins and leaves its RTC channel, with hooks around the call's steps. The hooks do
 * nothing unless overridden.
 */
public abstract class CallExtension {

  /** Joins the RTC channel; 0 is success, any other value an error code. */
  public abstract int toJoinChannel(String token, String channelName, long uid);

  public abstract int toLeaveChannel();

  public void doCallOutAction() {}

  public void doReceiveCallAction() {}

  public void doResetCallStateAction() {}

  public void beforeJoinChannel() {}

  public void afterJoinChannel() {}

  public void beforeLeaveChannel() {}

  public void afterLeaveChannel() {}
}
