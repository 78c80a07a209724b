/*
 * Decides emulator use from fixed build properties only: a fingerprint starting with "generic" or
 * containing "emulator", hardware named "goldfish" or "ranchu", or one of two model substrings.
 * One shared instance serves every caller.
 */
package com.netease.yunxin.lite.util.emulator;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs in an emulator, from the build fingerprint and hardware names.
 */
public class EmulatorCheckUtil {
    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public boolean checkIsRunningInEmulator(Context context) {
        // String.valueOf turns a null field into "null", so the lower-casing cannot throw; MODEL
        // is matched case-sensitively.
        String fingerprint = String.valueOf(Build.FINGERPRINT).toLowerCase();
        String hardware = String.valueOf(Build.HARDWARE).toLowerCase();
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }
}
