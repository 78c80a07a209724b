package com.netease.yunxin.nos.model;

/**
 * Events of one NosUploader run.
 */
public interface Callback {

    /**
     * The server's upload context, to resume this upload later.
     */
    void onCache(String fid);

    void onProgress(Object tag, long total, long progress);

    void onSuccess(CallRet ret);

    void onFailure(CallRet ret);

    void onCanceled(CallRet ret);
}
