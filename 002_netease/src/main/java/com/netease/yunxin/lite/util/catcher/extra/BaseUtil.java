package com.netease.yunxin.lite.util.catcher.extra;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import com.netease.yunxin.lite.util.FileUtil;

import java.io.Closeable;
import java.io.File;
import java.security.MessageDigest;

/**
 * Device facts for crash reports, and small helpers.
 */
public class BaseUtil {

    /** True when an su binary is on one of the usual paths. */
    public static boolean isRooted() {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** Battery level in per cent, e.g. "80%", or "unknown". */
    public static String battery(Context context) {
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            return "unknown";
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? "unknown" : (level * 100 / scale) + "%";
    }

    /** Available memory in MB. */
    public static String ram(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return (info.availMem >> 20) + "MB";
    }

    /** Available space of the data partition in MB. */
    public static String disk() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return (fs.getAvailableBytes() >> 20) + "MB";
    }

    public static void close(Closeable c) {
        FileUtil.closeQuietly(c);
    }

    /** MD5 of s in lower-case hex. */
    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
