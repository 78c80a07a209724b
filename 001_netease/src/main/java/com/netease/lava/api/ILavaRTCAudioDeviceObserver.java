/*
 * Declares the listener for audio-route events: mode changes, per-channel volume, and the chosen
 * device together with the set of available devices, all coded with the AudioDevice integers.
 */
package com.netease.lava.api;

import java.util.Set;

public interface ILavaRTCAudioDeviceObserver {

    interface AudioDevice {
        int NONE = -1;

        int SPEAKER_PHONE = 0;
        int WIRED_HEADSET = 1;
        int EARPIECE = 2;
        int BLUETOOTH = 3;
    }

    void onAudioModeChange(int mode);

    void onVolumeChange(int channelType, int percentage);

    void onAudioDeviceChanged(int selectDevice, Set<Integer> availableDevices, boolean isSettingModeChange);
}
