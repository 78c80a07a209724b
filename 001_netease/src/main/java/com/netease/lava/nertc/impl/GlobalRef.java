/*
 * Process-wide static state. init sets the application context and app key. Volatile ids, OS type
 * and the negative-uid flag are shared across threads without locking, beside fixed SDK type and
 * version strings.
 */
package com.netease.lava.nertc.impl;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 全局变量存储
 *
 */

public class GlobalRef {
    // context
    @SuppressLint("StaticFieldLeak")
    public static Context applicationContext;

    public static volatile String appKey;
    public static volatile long localUid;
    public static volatile long channelId;
    public static volatile int osType = 1;
    public static volatile boolean enableNegativeUid = false;

    public static final String SDK_TYPE = "nrtc2";
    public static final String SDK_VERSION = "4.2.205";

    /**
     * Keeps the application context rather than the given one, so no short-lived context is held
     * in a static field. Call it before anything reads appKey or applicationContext.
     */
    public static void init(Context context, String appKey) {
        applicationContext = context.getApplicationContext();
        GlobalRef.appKey = appKey;
    }
}
