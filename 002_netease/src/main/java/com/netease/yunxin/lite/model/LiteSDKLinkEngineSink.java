/*
 * Declares the callbacks that native code invokes to report direct-call link events (call start,
 * hang-up, ringing, acceptance and disconnect), passing call names, status ints, timeouts and SDP
 * text to the implementer.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public interface LiteSDKLinkEngineSink {
    @CalledByNative
    void onLinkDirectCallStartCall(String callName, int isAccept, String sdp);

    @CalledByNative
    void onLinkDirectCallHangUp(String callName, int errCode, int duration, boolean hasCallingConfirm);

    @CalledByNative
    void onLinkDirectCallRing(int timeout);

    @CalledByNative
    void onLinkDirectCallAccept(int timeout, int unused);

    @CalledByNative
    void onLinkDirectCallDisconnect(String callName, int isAccept);

}
