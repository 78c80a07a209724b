package com.netease.lava.api.model;

/**
 * player device.
 */
public interface RTCAudioOutputDevice {

    /**
     * built-in speaker.
     */
    int kAudioOutputDeviceBuiltInSpeaker = 0;

    /**
     * built-in receiver (handset).
     */
    int kAudioOutputDeviceBuiltInReceiver = 1;

    /**
     * wired headphone.
     * <p>
     * [iOS]: after setting this parameter, the client is automatically switched to the wired earpiece instead of the built-in speaker. After the wired headphone is disconnected, the default system device is used.
     * <p>
     * [Android]: setting the value does not take effect immediately. The client automatically uses the wired headsets. If there is no wired headset, the system default device is used.
     */
    int kAudioOutputDeviceHeadphones = 2;

    /**
     * iOS: Bluetooth headset. Android: HFP Bluetooth headset.
     */
    int kAudioOutputDeviceBluetoothHFP = 3;

    /**
     * Bluetooth headset of iOS. It is disabled by Android.
     */
    int kAudioOutputDeviceBluetoothLE = 4;

    /**
     * Bluetooth headset of iOS. It is disabled by Android.
     */
    int kAudioOutputDeviceBluetoothA2DP = 5;
}
