package com.netease.lava.nertc.foreground;

/**
 * Checks that the foreground keep-alive may run for an app key; the answer goes to the callback from
 * a worker thread. Stand-in: the check is the engine maker's licence service, which can't be had
 * here, so it always refuses (the keep-alive stops itself, as on a failed check).
 */
public class Authenticate {

    public interface AuthenticateCallback {
        void result(boolean val);
    }

    private volatile AuthenticateCallback callback;

    private Authenticate(AuthenticateCallback callback) {
        this.callback = callback;
    }

    public static Authenticate getInstance(String appKey, AuthenticateCallback callback) {
        return new Authenticate(callback);
    }

    public void start() {
        new Thread(() -> {
            AuthenticateCallback cb = callback;
            if (cb != null) {
                cb.result(false);
            }
        }, "nertc-auth").start();
    }

    public void release() {
        callback = null;
    }
}
