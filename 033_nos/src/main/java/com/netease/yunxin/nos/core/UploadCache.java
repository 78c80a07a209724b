package com.netease.yunxin.nos.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yunxin.nos.sdk.NosFacade;

/**
 * Resume state of unfinished uploads, by file path: "fc/" + path holds the upload context and
 * "bo/" + path the token.
 */
public class UploadCache {

    public static SharedPreferences getPreferences() {
        return NosFacade.getNosComponent().getContext().getSharedPreferences("nos_upload_cache", Context.MODE_PRIVATE);
    }

    public static void clearUploadContext(String filePath) {
        getPreferences().edit().remove("fc/" + filePath).apply();
    }

    public static void clearUploadToken(String filePath) {
        getPreferences().edit().remove("bo/" + filePath).apply();
    }
}
