/*
 * Lets each part of a multipart body write itself, text through the PrintWriter and raw bytes
 * through the OutputStream.
 */
package com.netease.yunxin.lite.util.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

public interface MultipartWriter {
    void addPart(PrintWriter printWriter, OutputStream outputStream) throws IOException;
}
