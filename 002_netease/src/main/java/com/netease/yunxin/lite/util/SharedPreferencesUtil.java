/*
 * Process-wide singleton wrapping one private SharedPreferences file for typed string, int and
 * boolean reads and writes under the key constants declared here. The preferences object is opened
 * lazily by the first get or save call, using whatever context that call passes.
 */
package com.netease.yunxin.lite.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    public static final String NETEASE_YUNXIN_NERTC_PREFER = "com_netease_yunxin_nertc_prefer";

    public static final String KEY_IS_EMULATOR = "is_emulator";
    public static final String KEY_COMPAT_DEVICE_NAME = "compat_device_name";

    public static final String KEY_DEVICE_ID = "device_id";

    public static final String KEY_HTTP_DNS = "KEY_HTTP_DNS";
    public static final String KEY_HTTP_ZERO_RTT = "KEY_HTTP_ZERO_RTT";
    public static final String KEY_CHANNEL_RACING_LIMIT = "KEY_CHANNEL_RACING_LIMIT";


    /**
     * The holder class delays building the singleton until getInstance first runs, relying on
     * class initialization for one-time construction.
     */
    private static class InstanceHolder {
        private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();
    }

    public static SharedPreferencesUtil getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SharedPreferencesUtil() {
    }

    private SharedPreferences sharedPreferences;

    /**
     * Once the preferences are open, later contexts are ignored; the first call needs a non-null
     * context or it throws.
     */
    private void checkPreferences(Context context) {
        if (sharedPreferences != null)
            return;
        sharedPreferences = context.getSharedPreferences(NETEASE_YUNXIN_NERTC_PREFER,
                Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defautlValue) {
        checkPreferences(context);
        return sharedPreferences.getString(key, defautlValue);
    }

    public void saveString(Context context, String key, String value) {
        checkPreferences(context);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the value while the disk write may still be pending.
        sharedPreferences
                .edit()
                .putString(key, value)
                .apply();
    }

    public int getInt(Context context, String key, int defautlValue) {
        checkPreferences(context);
        return sharedPreferences.getInt(key, defautlValue);
    }

    public void saveInt(Context context, String key, int value) {
        checkPreferences(context);
        sharedPreferences
                .edit()
                .putInt(key, value)
                .apply();
    }

    public boolean getBoolean(Context context, String key, boolean defautlValue) {
        checkPreferences(context);
        return sharedPreferences.getBoolean(key, defautlValue);
    }

    public void saveBoolean(Context context, String key, boolean value) {
        checkPreferences(context);
        sharedPreferences
                .edit()
                .putBoolean(key, value)
                .apply();
    }
}
