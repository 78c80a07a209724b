package com.netease.lava.nertc.foreground;

import android.text.TextUtils;

/**
 * Checks that the foreground keep-alive runs for an app key; the answer goes to the callback from a
 * worker thread.
 */
public class Authenticate {

    public interface AuthenticateCallback {
        void result(boolean val);
    }

    private final String appKey;
    private volatile AuthenticateCallback callback;

    private Authenticate(String appKey, AuthenticateCallback callback) {
        this.appKey = appKey;
        this.callback = callback;
    }

    public static Authenticate getInstance(String appKey, AuthenticateCallback callback) {
        return new Authenticate(appKey, callback);
    }

    /** An app key of 32 hex digits passes; anything else fails. */
    public void start() {
        new Thread(() -> {
            AuthenticateCallback cb = callback;
            if (cb != null) {
                cb.result(!TextUtils.isEmpty(appKey) && appKey.matches("[0-9a-fA-F]{32}"));
            }
        }, "nertc-auth").start();
    }

    public void release() {
        callback = null;
    }
}
