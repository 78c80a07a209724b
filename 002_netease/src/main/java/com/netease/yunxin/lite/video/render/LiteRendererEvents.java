/*
 * Forwards renderer callbacks to native code, passing each one the native handle given at
 * construction. Native code creates the object and later calls release. A read-write lock guards
 * the handle. Each callback holds the read lock for the whole native call, and release takes the
 * write lock to zero the handle. Release therefore waits until in-flight callbacks return, and any
 * callback that arrives afterwards passes 0.
 */
package com.netease.yunxin.lite.video.render;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
class LiteRendererEvents implements RendererCommon.RendererEvents {
    /**
     * Native-side pointer value. Zero after release, so the native callbacks must treat 0 as
     * detached.
     */
    private long mNativeHandler;
    private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();

    @CalledByNative
    private LiteRendererEvents(long nativeHandler) {
        this.mNativeHandler = nativeHandler;
    }

    @CalledByNative
    private void release() {
        // The write lock excludes all readers, so no native callback can still be running with the
        // old handle once this assignment completes.
        mLock.writeLock().lock();
        mNativeHandler = 0;
        mLock.writeLock().unlock();
    }

    @Override
    public void onFirstFrameRendered() {
        // A read lock lets several callbacks from different threads run at once while still
        // blocking release.
        mLock.readLock().lock();
        onFirstFrameRendered(mNativeHandler);
        mLock.readLock().unlock();
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        mLock.readLock().lock();
        onFrameResolutionChanged(mNativeHandler, videoWidth, videoHeight, rotation);
        mLock.readLock().unlock();
    }

    @Override
    public void onReceivedFps(int fps) {
        mLock.readLock().lock();
        onReceivedFps(mNativeHandler, fps);
        mLock.readLock().unlock();
    }

    @Override
    public void onRendererFps(int fps) {
        mLock.readLock().lock();
        onRendererFps(mNativeHandler, fps);
        mLock.readLock().unlock();
    }

    @Override
    public void onRenderError(String message) {
        mLock.readLock().lock();
        onRenderError(mNativeHandler, message);
        mLock.readLock().unlock();
    }

    private native void onFirstFrameRendered(long nativeHandler);
    private native void onFrameResolutionChanged(long nativeHandler, int videoWidth, int videoHeight, int rotation);
    private native void onReceivedFps(long nativeHandler, int fps);
    private native void onRendererFps(long nativeHandler, int fps);
    private native void onRenderError(long nativeHandler, String message);
}
