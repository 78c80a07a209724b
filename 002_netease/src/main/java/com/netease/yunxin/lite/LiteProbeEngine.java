/*
 * Java handle for a native probe engine, obtained from LiteEngineCenter.createProbeEngine. It uses
 * the same shape as LiteEngine: a private native-only constructor storing engine and sink
 * pointers, accessors for native code, and one shared read-write lock. Its public native calls
 * cover setup, starting and stopping a probe, reporting API events and reading connection state.
 */
package com.netease.yunxin.lite;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKProbeConfig;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LiteProbeEngine {
    /**
     * Single final lock; getWriteLock and getReadLock return its two sides to native code.
     */
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    @CalledByNative
    private LiteProbeEngine(final long nativeHandle,final long sinkNativeHandle){
        mNativeHandle=nativeHandle;
        mSinkNativeHandle=sinkNativeHandle;
    }

    @CalledByNative
    private long getNativeHandle(){return mNativeHandle;}

    @CalledByNative
    private void setNativeHandle(final long nativeHandle){ mNativeHandle=nativeHandle; }

    @CalledByNative
    private long getSinkNativeHandle(){return mSinkNativeHandle;}

    @CalledByNative
    private void setSinkNativeHandle(final long sinkNativeHandle){mSinkNativeHandle=sinkNativeHandle;}

    @CalledByNative
    private Lock getWriteLock(){return mReadWriteLock.writeLock();}

    @CalledByNative
    private Lock getReadLock(){return mReadWriteLock.readLock();}

    public native int initialize(final LiteSDKEngineParameter liteSDKEngineParameter);

    public native int unInitialize();

    /**
     * The probe is described by a LiteSDKProbeConfig object; stopProbe takes no arguments.
     */
    public native int startProbe(LiteSDKProbeConfig config);

    public native int stopProbe();

    public native int reportProbeApiEvent(final String event, int type, final String param);

    /**
     * Returns an int state straight from native code, like LiteEngine.getConnectionState.
     */
    public native int getConnectionState();

    private long mNativeHandle;
    private long mSinkNativeHandle;
}
