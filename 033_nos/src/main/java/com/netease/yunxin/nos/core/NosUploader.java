/*
 * Uploads one file synchronously, blocking on file and network I/O until it ends. upload takes the
 * host from NosLinkLbs, resumes from queryOffset when a context was passed in, and then posts
 * chunks, each read at the offset the host last returned. uploadContext changes during the run,
 * and each outcome is reported through callback, which must be set before upload is called.
 */
package com.netease.yunxin.nos.core;

import android.content.Context;

import com.netease.yunxin.nos.extra.NosHttpStack;
import com.netease.yunxin.nos.extra.NosLog;
import com.netease.yunxin.nos.model.CallRet;
import com.netease.yunxin.nos.model.Callback;
import com.netease.yunxin.nos.model.WanNOSObject;
import com.netease.yunxin.nos.protocol.NosUploadConf;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.wrapper2.NosUploadManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends one file to the upload host in chunks:
 * POST {host}/{bucket}/{object}?version=1.0&offset=N&complete=true|false[&context=C] with the
 * token in "x-nos-token"; the answer {"requestID", "context", "offset"} gives the context (handed
 * to onCache after the first chunk) and the next offset. With a saved context it first asks the
 * host how far that upload got (GET ...?uploadContext&version=1.0&context=C) and goes on from there.
 */
public class NosUploader {

    private static final String TAG = "NosUploader";

    private final String token;
    private final String bucket;
    private final String objectName;
    private final File file;
    private final Object source;
    private String uploadContext;
    private final WanNOSObject object;

    public Callback callback;

    public NosUploader(Context context, String token, String bucket, String objectName, File file,
                       Object source, String uploadContext, WanNOSObject object) {
        this.token = token;
        this.bucket = bucket;
        this.objectName = objectName;
        this.file = file;
        this.source = source;
        this.uploadContext = uploadContext;
        this.object = object;
    }

    public void upload() {
        String link = NosLinkLbs.getInstance().getUploadLink(bucket);
        // Null when there is no stored host, the LBS gives none, and no default link is set.
        if (link == null) {
            callback.onFailure(new CallRet(source, 500, "no upload host"));
            return;
        }
        NosUploadConf conf = NosUploadManager.getUploadConf();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-nos-token", token);
        headers.put("Content-Type", object.contentType);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            String base = link + "/" + bucket + "/" + URLEncoder.encode(objectName, "UTF-8") + "?version=1.0";
            long total = in.length();
            // Without a saved context the upload starts at 0 and the host is not asked.
            long offset = uploadContext == null ? 0 : queryOffset(base);
            // If the host knows no offset, the context is dropped; the first chunk then gets a new
            // context, reported through onCache.
            if (offset < 0) {
                uploadContext = null;
                offset = 0;
            }
            byte[] buffer = new byte[NosUploadConf.getChunkSize()];
            while (true) {
                in.seek(offset);
                // With a 4096-byte buffer and a 10000-byte file, the chunks are 4096, 4096 and
                // 1808 bytes at offsets 0, 4096 and 8192. An empty file sends one empty chunk with
                // complete=true.
                int len = (int) Math.min(buffer.length, total - offset);
                in.readFully(buffer, 0, len);
                // A short last chunk is copied so the body length matches len.
                byte[] chunk = len == buffer.length ? buffer : Arrays.copyOf(buffer, len);
                // complete is computed from the local offset and length, not from the host's
                // answer.
                boolean complete = offset + len >= total;
                String url = base + "&offset=" + offset + "&complete=" + complete
                        + (uploadContext == null ? "" : "&context=" + uploadContext);
                NosHttpStack.HttpStackResponse response = null;
                // Only a missing response is retried; with retryCount 2 there are up to 3
                // attempts, and an error status stops at once.
                for (int i = 0; i <= conf.retryCount && response == null; i++) {
                    response = NosHttpStack.post(url, headers, chunk,
                            NosFacade.getNosComponent().getUploadVerifyHost());
                }
                if (response == null || response.statusCode != 200) {
                    callback.onFailure(new CallRet(source, response == null ? 500 : response.statusCode,
                            response == null ? "no response" : response.responseBody));
                    return;
                }
                // A body that is not JSON, or lacks context or offset, throws and is reported as
                // 400 by the catch.
                JSONObject answer = new JSONObject(response.responseBody);
                if (uploadContext == null) {
                    uploadContext = answer.getString("context");
                    callback.onCache(uploadContext);
                }
                // The next chunk starts where the host says, not at offset + len.
                offset = answer.getLong("offset");
                callback.onProgress(source, total, offset);
                if (complete) {
                    callback.onSuccess(new CallRet(source, 200, answer.optString("requestID")));
                    return;
                }
            }
        } catch (Exception e) {
            // File errors, JSON errors and encoding errors all end here as code 400.
            NosLog.d(TAG, "upload failed: " + NosLog.getStackTraceString(e));
            callback.onFailure(new CallRet(source, 400, "exception: " + e.getMessage()));
        }
    }

    /**
     * The offset the host holds for the saved context, -1 when it knows none.
     */
    private long queryOffset(String base) {
        // No response, a non-200 status or a bad body all give -1.
        NosHttpStack.HttpStackResponse response = NosHttpStack.get(base + "&uploadContext&context=" + uploadContext);
        try {
            if (response != null && response.statusCode == 200) {
                return new JSONObject(response.responseBody).getLong("offset");
            }
        } catch (Exception e) {
            NosLog.d(TAG, "bad offset answer: " + response);
        }
        return -1;
    }
}
