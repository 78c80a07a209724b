package com.netease.yunxin.nos.sdk;

public interface UploadCallback {

    void onProgress(Object tag, long total, long progress);

    /**
     * @param url the uploaded object's URL (NosFacade.buildFormatUrl)
     */
    void onSuccess(Object tag, String url);

    void onFailure(Object tag, int code, String msg);

    void onCanceled(Object tag);
}
