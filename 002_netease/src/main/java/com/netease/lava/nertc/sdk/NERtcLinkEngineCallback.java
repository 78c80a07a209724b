/*
 * Callback interface for direct calls, with one method per call stage that reports a result or
 * reason code. onDirectCallAccept is overloaded: one form takes a reasonCode, the other a global
 * busy status and reason.
 */
package com.netease.lava.nertc.sdk;

/**
 * NERtcLinkEngine 的回调。
 */
public interface NERtcLinkEngineCallback {
    void onDirectStartCall(int result, String callId);
    void onDirectCallRing(int reasonCode);
    void onDirectCallAccept(int reasonCode);
    void onDirectCallHangupWithReason(int reasonCode, int globalBusyReason, String callId, boolean isGlobalBusy);
    void onDirectCallAccept(int GlobalBusyStatus, int globalBusyReason);
    void onDirectCallDisconnectWithError(int hangupEvent, String info);
}
