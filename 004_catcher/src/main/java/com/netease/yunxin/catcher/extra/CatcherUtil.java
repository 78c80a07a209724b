package com.netease.yunxin.catcher.extra;

import java.util.HashMap;
import org.json.JSONObject;

public final class CatcherUtil {
    /**
     * The crash log's first line: the header as one JSON object (uploadLastCrashLogs parses line 1).
     */
    public static String formatHeader(HashMap<String, String> header) {
        JSONObject json = header == null ? new JSONObject() : new JSONObject(header);
        return json.toString() + System.getProperty("line.separator");
    }
}
