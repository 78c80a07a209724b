/*
 * Writes the catcher's info and error lines to logcat, adding the "YXCatcher-" prefix in front of
 * the caller's tag.
 */
package com.netease.yunxin.catcher.extra;

import android.util.Log;

/**
 * The catcher's own log lines, to logcat.
 */
public final class YXCatcherLog {
    private static final String PREFIX = "YXCatcher-";

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
