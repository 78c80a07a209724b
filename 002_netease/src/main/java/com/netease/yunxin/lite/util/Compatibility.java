/*
 * Each method compares the running SDK_INT with one API level and returns true on that level and
 * every later one.
 */
package com.netease.yunxin.lite.util;

import android.os.Build;

/**
 * Android version checks.
 */
public class Compatibility {
    public static boolean runningOnJellyBeanMR2OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean runningOnLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean runningOnQOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
