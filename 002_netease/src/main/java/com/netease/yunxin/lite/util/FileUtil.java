package com.netease.yunxin.lite.util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;

/**
 * File helpers of the engine's Java layer.
 */
public class FileUtil {

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
                // Nothing to do.
            }
        }
    }

    /**
     * A content:// URI becomes "/proc/self/fd/N" of an opened descriptor, which the native player can
     * open as a path; any other path is returned as it is.
     */
    public static String getContentFileFDForNative(Context context, String path) {
        if (context == null || path == null || !path.startsWith("content://")) {
            return path;
        }
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
            if (pfd == null) {
                return path;
            }
            return "/proc/self/fd/" + pfd.detachFd();
        } catch (Exception e) {
            return path;
        }
    }
}
