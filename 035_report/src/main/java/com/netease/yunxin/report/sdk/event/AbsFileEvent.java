/*
 * Adds a file attachment to an event: the origin files are zipped, the zip is uploaded, and the
 * returned URL marks the event done and is written into its JSON under getUrlKey. File uploads
 * keep their own retry counter, separate from the report counter, but they share the same limit
 * and backoff.
 */
package com.netease.yunxin.report.sdk.event;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsFileEvent extends AbsEvent{
    private String fileUrl;
    private File zipFile;
    private int fileRetriedCount = 0;

    public final void setFileUrl(String url) {
        this.fileUrl = url;
    }

    public final boolean fileUploaded() {
        return fileUrl != null;
    }

    public final boolean zipFileExists() {
        return zipFile != null && zipFile.exists();
    }

    public final void setZipFile(File zipFile) {
        this.zipFile = zipFile;
    }

    public final File getZipFile() {
        return zipFile;
    }

    public final void markFileRetry() {
        fileRetriedCount++;
    }

    public boolean fileRetryUseUp() {
        return fileRetriedCount > fileRetryCount();
    }

    private int fileRetryCount() {
        return retryCount();
    }

    public int nextRetryFileTime() {
        return calculateRetryTime(fileRetriedCount);
    }

    public boolean deleteOriginFile() {
        return false;
    }

    public abstract List<String> getOriginFiles();

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // putOpt skips a null value, so the key is absent until the upload has set a URL.
        json.putOpt(getUrlKey() , fileUrl);
        return json;
    }

    public String getUrlKey() {
        return "filename";
    }
}
