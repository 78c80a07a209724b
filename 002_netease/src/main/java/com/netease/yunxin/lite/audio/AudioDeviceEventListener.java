/*
 * Forwards audio manager events for device change, volume and audio mode to a native object
 * identified by a long handle given at construction. Each callback reads the handle under the read
 * lock and calls the matching native method, while setNativeHandle replaces it under the write
 * lock, so a replacement waits for callbacks already in progress.
 */
package com.netease.yunxin.lite.audio;

import android.support.annotation.GuardedBy;

import com.netease.lava.webrtc.CalledByNative;

import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AudioDeviceEventListener implements LavaAudioDeviceManager.AudioManagerEvents {
    private final ReadWriteLock mNativeHandleLock = new ReentrantReadWriteLock();
    private long mNativeHandle = 0;

    @CalledByNative
    private AudioDeviceEventListener(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Override
    @GuardedBy(value = "mNativeHandleLock")
    public void onAudioDeviceChanged(
            int selectedAudioDevice, Set<Integer> availableAudioDevices, boolean hasExternalMic) {
        mNativeHandleLock.readLock().lock();
        // availableAudioDevices is dropped here; only the selected device and the external-mic
        // flag reach native code.
        onAudioDeviceChanged(mNativeHandle, selectedAudioDevice, hasExternalMic);
        mNativeHandleLock.readLock().unlock();
    }

    @Override
    public void onVolumeChange(int volume, int maxVolume) {
        mNativeHandleLock.readLock().lock();
        onVolumeChange(mNativeHandle, volume, maxVolume);
        mNativeHandleLock.readLock().unlock();
    }

    @Override
    public void onAudioModeChange(int mode) {
        mNativeHandleLock.readLock().lock();
        onAudioModeChange(mNativeHandle, mode);
        mNativeHandleLock.readLock().unlock();
    }

    @CalledByNative
    private void setNativeHandle(long nativeHandle) {
        // The write lock makes the handle change only while no callback holds the read lock.
        mNativeHandleLock.writeLock().lock();
        mNativeHandle = nativeHandle;
        mNativeHandleLock.writeLock().unlock();
    }

    private native void onAudioDeviceChanged(
            long nativeHandle, int selectedAudioDevice, boolean hasExternalMic);
    private native void onVolumeChange(long nativeHandle, int volume, int maxVolume);
    private native void onAudioModeChange(long nativeHandle, int mode);
}
