/*
 * Callback interface whose methods native code invokes with audio frames: recorded, playout,
 * mixed, per user before mixing, substream, and per stream ID before mixing. The two substream
 * methods start with an upper case O, and implementations must keep those exact names.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public interface LiteSDKAudioFrameObserver {
    @CalledByNative
    void onRecordedFrame(LiteSDKAudioFrame frame);
    @CalledByNative
    void onPlayoutFrame(LiteSDKAudioFrame frame);
    @CalledByNative
    void onMixedAudioFrame(LiteSDKAudioFrame frame);
    @CalledByNative
    void onPlaybackAudioFrameBeforeMixing(long uid, LiteSDKAudioFrame frame, long volume);
    @CalledByNative
    void OnRecordedSubstreamFrame(LiteSDKAudioFrame frame);
    @CalledByNative
    void OnPlaybackSubstreamFrameBeforeMixing(long uid, LiteSDKAudioFrame frame, long volume);
    @CalledByNative
    void onPlaybackPlayStreamingFrameBeforeMixing(String streamId, LiteSDKAudioFrame frame);
}
