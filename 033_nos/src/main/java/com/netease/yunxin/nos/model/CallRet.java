package com.netease.yunxin.nos.model;

/**
 * The outcome of one upload: the caller's tag, a code (200 on success) and a message (the
 * server's request id on success).
 */
public class CallRet {
    public final Object tag;
    public final int code;
    public final String message;

    public CallRet(Object tag, int code, String message) {
        this.tag = tag;
        this.code = code;
        this.message = message;
    }
}
