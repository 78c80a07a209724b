/*
 * Sends SDK log lines at android.util.Log levels, with info at INFO and d at DEBUG, to whatever
 * callback setLogCallback last stored. Setting null sends them to logcat again.
 */
package com.netease.yunxin.nos.extra;

import android.util.Log;

import com.netease.yunxin.nos.sdk.NosComponent;

/**
 * The SDK's log lines: to the component's log callback, or to logcat without one.
 */
public final class NosLog {

    private static NosComponent.LogCallback logCallback;

    public static void setLogCallback(NosComponent.LogCallback callback) {
        logCallback = callback;
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    private static void log(int level, String tag, String msg) {
        // The field is read once into a local, so a callback cleared between the check and the
        // call cannot be invoked as null.
        NosComponent.LogCallback callback = logCallback;
        if (callback != null) {
            callback.log(level, tag, msg);
        } else {
            Log.println(level, tag, msg);
        }
    }
}
