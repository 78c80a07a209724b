/*
 * Immutable result holder that pairs an integer code and a message with an optional Throwable and
 * a typed payload. The two shorter constructors delegate to the four-argument one and leave data
 * null; the two-argument form also leaves throwable null. toString prints all four fields.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import androidx.annotation.NonNull;

public class CommonResult<T> {

    public final int code;
    public final Throwable throwable;
    public final String msg;
    public final T data;

    public CommonResult(int code, String msg, Throwable throwable, T data) {
        this.code = code;
        this.msg = msg;
        this.throwable = throwable;
        this.data = data;
    }

    public CommonResult(int code, String msg) {
        this(code, msg, null, null);
    }

    public CommonResult(int code, String msg, Throwable throwable) {
        this(code, msg, throwable, null);
    }

    @NonNull
    @Override
    public String toString() {
        return "CommonResult{"
                + "code=" + code
                + ", throwable=" + throwable
                + ", msg='" + msg + '\''
                + ", data=" + data
                + '}';
    }
}
