package com.netease.yunxin.kit.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reading files. */
public final class FileIOUtils {
  private FileIOUtils() {}

  /** Hears how much of a file was read, from 0 to 1. */
  public interface OnProgressUpdateListener {
    void onProgressUpdate(double progress);
  }

  /** The file's bytes, or null when it cannot be read; listener (may be null) hears the progress. */
  public static byte[] readFile2BytesByStream(String filePath, OnProgressUpdateListener listener) {
    File file = new File(filePath);
    try (InputStream in = new FileInputStream(file)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      long total = Math.max(1, file.length());
      int n;
      while ((n = in.read(buffer)) != -1) {
        out.write(buffer, 0, n);
        if (listener != null) {
          listener.onProgressUpdate(Math.min(1.0, out.size() / (double) total));
        }
      }
      return out.toByteArray();
    } catch (IOException e) {
      return null;
    }
  }
}
