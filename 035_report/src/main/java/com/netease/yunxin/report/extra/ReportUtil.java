/*
 * File and stream helpers for the report module: quiet closing, recursive deletion and zipping
 * paths into one archive. zipFiles walks each given path through addToZip, which recurses into
 * directories. Both use closeQuietly to release streams.
 */
package com.netease.yunxin.report.extra;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ReportUtil {

    /**
     * Null is ignored and an IOException from close is swallowed, so it can be called from cleanup
     * paths.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable == null) return;
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Deletes depth-first: the children go first, then the directory itself, but only if it ended
     * up empty.
     */
    public static void deleteRecursively(File f) {
        if (!f.exists()) return;
        if (f.isFile() || f.list().length == 0) {
            f.delete();
        } else {
            for (String name : f.list()) {
                deleteRecursively(new File(f, name));
            }
            if (f.list().length == 0) {
                f.delete();
            }
        }
    }

    /**
     * `desDir` is the path of the archive file created. The finally block closes the stream again
     * if writing fails before the normal close.
     */
    public static void zipFiles(Collection<String> files, String desDir) throws Exception {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(desDir)));
        try {
            for (String filePath : files) {
                addToZip(filePath, zipOutputStream);
            }
            zipOutputStream.finish();
            zipOutputStream.close();
        } finally {
            closeQuietly(zipOutputStream);
        }
    }

    /**
     * Entries are named by the file name alone, so directory structure is flattened. Two files
     * with the same name make putNextEntry throw a ZipException.
     */
    private static void addToZip(String srcFile, ZipOutputStream zipOutputStream) throws Exception {
        File file = new File(srcFile);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(file.getName());
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
            try {
                zipOutputStream.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[1024 * 4];
                while ((len = in.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, len);
                }
                zipOutputStream.closeEntry();
            } finally {
                in.close();
            }
        } else {
            // For a missing path, list() returns null, and an empty directory has no names. Either
            // way nothing is added.
            String[] names = file.list();
            if (names != null && !(names.length < 1)) {
                for (String s : names) {
                    addToZip(srcFile + File.separator + s, zipOutputStream);
                }
            }
        }
    }
}
