package com.netease.yunxin.nertc.nertcvideocall.model.impl;

/** RTC engine events a call listens to; override the ones needed. */
public abstract class NERtcCallbackExTemp {

  public void onJoinChannel(int code, long channelId, long elapsed, long uid) {}

  public void onDisconnect(int reason) {}
}
