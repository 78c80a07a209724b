/*
 * Integer codes for channel media relay: four states from idle to failure, and events from
 * disconnect to per-stream send success, with failure set apart at 100. State and event values
 * overlap at 0–3.
 */
package com.netease.lava.nertc.impl;

public interface MediaRelayConnectionState {

    // Relay states
    int NERtcChannelMediaRelayStateIdle = 0;
    int NERtcChannelMediaRelayStateConnecting = 1;
    int NERtcChannelMediaRelayStateRunning = 2;
    int NERtcChannelMediaRelayStateFailure = 3;
    // Relay events
    int NERtcChannelMediaRelayEventDisconnect = 0;
    int NERtcChannelMediaRelayEventConnecting = 1;
    int NERtcChannelMediaRelayEventConnected = 2;
    int NERtcChannelMediaRelayEventVideoSentToDestChannelSuccess = 3;
    int NERtcChannelMediaRelayEventAudioSentToDestChannelSuccess = 4;
    int NERtcChannelMediaRelayEventOtherStreamSentToDestChannelSuccess = 5;
    int NERtcChannelMediaRelayEventFailure = 100;
}
