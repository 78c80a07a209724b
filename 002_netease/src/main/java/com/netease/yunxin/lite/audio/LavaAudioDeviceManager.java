package com.netease.yunxin.lite.audio;

import java.util.Set;

/**
 * The engine's audio device manager; here only the events it reports to its listener.
 */
public class LavaAudioDeviceManager {

    /** Audio route, volume and mode changes. */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(int selectedAudioDevice, Set<Integer> availableAudioDevices, boolean hasExternalMic);

        void onVolumeChange(int volume, int maxVolume);

        void onAudioModeChange(int mode);
    }
}
