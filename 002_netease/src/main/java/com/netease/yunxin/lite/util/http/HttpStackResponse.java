/*
 * Carries the outcome of an HTTP request in public fields, which native code reads back through
 * the getters marked as called by native.
 */
package com.netease.yunxin.lite.util.http;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class HttpStackResponse {

    public int code;
    public long lastModified;
    /**
     * The header fields are kept as one string rather than a map, and getHeaderFields returns that
     * string unchanged.
     */
    public String headers;
    /**
     * Starts as an empty array, so getResult gives back a zero-length body until another array is
     * assigned.
     */
    public byte[] result = new byte[0];

    public String toString() {
        return "code:" + this.code + ", res:" + this.result;
    }

    @Keep
    @CalledByNative
    public int getCode() {
        return this.code;
    }

    @Keep
    @CalledByNative
    public long getLastModified() {
        return this.lastModified;
    }

    @Keep
    @CalledByNative
    public byte[] getResult() {
        return this.result;
    }

    @Keep
    @CalledByNative
    public String getHeaderFields() {
        return this.headers;
    }
}
