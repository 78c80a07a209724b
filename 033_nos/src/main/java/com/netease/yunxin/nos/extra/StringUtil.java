package com.netease.yunxin.nos.extra;

import java.net.URLConnection;

public final class StringUtil {

    /**
     * The content type for a file name, "application/octet-stream" when unknown.
     */
    public static String getMimeType(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type != null ? type : "application/octet-stream";
    }
}
