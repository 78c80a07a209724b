/*
 * Keeps one upload host per bucket in the private "nos_lbs" preferences file, keyed by bucket
 * name. NosLinkLbs reads it before an LBS query, saves each host it gets, and clears all hosts in
 * init.
 */
package com.netease.yunxin.nos.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The upload host the LBS named last, kept in shared preferences per bucket.
 */
public final class NosLbsStorage {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("nos_lbs", Context.MODE_PRIVATE);
    }

    static String getUploadHost(Context context, String bucket) {
        // Null when nothing is stored, which makes NosLinkLbs query the LBS.
        return preferences(context).getString(bucket, null);
    }

    static void saveUploadHost(Context context, String bucket, String host) {
        preferences(context).edit().putString(bucket, host).apply();
    }

    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }
}
