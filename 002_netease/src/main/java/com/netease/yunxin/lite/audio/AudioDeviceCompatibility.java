/*
 * Keeps the audio source, stream type and audio mode as shared static state that native code reads
 * through the getters and changes through the private setters. Each setter compares its argument
 * with the stored value and, only on a change, sends the full triple with the new value to every
 * observer and logs it before storing. Observers sit in a copy-on-write set, so notification walks
 * a snapshot and registration may run alongside it.
 */
package com.netease.yunxin.lite.audio;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@Keep
public class AudioDeviceCompatibility {
    private static final String TAG = "AudioDeviceCompatibility";

    public interface AudioDeviceCompatibilityObserver {
        void onChanged(int audioSource, int streamType, int audioMode);
    }

    /**
     * These defaults hold until native code calls a setter; assigning the public fields directly
     * skips the setters and sends no notification.
     */
    public static int audioSource = 7;
    public static int streamType = 0;
    public static int audioMode = 3;

    /**
     * Because this is a Set, adding one observer twice keeps a single entry, and notification
     * order is unspecified.
     */
    private static final Set<AudioDeviceCompatibilityObserver> sCompatibilityObservers = new CopyOnWriteArraySet<>();

    public static void addObserver(AudioDeviceCompatibilityObserver observer) {
        sCompatibilityObservers.add(observer);
    }

    public static void removeObserver(AudioDeviceCompatibilityObserver observer) {
        sCompatibilityObservers.remove(observer);
    }

    @CalledByNative
    private static void setAudioSource(int audioSource) {
        // Notification runs before the assignment below, so an observer calling getAudioSource()
        // inside onChanged still sees the old value and gets the new one only from the callback
        // arguments.
        if (audioSource != AudioDeviceCompatibility.audioSource) {
            notifyCompatibilityChange(
                audioSource, AudioDeviceCompatibility.streamType, AudioDeviceCompatibility.audioMode);
        }
        AudioDeviceCompatibility.audioSource = audioSource;
    }

    @CalledByNative
    private static void setStreamType(int streamType) {
        if (streamType != AudioDeviceCompatibility.streamType) {
            notifyCompatibilityChange(
                AudioDeviceCompatibility.audioSource, streamType, AudioDeviceCompatibility.audioMode);
        }
        AudioDeviceCompatibility.streamType = streamType;
    }

    @CalledByNative
    private static void setAudioMode(int audioMode) {
        if (audioMode != AudioDeviceCompatibility.audioMode) {
            notifyCompatibilityChange(
                AudioDeviceCompatibility.audioSource, AudioDeviceCompatibility.streamType, audioMode);
        }
        AudioDeviceCompatibility.audioMode = audioMode;
    }

    @CalledByNative
    public static int getAudioSource() {
        return audioSource;
    }

    @CalledByNative
    public static int getStreamType() {
        return streamType;
    }

    @CalledByNative
    public static int getAudioMode() {
        return audioMode;
    }

    /**
     * Passes the given triple as is without storing it; the log call runs after every observer
     * returns, so an exception from one observer also skips the rest and the log.
     */
    public static void notifyCompatibilityChange(int audioSource, int streamType, int audioMode) {
        for (AudioDeviceCompatibilityObserver observer : sCompatibilityObservers) {
            observer.onChanged(audioSource, streamType, audioMode);
        }
        AudioDeviceUtils.logAudioProfile(TAG, audioMode, streamType, audioSource);
    }
}
