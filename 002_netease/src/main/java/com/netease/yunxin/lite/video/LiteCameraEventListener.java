/*
 * Relays camera lifecycle events from the capturer to native code: opening, first frame, errors,
 * disconnects, freezes, reopen attempts, format requests and closing. Native code creates the
 * listener without a handle and then supplies one through setNativeHandle. Until that happens the
 * handle is zero, and callbacks pass zero. Each callback holds the read lock while it calls native
 * code, and setNativeHandle takes the write lock, so the handle cannot change while a callback is
 * in progress.
 */
package com.netease.yunxin.lite.video;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
public class LiteCameraEventListener implements CameraVideoCapturer.CameraEventsHandler {
    private final ReadWriteLock mNativeHandleLock = new ReentrantReadWriteLock();
    /**
     * Stays at zero until native code calls setNativeHandle, because the constructor takes no
     * handle.
     */
    private long mNativeHandle = 0;

    @CalledByNative
    private LiteCameraEventListener() {
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.CameraEventsHandler
    public void onCameraError(String error, int operation, boolean isReleaseResult) {
        // Calls the native overload of the same name; the extra leading long selects that overload
        // and carries the handle.
        this.mNativeHandleLock.readLock().lock();
        onCameraError(this.mNativeHandle, error, operation, isReleaseResult);
        this.mNativeHandleLock.readLock().unlock();
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.CameraEventsHandler
    public void onCameraDisconnected(boolean status) {
        // The status flag is passed on unchanged, and its meaning is left to native code.
        this.mNativeHandleLock.readLock().lock();
        onCameraDisconnected(this.mNativeHandle, status);
        this.mNativeHandleLock.readLock().unlock();
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.CameraEventsHandler
    public void onCameraFreezed(String error) {
        // The error text goes to native code as given, null included.
        this.mNativeHandleLock.readLock().lock();
        onCameraFreezed(this.mNativeHandle, error);
        this.mNativeHandleLock.readLock().unlock();
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.CameraEventsHandler
    public void onCameraOpening(String camanme) {
        // The camera name is forwarded under its existing parameter name, camanme.
        this.mNativeHandleLock.readLock().lock();
        onCameraOpening(this.mNativeHandle, camanme);
        this.mNativeHandleLock.readLock().unlock();
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.CameraEventsHandler
    public void onFirstFrameAvailable() {
        // Carries no arguments beyond the handle.
        this.mNativeHandleLock.readLock().lock();
        onFirstFrameAvailable(this.mNativeHandle);
        this.mNativeHandleLock.readLock().unlock();
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.CameraEventsHandler
    public void onCameraClosed() {
        // Uses the same read-lock pattern as the other callbacks, so closing is reported with
        // whichever handle is current.
        this.mNativeHandleLock.readLock().lock();
        onCameraClosed(this.mNativeHandle);
        this.mNativeHandleLock.readLock().unlock();
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.CameraEventsHandler
    public void onCameraFormatsInrequired(String deviceName, String vendorID, String productID, String deviceType) {
        // All four device strings are forwarded unchanged and in the same order, and nothing here
        // parses or validates them.
        this.mNativeHandleLock.readLock().lock();
        onCameraFormatsInrequired(this.mNativeHandle, deviceName, vendorID, productID, deviceType);
        this.mNativeHandleLock.readLock().unlock();
    }

    @Override // com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer.CameraEventsHandler
    public void onCameraReOpen(int retryCount) {
        // The retry count is passed through as given, with no range check on this side.
        this.mNativeHandleLock.readLock().lock();
        onCameraReOpen(this.mNativeHandle, retryCount);
        this.mNativeHandleLock.readLock().unlock();
    }

    @CalledByNative
    private void setNativeHandle(long nativehandle) {
        // The write lock blocks until running callbacks release their read locks, and it holds off
        // new callbacks until the new handle is stored.
        this.mNativeHandleLock.writeLock().lock();
        this.mNativeHandle = nativehandle;
        this.mNativeHandleLock.writeLock().unlock();
    }

    /**
     * Native counterparts of the callbacks above; each takes the handle first, then the callback's
     * own arguments in the same order.
     */
    private native void onCameraError(long nativeHandle, String error, int operation, boolean isReleaseResult);

    private native void onCameraFormatsInrequired(long nativeHandle, String deviceName, String vendorID, String productID, String deviceType);

    private native void onCameraReOpen(long nativeHandle, int retryCount);

    private native void onCameraDisconnected(long nativeHandle, boolean status);

    private native void onCameraFreezed(long nativeHandle, String error);

    private native void onCameraOpening(long nativeHandle, String camanme);

    private native void onFirstFrameAvailable(long nativeHandle);

    private native void onCameraClosed(long nativeHandle);
}
