/*
 * Exposes static entry points for uploads to an object storage service. A component must be
 * installed through setupOnce, and every upload first checks that it is present. A single file is
 * uploaded synchronously on the calling thread by running an UploadTask. Its token is either
 * supplied or created from the bucket and object name. Several paths are first zipped into one
 * cache file, which is uploaded the same way and deleted when the upload ends. Results are
 * reported through UploadCallback rather than return values, and buildFormatUrl turns a token into
 * a download address.
 */
package com.netease.yunxin.nos.sdk;

import android.annotation.SuppressLint;
import android.util.Log;

import com.netease.yunxin.nos.token.NosSdkInitializer;
import com.netease.yunxin.nos.token.NosTokenFactory;
import com.netease.yunxin.nos.util.NosFileUtils;
import com.netease.yunxin.nos.util.NosLogger;
import com.netease.yunxin.nos.config.NosConfig;
import com.netease.yunxin.nos.upload.NosUploadManager;
import com.netease.yunxin.nos.upload.UploadTask;

import java.io.File;
import java.util.List;

public class NosFacade {

    private static final String TAG = "NosFacade";
    /**
     * Placeholders that buildFormatUrl substitutes in the component's download URL format.
     */
    private static final String BUCKET_NAME_PLACE_HOLDER = "{bucket}";
    private static final String OBJECT_PLACE_HOLDER = "{object}";
    /**
     * The installed component, shared by all static methods; null until setupOnce accepts one.
     */
    @SuppressLint("StaticFieldLeak")
    private static NosComponent sNosComponent;

    /**
     * Writes a global flag in NosConfig; synchronized on the class like setupOnce.
     */
    public static synchronized void uploadServerUseHttps(boolean useHttps) {
        NosConfig.useHttps = useHttps;
    }

    /**
     * A null component is ignored, and an installed one is kept unless overWrite is true. The log
     * callback is set before the first log line so that line reaches it. NosSdkInitializer.init
     * runs each time a component is accepted, including on overwrite.
     */
    public static synchronized void setupOnce(NosComponent nosComponent, boolean overWrite) {
        if (nosComponent == null) {
            return;
        }

        if (sNosComponent != null && !overWrite) {
            return;
        }

        // True only when an earlier component is being replaced; it is used only in the log
        // message.
        boolean overWriteFlag = sNosComponent != null;

        NosLogger.logCallback = nosComponent.getLogCallback();
        NosLogger.info(TAG, "setup nos sdk , build info [ branch :master , commit : 65e2eeb , date : \u661f\u671f\u4e8c \u4e09\u6708 30 11:43:30 2021 , host : builder@build-host.example ] , overWrite : "
                + overWriteFlag);

        sNosComponent = nosComponent;

        NosSdkInitializer.getInstance().init();
    }

    public static NosComponent getNosComponent() {
        return sNosComponent;
    }

    /**
     * Returns only after the UploadTask finishes, and delivers the outcome to callback, which may
     * be null. The checks run in order: component, directory rejection, then token resolution.
     */
    public static void uploadSync(String bucket, String objectName, String filePath,
                                  Object object, NosToken token, UploadCallback callback) {
        if (!checkComponent(object, callback)) {
            return;
        }

        // Directories are rejected here; the List overload zips them instead.
        if (new File(filePath).isDirectory()) {
            if (callback != null) {
                callback.onFailure(object, -1, "file is dir , try zip or use #uploadSync(List<String> , " +
                        "Object , NosToken , UploadCallback)");
            }
            return;
        }

        // A caller-supplied token wins; otherwise NosTokenFactory builds one from bucket and
        // objectName, and a null result is reported below.
        if (token == null) {
            token = NosTokenFactory.create(bucket, objectName);
        }

        NosUploadManager nosUploadManager = NosUploadManager.instance.getUploadManager();
        if (token == null) {
            if (callback != null) {
                callback.onFailure(object, -1, "token is null");
            }
            return;
        }

        // run() is called directly rather than submitted, so the upload blocks the calling thread.
        UploadTask uploadTask = new UploadTask(nosUploadManager.config, filePath, object,
                callback);
        uploadTask.token = token;
        uploadTask.run();
    }

    /**
     * Zips all paths into one file named from System.nanoTime in the component's cache dir, then
     * delegates to the single-file overload. The wrapper callback deletes the zip on success,
     * failure or cancel, so temporary archives do not pile up in the cache.
     */
    public static void uploadSync(String bucket, String objectName, List<String> paths,
                                  Object object, NosToken token, UploadCallback callback) {
        if (!checkComponent(object, callback)) {
            return;
        }

        String zipDir = NosFileUtils.getCacheDir(sNosComponent.getContext());
        File zipFile = new File(zipDir, System.nanoTime() + "_nos.zip");
        // Wraps the caller's callback so each terminal outcome first removes the temporary zip; a
        // null callback is tolerated.
        UploadCallback wrapper = new UploadCallback() {
            @Override
            public void onProgress(Object object, long accProgress, long totalProgress) {
                if (callback == null) {
                    return;
                }
                callback.onProgress(object, accProgress, totalProgress);
            }

            @Override
            public void onSuccess(Object object, String url) {
                if (zipFile.exists()) {
                    zipFile.delete();
                }

                if (callback == null) {
                    return;
                }

                callback.onSuccess(object, url);
            }

            @Override
            public void onFailure(Object object, int exception, String message) {
                if (zipFile.exists()) {
                    zipFile.delete();
                }

                if (callback == null) {
                    return;
                }

                callback.onFailure(object, exception, message);
            }

            @Override
            public void onCanceled(Object object) {
                if (zipFile.exists()) {
                    zipFile.delete();
                }

                if (callback == null) {
                    return;
                }

                callback.onCanceled(object);
            }
        };

        // A zip error goes through the wrapper, so any partial zip file is removed, and the stack
        // trace becomes the failure message.
        try {
            NosFileUtils.zip(paths, zipFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            wrapper.onFailure(object, -1, Log.getStackTraceString(e));
            return;
        }

        // The wrapper is passed on, so early failures in the single-file path, such as a null
        // token, also delete the zip.
        uploadSync(bucket, objectName, zipFile.getAbsolutePath(), object, token,  wrapper);
    }

    /**
     * Without a component, returns the fixed template with the placeholders left unreplaced.
     * Otherwise String.replace substitutes every occurrence. For example, format
     * "{bucket}/{object}" with bucket "b" and object "o" gives "b/o". nosToken is dereferenced
     * only on this branch.
     */
    public static String buildFormatUrl(final NosToken nosToken) {
        if (sNosComponent == null) {
            return BUCKET_NAME_PLACE_HOLDER + ".nosdn.127.net/" + OBJECT_PLACE_HOLDER;
        }
        return sNosComponent.getDownloadUrlFormat()
                .replace(BUCKET_NAME_PLACE_HOLDER, nosToken.getBucket())
                .replace(OBJECT_PLACE_HOLDER, nosToken.getObjectName());
    }

    /**
     * Reports code -1 through the callback when no component has been installed; callers stop on
     * false.
     */
    private static boolean checkComponent(Object object, UploadCallback callback) {
        if (sNosComponent == null) {
            if (callback != null) {
                callback.onFailure(object, -1, "please call setup(NosComponent nosComponent) first");
            }
            return false;
        }

        return true;
    }

}
