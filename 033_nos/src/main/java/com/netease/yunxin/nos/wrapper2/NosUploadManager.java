/*
 * Process-wide holder of the shared upload cache, created through the holder-class idiom, and of a
 * NosUploadConf that is built on first request.
 */
package com.netease.yunxin.nos.wrapper2;

import com.netease.yunxin.nos.core.UploadCache;
import com.netease.yunxin.nos.protocol.NosUploadConf;

/**
 * 上传管理
 */
public class NosUploadManager {

    private static NosUploadConf uploadConf;

    public UploadCache uploadCache = new UploadCache();

    private static class InstanceHolder {
        private static NosUploadManager instance = new NosUploadManager();
    }

    public static NosUploadManager getInstance() {
        return NosUploadManager.InstanceHolder.instance;
    }


    private NosUploadManager() {
    }

    public static NosUploadConf getUploadConf() {
        // Built on first request with the defaults from NosUploadConf, then reused for later
        // calls.
        if (uploadConf == null) {
            uploadConf = new NosUploadConf();
        }
        return uploadConf;
    }
}
