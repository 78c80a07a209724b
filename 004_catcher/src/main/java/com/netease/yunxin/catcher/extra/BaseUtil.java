/*
 * Small helpers for the catcher: hex digit tables, quiet closing, total RAM read from
 * /proc/meminfo, and byte counts formatted for people.
 */
package com.netease.yunxin.catcher.extra;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.util.Locale;

public final class BaseUtil {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /**
     * Shift of each hex digit of a long, most significant first: 60, 56, ..., 4, 0.
     */
    public static final int[] BIT_SHIFTS = new int[16];

    static {
        for (int i = 0; i < BIT_SHIFTS.length; i++) {
            // i = 0 gives 60 and i = 15 gives 0. Shifting a long right by BIT_SHIFTS[i] brings its
            // i-th hex digit from the left into the lowest four bits.
            BIT_SHIFTS[i] = 60 - 4 * i;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Close failures are swallowed so that closing in a finally block cannot replace the
            // method's result.
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Total RAM in bytes from the "MemTotal" line of /proc/meminfo; 0 when it can't be read.
     */
    public static long getTotalMemory() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Drops every non-digit, so "MemTotal: 3882176 kB" gives 3882176, which times
                    // 1024 is the size in bytes.
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
                }
            }
        } catch (Exception ignored) {
        } finally {
            closeQuietly(reader);
        }
        return 0L;
    }

    /**
     * A byte count as "512 B", "1.5 KB", "2.0 MB", "3.9 GB".
     */
    public static String formatSize(long size) {
        if (size < 1024L) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Sizes of 1024 or more divide at least once. 1536 gives 1.5 KB, and the loop stops at TB,
        // so very large sizes stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot on every device.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
