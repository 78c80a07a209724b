/*
 * Receives direct-call events from the lite link engine and forwards each one to the app's
 * NERtcLinkEngineCallback on the UI thread. NERtcPstnImpl creates the engine with this sink and
 * installs the callback through setLinkCallback after a successful init. Until then, events are
 * only logged. Every handler logs its arguments first and then posts the callback call, putting
 * the code before the message where the callback expects that order.
 */
package com.netease.lava.nertc.pstn;

import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.model.LiteSDKLinkEngineSink;
import com.netease.yunxin.lite.util.ThreadUtils;

public class NERtcLinkSinkWrapper implements LiteSDKLinkEngineSink {
    private static final String TAG = "NERtcLinkSinkWrapper";
    /**
     * Null until setLinkCallback runs; events that arrive while it is null are logged and dropped.
     */
    private NERtcLinkEngineCallback mCallback;

    public void setLinkCallback(NERtcLinkEngineCallback callback){
        this.mCallback = callback;
    }

    @Override
    public void onLinkDirectCallStartCall(final String errorMsg, final int errorCode, final String sessionId) {
        Logging.i(TAG, "onLinkDirectCallStartCall errorMsg: " + errorMsg + ", errorCode : " + errorCode + ", sessionId : "
                + sessionId);
        // Reads the field once into a local, so the null check and the posted lambda use the same
        // callback even if setLinkCallback swaps it in between.
        final NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onDirectStartCall(errorCode, errorMsg));
        }
    }

    @Override
    public void onLinkDirectCallHangUp(final String errorMsg, final int errorCode, final int hangupReason,
                                       final boolean isCallEstablished) {
        Logging.i(TAG,
                "onLinkDirectCallHangUp errorMsg: " + errorMsg + ", errorCode : " + errorCode + ", hangupReason : "
                        + hangupReason + ", isCallEstablished : " + isCallEstablished);
        final NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            // The hangup reason comes first and the establishment flag last, matching the
            // callback's order rather than the sink's.
            ThreadUtils
                    .runOnUiThread(() -> callback.onDirectCallHangupWithReason(hangupReason, errorCode, errorMsg, isCallEstablished));
        }

    }

    @Override
    public void onLinkDirectCallRing(int code) {
        Logging.i(TAG, "onLinkDirectCallRing: " + code);
        final NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onDirectCallRing(code));
        }
    }

    @Override
    public void onLinkDirectCallAccept(int callType, int code) {
        Logging.i(TAG, "onLinkDirectCallAccept callType: " + callType + " ,code: " + code);
        final NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            // notify both accept overloads
            ThreadUtils.runOnUiThread(() -> callback.onDirectCallAccept(code));
            // Posted as a second runnable after the one-argument form, so the UI thread runs the
            // code-only overload first and then this one.
            ThreadUtils.runOnUiThread(() -> callback.onDirectCallAccept(callType, code));
        }
    }

    @Override
    public void onLinkDirectCallDisconnect(String errorMsg, int errorCode) {
        Logging.i(TAG, "onLinkDirectCallDisconnect errorMsg: " + errorMsg + ", errorCode: " + errorCode);
        final NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onDirectCallDisconnectWithError(errorCode, errorMsg));
        }
    }
}
