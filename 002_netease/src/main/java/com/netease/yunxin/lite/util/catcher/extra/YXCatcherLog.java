/*
 * Thin wrappers over android.util.Log, at info and error level, that prefix every tag with a fixed
 * crash-SDK string.
 */
package com.netease.yunxin.lite.util.catcher.extra;

import android.util.Log;

public class YXCatcherLog {

    private static final String TAG_PREFIX = "YX_Crash_SDK_";

    public static void i(String tag, String content) {
        Log.i(TAG_PREFIX + tag, content);
    }
    public static void e(String tag, String content) {
        Log.e(TAG_PREFIX + tag, content);
    }
}
