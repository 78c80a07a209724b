/*
 * Static file helpers that close streams while ignoring failures, delete a file or a whole
 * directory tree, and pack files and directory trees into one zip archive. zipFiles opens the
 * archive and passes each path to addToZip, which recurses into directories and copies each
 * regular file in as one entry.
 */
package com.netease.yunxin.report.internal;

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

public final class FileUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        // Files and empty directories are deleted directly. A non-empty directory is emptied
        // depth-first and then removed only if nothing is left in it, so a child that could not be
        // deleted keeps its parent in place.
        if (file.isFile() || file.list().length == 0) {
            file.delete();
        } else {
            for (String child : file.list()) {
                File childFile = new File(file, child);
                deleteRecursively(childFile);
            }
            if (file.list().length == 0) {
                file.delete();
            }
        }
    }

    public static void zipFiles(Collection<String> files, String zipPath) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
        try {
            for (String file : files) {
                addToZip(file, out);
            }
            out.finish();
            out.close();
        } finally {
            closeQuietly(out);
        }
    }

    private static void addToZip(String path, ZipOutputStream zos) throws Exception {
        File file = new File(path);
        if (file.isFile()) {
            // Entries take the bare file name with no directory part, so the tree is flattened.
            // Names must therefore be unique across all inputs, because ZipOutputStream rejects a
            // duplicate entry name.
            ZipEntry zipEntry = new ZipEntry(file.getName());
            FileInputStream is = new FileInputStream(file);
            BufferedInputStream origin = new BufferedInputStream(is);
            try {
                zos.putNextEntry(zipEntry);
                byte[] buf = new byte[4096];
                int actual;
                while ((actual = origin.read(buf)) != -1) {
                    zos.write(buf, 0, actual);
                }
                zos.closeEntry();
            } finally {
                origin.close();
            }
        } else {
            String[] files = file.list();
            if (files != null && files.length > 0) {
                for (String f : files) {
                    addToZip(path + File.separator + f, zos);
                }
            }
        }
    }
}
