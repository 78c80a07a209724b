/*
 * Static entry point for uploads. A component is installed once through setupOnce, and each
 * synchronous upload checks for it, obtains a token and then runs an UploadRunnable on the calling
 * thread. Multi-file uploads first zip the files into a temp file. They wrap the caller's callback
 * so that the zip is deleted when the upload ends in success, failure or cancel. buildFormatUrl
 * fills the bucket and object placeholders in the component's download URL format.
 */
package com.netease.yunxin.nos.sdk;

import android.annotation.SuppressLint;
import android.util.Log;

import com.netease.yunxin.nos.core.NosLinkLbs;
import com.netease.yunxin.nos.core.NosTokenFetcher;
import com.netease.yunxin.nos.extra.NosLog;
import com.netease.yunxin.nos.extra.NosUtil;
import com.netease.yunxin.nos.protocol.NosUploadConf;
import com.netease.yunxin.nos.wrapper2.NosUploadManager;
import com.netease.yunxin.nos.wrapper2.UploadRunnable;

import java.io.File;
import java.util.List;

public class NosFacade {

    private static final String TAG = "NosFacade";

    private static final String BUCKET_NAME_PLACE_HOLDER = "{bucket}";

    private static final String OBJECT_PLACE_HOLDER = "{object}";

    @SuppressLint("StaticFieldLeak")
    private static NosComponent sNosComponent;

    /**
     * 设置全局是否使用 https 协议
     */
    public static synchronized void uploadServerUseHttps(boolean useHttps) {
        NosUploadConf.useHttps = useHttps;
    }

    /**
     * A null component is ignored. A second call does nothing unless overWrite is true, in which
     * case the component is replaced and the log callback and link LBS init run again. The logged
     * flag reports whether a component was already installed, not the overWrite argument.
     */
    public static synchronized void setupOnce(NosComponent nosComponent, boolean overWrite) {
        if (nosComponent == null) return;
        if (sNosComponent != null && !overWrite) return;
        boolean already = sNosComponent != null;
        NosLog.setLogCallback(nosComponent.getLogCallback());
        NosLog.info(TAG, "setup nos sdk , build info [ branch :master , commit : 3bf11e9 , date : \u661f\u671f\u4e09 \u516d\u6708 2 18:17:10 2021 , host : builder@build-machine.example ] , overWrite : " + already);
        sNosComponent = nosComponent;
        NosLinkLbs.getInstance().init();
    }

    public static NosComponent getNosComponent() {
        return sNosComponent;
    }

    /**
     * 同步上传文件
     */
    public static void uploadSync(String appKey,
                                  String secret,
                                  String filePath,
                                  Object tag,
                                  NosToken token,
                                  UploadCallback callback) {
        if (!checkComponent(tag, callback)) return;

        File file = new File(filePath);
        // Directories are rejected up front. Callers with several files go through the List
        // overload, which zips them first.
        if (file.isDirectory()) {
            if (callback != null) {
                callback.onFailure(tag, -1, "file is dir , try zip or use #uploadSync(List<String> , Object , NosToken , UploadCallback)");
            }
            return;
        }

        // A caller-supplied token is used as is. Only when it is null is one fetched from appKey
        // and secret, and a fetch that still yields null ends with code -1.
        if (token == null) {
            token = NosTokenFetcher.fetchToken(appKey, secret);
        }

        NosUploadManager manager = NosUploadManager.getInstance();
        if (token == null) {
            if (callback != null) {
                callback.onFailure(tag, -1, "token is null");
            }
            return;
        }
        // The runnable runs on the current thread, so this call blocks until the upload ends. The
        // runnable may still swap in a cached token when it resumes an earlier upload of the same
        // path.
        UploadRunnable runnable = new UploadRunnable(manager.uploadCache, filePath, tag, callback);
        runnable.token = token;
        runnable.run();
    }

    public static void uploadSync(String appKey,
                                  String secret,
                                  List<String> filePaths,
                                  Object tag,
                                  NosToken token,
                                  UploadCallback callback) {
        if (!checkComponent(tag, callback)) return;

        String parentDir = NosUtil.getTempDir(sNosComponent.getContext());
        // Adding nanoTime to the name gives each call its own zip file in the temp dir.
        final File zipFile = new File(parentDir, System.nanoTime() + "_nos.zip");

        // Every terminal callback deletes the temp zip before forwarding, so the zip is removed
        // however the upload ends. Progress is only forwarded.
        UploadCallback wrapper = new UploadCallback() {
            @Override
            public void onProgress(Object tag, long total, long progress) {
                if (callback == null) return;
                callback.onProgress(tag, total, progress);
            }

            @Override
            public void onSuccess(Object tag, String url) {
                if (zipFile.exists()) zipFile.delete();
                if (callback == null) return;
                callback.onSuccess(tag, url);
            }

            @Override
            public void onFailure(Object tag, int code, String msg) {
                if (zipFile.exists()) zipFile.delete();
                if (callback == null) return;
                callback.onFailure(tag, code, msg);
            }

            @Override
            public void onCanceled(Object tag) {
                if (zipFile.exists()) zipFile.delete();
                if (callback == null) return;
                callback.onCanceled(tag);
            }
        };

        try {
            NosUtil.zipFiles(filePaths, zipFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            // A zip failure goes through the wrapper, so any partial zip is removed and the caller
            // gets code -1 with the stack trace as the message.
            wrapper.onFailure(tag, -1, Log.getStackTraceString(e));
            return;
        }

        uploadSync(appKey, secret, zipFile.getAbsolutePath(), tag, token, wrapper);

    }

    public static String buildFormatUrl(NosToken token) {
        // Without a component, the placeholders are returned unfilled. With one, token must be
        // non-null, since its bucket and object name are read.
        if (sNosComponent == null) return BUCKET_NAME_PLACE_HOLDER + ".nosdn.127.net/" + OBJECT_PLACE_HOLDER;
        return sNosComponent.getDownloadUrlFormat().replace(BUCKET_NAME_PLACE_HOLDER, token.getBucket()).replace(OBJECT_PLACE_HOLDER, token.getObjectName());
    }

    /**
     * Reports code -1 to the callback and returns false when setup has not run. Both upload
     * methods stop on false.
     */
    private static boolean checkComponent(Object tag, UploadCallback callback) {
        if (sNosComponent == null) {
            if (callback != null) {
                callback.onFailure(tag, -1, "please call setup(NosComponent nosComponent) first");
            }
            return false;
        }
        return true;
    }

}
