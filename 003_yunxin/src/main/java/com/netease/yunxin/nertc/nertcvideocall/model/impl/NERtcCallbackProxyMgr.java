package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The RTC engine's callback for the call kit (pass getInstance() to NERtc init): hands the engine's
 * events on to every added NERtcCallbackExTemp.
 */
public final class NERtcCallbackProxyMgr implements NERtcCallback {
  private static final NERtcCallbackProxyMgr INSTANCE = new NERtcCallbackProxyMgr();

  private final List<NERtcCallbackExTemp> callbacks = new CopyOnWriteArrayList<>();

  private NERtcCallbackProxyMgr() {}

  public static NERtcCallbackProxyMgr getInstance() {
    return INSTANCE;
  }

  public void addCallback(NERtcCallbackExTemp callback) {
    if (callback != null && !callbacks.contains(callback)) {
      callbacks.add(callback);
    }
  }

  public void removeCallback(NERtcCallbackExTemp callback) {
    callbacks.remove(callback);
  }

  @Override
  public void onJoinChannel(int resultCode, long channelId, long elapsed, long uid) {
    for (NERtcCallbackExTemp callback : callbacks) {
      callback.onJoinChannel(resultCode, channelId, elapsed, uid);
    }
  }

  @Override
  public void onDisconnect(int reason) {
    for (NERtcCallbackExTemp callback : callbacks) {
      callback.onDisconnect(reason);
    }
  }

  @Override
  public void onLeaveChannel(int reason) {}

  @Override
  public void onUserJoined(long userId) {}

  @Override
  public void onUserJoined(long userId, NERtcUserJoinExtraInfo extraInfo) {}

  @Override
  public void onUserLeave(long userId, int reason) {}

  @Override
  public void onUserLeave(long userId, int reason, NERtcUserLeaveExtraInfo extraInfo) {}

  @Override
  public void onUserAudioStart(long userId) {}

  @Override
  public void onUserAudioStop(long userId) {}

  @Override
  public void onUserVideoStart(long userId, int maxProfile) {}

  @Override
  public void onUserVideoStop(long userId) {}

  @Override
  public void onClientRoleChange(int oldRole, int newRole) {}
}
