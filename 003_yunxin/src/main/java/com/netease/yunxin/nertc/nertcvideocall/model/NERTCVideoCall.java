package com.netease.yunxin.nertc.nertcvideocall.model;

/**
 * The one-to-one call. Its engine is not part of this kit, so only its state is kept here: 0 idle,
 * 1 invited, 2 calling out, 3 in the call. The group call treats any state but idle as busy.
 */
public final class NERTCVideoCall {
  private static final NERTCVideoCall INSTANCE = new NERTCVideoCall();

  private int currentState = 0;

  private NERTCVideoCall() {}

  public static NERTCVideoCall sharedInstance() {
    return INSTANCE;
  }

  public int getCurrentState() {
    return currentState;
  }
}
