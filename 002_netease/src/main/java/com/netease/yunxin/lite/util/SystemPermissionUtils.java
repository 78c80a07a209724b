/*
 * Answers whether the app holds given runtime permissions. Every check goes through granted, which
 * asks the context about the current process id and user id. A null context counts as not granted.
 */
package com.netease.yunxin.lite.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks of the engine.
 */
public class SystemPermissionUtils {

    private static boolean granted(Context context, String permission) {
        return context != null && context.checkPermission(permission, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions a call needs (microphone, camera, network) that are not granted. */
    public static List<String> checkPermission(Context context) {
        // The list keeps the order of the array below and is empty when all four permissions are
        // granted; with a null context all four are returned.
        List<String> missing = new ArrayList<>();
        for (String p : new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            if (!granted(context, p)) {
                missing.add(p);
            }
        }
        return missing;
    }

    public static boolean checkAudioPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean checkCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean checkChangeNetworkStatePermission(Context context) {
        return granted(context, Manifest.permission.CHANGE_NETWORK_STATE);
    }

    public static boolean checkReadPhoneState(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    /** From Android 12 on, Bluetooth SCO needs BLUETOOTH_CONNECT. */
    public static boolean checkBluetoothScoConnectPermission(Context context) {
        // Below Android 12 (API 31) the result is true without asking. From there on it depends on
        // BLUETOOTH_CONNECT, so a null context gives false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || granted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }
}
