/*
 * One shared instance serves as the RTC engine's callback. It passes each onJoinChannel and
 * onDisconnect to the added callbacks in the order they were added.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The RTC engine's callback for the call kit (pass getInstance() to NERtc init): hands the engine's
 * events on to every added NERtcCallbackExTemp.
 */
public final class NERtcCallbackProxyMgr extends AbsNERtcCallbackEx {
  private static final NERtcCallbackProxyMgr INSTANCE = new NERtcCallbackProxyMgr();

  /**
   * Copy-on-write lets a callback add or remove callbacks during dispatch. Each loop walks a
   * snapshot, so such changes apply from the next event.
   */
  private final List<NERtcCallbackExTemp> callbacks = new CopyOnWriteArrayList<>();

  private NERtcCallbackProxyMgr() {}

  public static NERtcCallbackProxyMgr getInstance() {
    return INSTANCE;
  }

  public void addCallback(NERtcCallbackExTemp callback) {
    // Null and duplicate callbacks are ignored, so each callback gets each event once.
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
}
