package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.lava.nertc.sdk.NERtcEx;

/**
 * The default extension: joins and leaves through the RTC engine, which must have been initialised
 * (its callback being NERtcCallbackProxyMgr, so the call hears the engine's events).
 */
public class NERtcCallExtension extends CallExtension {

  @Override
  public int toJoinChannel(String token, String channelName, long uid) {
    return NERtcEx.getInstance().joinChannel(token, channelName, uid);
  }

  @Override
  public int toLeaveChannel() {
    return NERtcEx.getInstance().leaveChannel();
  }
}
