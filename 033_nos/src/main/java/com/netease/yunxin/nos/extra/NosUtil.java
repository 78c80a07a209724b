/*
 * Static helpers for the upload SDK that share no state besides the constant hex digit table.
 * checkParameters throws InvalidParameterException on its first failed check, in order: context
 * and callback, then the file, then the object's token, bucket and name.
 */
package com.netease.yunxin.nos.extra;

import android.content.Context;
import android.text.TextUtils;

import com.netease.yunxin.nos.exception.InvalidParameterException;
import com.netease.yunxin.nos.model.Callback;
import com.netease.yunxin.nos.model.WanNOSObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class NosUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getTempDir(Context context) {
        File dir = new File(context.getCacheDir(), "nos_tmp");
        // mkdirs does nothing when the directory already exists, so the same path comes back on
        // every call.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Zips the files (each entry named by its file name) into zipPath. A missing file throws.
     */
    public static void zipFiles(List<String> filePaths, String zipPath) throws IOException {
        // An existing file at zipPath is overwritten. Two paths with the same file name throw
        // ZipException, because the entry names repeat.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            byte[] buffer = new byte[8 * 1024];
            for (String path : filePaths) {
                File file = new File(path);
                // The file is opened before its entry begins, so a missing file throws before a
                // half-written entry exists.
                try (InputStream in = new FileInputStream(file)) {
                    zip.putNextEntry(new ZipEntry(file.getName()));
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zip.write(buffer, 0, len);
                    }
                    zip.closeEntry();
                }
            }
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble is written first; & 0x0F removes sign extension, so byte 0xFF gives
            // "ff" and 0x3A gives "3a".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String getLogTag(Class<?> cls) {
        // For example, NosUploader.class gives "NOS_NosUploader".
        return "NOS_" + cls.getSimpleName();
    }

    public static void checkParameters(Context context, File file, Object source, WanNOSObject object,
                                       Callback callback) throws InvalidParameterException {
        if (context == null || callback == null) {
            throw new InvalidParameterException("context and callback must not be null");
        }
        // isFile is also false for a directory, which is rejected too.
        if (file == null || !file.isFile()) {
            throw new InvalidParameterException("file does not exist: " + file);
        }
        if (object == null || TextUtils.isEmpty(object.token) || TextUtils.isEmpty(object.bucket)
                || TextUtils.isEmpty(object.objectName)) {
            throw new InvalidParameterException("token, bucket and object name must be set");
        }
    }
}
