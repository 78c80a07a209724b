/*
 * Wraps a NosUploader built from an upload object's token, bucket and object name, so the upload
 * runs through Runnable.run on whatever thread calls it.
 */
package com.netease.yunxin.nos.wrapper2;

import android.content.Context;

import com.netease.yunxin.nos.core.NosUploader;
import com.netease.yunxin.nos.exception.InvalidParameterException;
import com.netease.yunxin.nos.extra.NosUtil;
import com.netease.yunxin.nos.model.Callback;
import com.netease.yunxin.nos.model.WanNOSObject;

import java.io.File;

public class UploadTask implements Runnable {

    private static final String LOG_TAG = NosUtil.getLogTag(UploadTask.class);

    private NosUploader uploader;

    /**
     * The callback is assigned straight onto the uploader, which reports progress and results to
     * it.
     */
    private UploadTask(NosUploader uploader, Callback callback) {
        this.uploader = uploader;
        this.uploader.callback = callback;
    }

    @Override
    public void run() {
        uploader.upload();
    }

    public static UploadTask create(Context context, File file, Object source,
                                    String fileInfo, WanNOSObject object, Callback listener)
            throws InvalidParameterException {

        // Parameters are checked before the uploader is built. fileInfo, the saved context id, is
        // not among them and may be null for a fresh upload.
        NosUtil.checkParameters(context, file, source, object, listener);

        NosUploader uploader = new NosUploader(context, object.token, object.bucket,
                object.objectName, file, source, fileInfo, object);
        return new UploadTask(uploader, listener);
    }
}
