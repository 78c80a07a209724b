/*
 * Runs one file upload synchronously and resumes a half-finished upload when an earlier attempt
 * saved its progress. Saved state lives in shared preferences under "fc/" and "bo/" plus the file
 * path: the first holds the upload context id and the second the serialized token. CacheCallback
 * writes both when the uploader reports a context and clears both on success or a 403. It forwards
 * every event to the caller's callback.
 */
package com.netease.yunxin.nos.wrapper2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.yunxin.nos.core.NosLbsStorage;
import com.netease.yunxin.nos.core.UploadCache;
import com.netease.yunxin.nos.extra.StringUtil;
import com.netease.yunxin.nos.model.CallRet;
import com.netease.yunxin.nos.model.Callback;
import com.netease.yunxin.nos.model.WanNOSObject;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.NosToken;
import com.netease.yunxin.nos.sdk.UploadCallback;

import java.io.File;

public final class UploadRunnable implements Runnable {

    private final UploadCache uploadCache;

    private UploadTask task;

    private Object tag;

    private UploadCallback callback;

    private String filePath;

    /**
     * Must be set before run. run reads it outside the try, so a null token with no cached one
     * throws to the caller instead of reaching the callback.
     */
    public NosToken token;

    public UploadRunnable(UploadCache uploadCache,
                          String filePath,
                          Object tag,
                          UploadCallback callback) {
        this.uploadCache = uploadCache;
        this.filePath = filePath;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String fid = null;
        // resume with the cached context and token when present
        if (!TextUtils.isEmpty(fid = UploadCache.getPreferences().getString("fc/" + filePath, null))) {
            NosToken nosToken;
            String tokenObj = UploadCache.getPreferences().getString("bo/" + filePath, null);
            if ((nosToken = tokenObj == null ? null : NosToken.parseTokenFromString(tokenObj)) != null) {
                token = nosToken;
            }
        }

        WanNOSObject object = new WanNOSObject(token.getToken(), token.getBucket(), token.getObjectName());
        object.contentType = StringUtil.getMimeType(filePath);
        try {
            // Exceptions from creating or running the task are reported as code 400 with their
            // message. All other outcomes arrive through CacheCallback.
            task = UploadTask.create(NosFacade.getNosComponent().getContext(),
                    new File(filePath),
                    tag,
                    fid,
                    object,
                    new CacheCallback(uploadCache, filePath, token, callback));
            task.run();
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(tag, 400, "exception: " + e.getMessage());
            }
        }
    }

    /**
     * Bridges uploader events to the caller's UploadCallback while keeping the resume cache in
     * step with the upload.
     */
    private final static class CacheCallback implements Callback {

        private final UploadCache uploadCache;

        private String filePath;

        private UploadCallback callback;

        private NosToken token;

        CacheCallback(UploadCache uploadCache,
                      String filePath,
                      NosToken token,
                      UploadCallback callback) {
            this.uploadCache = uploadCache;
            this.filePath = filePath;
            this.token = token;
            this.callback = callback;
        }

        @Override
        public void onCache(String fid) {
            // The context id and token are stored under the same path, so run can restore them as
            // a pair. Each is a separate edit applied asynchronously.
            SharedPreferences.Editor editor = UploadCache.getPreferences().edit();
            editor.putString("fc/" + filePath, fid);
            editor.apply();

            editor = UploadCache.getPreferences().edit();
            editor.putString("bo/" + filePath, NosToken.saveTokenToString(token));
            editor.apply();
        }

        @Override
        public void onProgress(Object tag, long total, long progress) {
            if (callback != null) {
                callback.onProgress(tag, total, progress);
            }
        }

        @Override
        public void onSuccess(CallRet ret) {
            UploadCache.clearUploadContext(filePath);
            UploadCache.clearUploadToken(filePath);
            if (callback != null) callback.onSuccess(ret.tag, NosFacade.buildFormatUrl(token));
        }

        @Override
        public void onFailure(CallRet ret) {
            if (callback != null) callback.onFailure(ret.tag, ret.code, ret.message);
            // The caller hears of the failure before the cache changes. A 403 drops the saved
            // context and token so the next attempt starts fresh. Any other code keeps them for
            // resume and clears the stored LBS data instead.
            if (ret.code == 403) {
                UploadCache.clearUploadContext(filePath);
                UploadCache.clearUploadToken(filePath);
            } else {
                // 上传失败 , 清除基站
                NosLbsStorage.clear(NosFacade.getNosComponent().getContext());
            }
        }

        @Override
        public void onCanceled(CallRet ret) {
            // Cancel leaves the saved context and token in place, so a later upload of the same
            // path resumes.
            if (callback != null) callback.onCanceled(ret.tag);
        }

    }

}
