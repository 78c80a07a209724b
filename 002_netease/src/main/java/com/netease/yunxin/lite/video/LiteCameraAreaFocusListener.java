/*
 * Forwards camera focus and exposure area changes from the capturer to native code, with the
 * native handle as the first argument of each call. Native code builds the listener with a handle
 * and may replace it later through setNativeHandle. A read-write lock lets callbacks read the
 * handle at the same time, while a handle change waits until they finish. A null rectangle is
 * reported as all-zero coordinates.
 */
package com.netease.yunxin.lite.video;

import android.graphics.Rect;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
public class LiteCameraAreaFocusListener implements CameraVideoCapturer.AreaFocusCallback {
    private final ReadWriteLock mNativeHandleLock = new ReentrantReadWriteLock();
    /**
     * Opaque value that is passed back as the first argument of every native call; this class does
     * not interpret it.
     */
    private long mNativeHandle = 0;

    @CalledByNative
    private LiteCameraAreaFocusListener(long nativehandle) {
        this.mNativeHandle = nativehandle;
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.AreaFocusCallback
    public void focusArea(Rect focusRect) {
        // Takes the read lock, so several callbacks can run at once while setNativeHandle stays
        // blocked until they release it.
        this.mNativeHandleLock.readLock().lock();
        if (focusRect != null) {
            onCameraFocusChanged(this.mNativeHandle, focusRect.left, focusRect.top, focusRect.right, focusRect.bottom);
        } else {
            // A null rectangle still produces a native call, with left, top, right and bottom all
            // 0.
            onCameraFocusChanged(this.mNativeHandle, 0, 0, 0, 0);
        }
        this.mNativeHandleLock.readLock().unlock();
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.AreaFocusCallback
    public void exposureArea(Rect exposureRect) {
        this.mNativeHandleLock.readLock().lock();
        if (exposureRect != null) {
            onCameraExposureChanged(this.mNativeHandle, exposureRect.left, exposureRect.top, exposureRect.right, exposureRect.bottom);
        } else {
            onCameraExposureChanged(this.mNativeHandle, 0, 0, 0, 0);
        }
        this.mNativeHandleLock.readLock().unlock();
    }

    @CalledByNative
    private void setNativeHandle(long nativehandle) {
        // The write lock waits for callbacks already running, so no callback sees the handle
        // change part way through.
        this.mNativeHandleLock.writeLock().lock();
        this.mNativeHandle = nativehandle;
        this.mNativeHandleLock.writeLock().unlock();
    }

    private native void onCameraFocusChanged(long nativeHandle, int left, int top, int right, int bottom);

    private native void onCameraExposureChanged(long nativeHandle, int left, int top, int right, int bottom);
}
