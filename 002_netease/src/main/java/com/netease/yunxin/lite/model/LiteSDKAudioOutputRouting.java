/*
 * Audio output routes as ints: 0 is the default, and 1 to 4 are headset, earpiece, loudspeaker and
 * Bluetooth.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioOutputRouting {
    // audio output routing
    int kLiteSDKAudioOutputRoutingDefault      = 0;
    int kLiteSDKAudioOutputRoutingHeadset      = 1;
    int kLiteSDKAudioOutputRoutingEarpiece     = 2;
    int kLiteSDKAudioOutputRoutingLoudspeaker  = 3;
    int kLiteSDKAudioOutputRoutingBluetooth    = 4;
}
