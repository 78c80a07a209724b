/*
 * Engine startup settings. Java code sets the public fields, and native code reads them through
 * the annotated getters, some of which are private.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKConfig {
    /**
     * These getters are private, but native code can still call them, because JNI does not enforce
     * Java access modifiers.
     */
    @CalledByNative
    private String getAppKey() {
        return appKey;
    }

    @CalledByNative
    private String getLogDirPath() {
        return logDirPath;
    }

    @CalledByNative
    private int getLogLevel() {
        return logLevel;
    }

    /**
     * Returns the stored object whatever its type, unlike getEglNativeContext, which looks inside
     * it.
     */
    @CalledByNative
    public Object getEglContext() {
        return eglContext;
    }

    /**
     * Returns the native handle only when eglContext is an EglBase.Context. A null or any other
     * object yields 0, so a zero result means no usable handle.
     */
    @CalledByNative
    public long getEglNativeContext() {
        if (eglContext instanceof EglBase.Context) {
            return ((EglBase.Context) eglContext).getNativeEglContext();
        }
        return 0;
    }

    @CalledByNative
    public LiteSDKServerAddresses getServerAddresses() {
        return serverAddresses;
    }

    @CalledByNative
    public int getAreaCodeType() {
        return areaCodeType;
    }

    public String appKey;
    public String logDirPath;
    public int logLevel = 2;
    /**
     * Typed as Object, so any value can be stored here. Only EglBase.Context instances produce a
     * native handle.
     */
    public Object eglContext;
    public LiteSDKServerAddresses serverAddresses;
    public int areaCodeType = 0;
}
