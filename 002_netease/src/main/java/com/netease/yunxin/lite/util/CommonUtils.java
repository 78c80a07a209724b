package com.netease.yunxin.lite.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Small helpers shared by the engine's Java layer.
 */
public class CommonUtils {

    /** "ClassName@hex" of the object, "null" for null; used to name renderers in logs. */
    public static String getHashCode(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    /** A directory name for the app key (its MD5 in hex), null for an empty key. */
    public static String getAppKeyFileName(String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            return null;
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(appKey.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Registers an app-internal receiver; failures (e.g. a dead context) are ignored. */
    public static void safeRegisterReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (Exception ignored) {
            // The receiver stays unregistered.
        }
    }
}
