/*
 * Java handle for a native link engine, obtained from LiteEngineCenter.createLinkEngine. It
 * follows LiteEngine's pattern: a private native-only constructor stores an engine pointer and a
 * sink pointer, and private accessors let native code read and replace them. Native code can also
 * fetch both sides of one read-write lock. Its public native calls cover setup and teardown,
 * starting and hanging up a direct call, reporting API events and session config.
 */
package com.netease.yunxin.lite;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.pstn.LinkEngineDirectCallParam;
import com.netease.yunxin.lite.model.pstn.LinkEngineParameter;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LiteLinkEngine {

    /**
     * Same lock pattern as LiteEngine: one final lock whose write side excludes all holders of its
     * read side.
     */
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    @CalledByNative
    private LiteLinkEngine(final long nativeHandle,final long sinkNativeHandle){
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

    public native int initialize(LinkEngineParameter liteSDKEngineParameter);

    public native int unInitialize();

    // directCall
    public native int directCallStartCall(LinkEngineDirectCallParam param, LiteSDKSessionInfo enterInfo);

    /**
     * Hangs up the call identified by the session info object, the same type that
     * directCallStartCall takes.
     */
    public native int directCallHangup(LiteSDKSessionInfo sessionInfo);

    // api event
    public native int reportApiEvent(String event, int type, String param);

    /**
     * Takes the same LiteSDKSessionInfo type used by the direct-call methods.
     */
    public native int setSessionConfig(LiteSDKSessionInfo info);

    /**
     * Both pointers start from the constructor and change only through the native-only setters
     * above.
     */
    private long mNativeHandle;
    private long mSinkNativeHandle;
}
