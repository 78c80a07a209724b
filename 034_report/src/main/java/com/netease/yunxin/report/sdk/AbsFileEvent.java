/*
 * Adds a file attachment to an event: subclasses name the files, which the reporter zips, uploads
 * and records here as a URL. Upload attempts use their own counter but the same cap and backoff as
 * report retries.
 */
package com.netease.yunxin.report.sdk;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsFileEvent extends AbsEvent {
  private String fileUrl;

  private File zipFile;

  private int fileRetriedCount = 0;

  protected abstract List<String> getOriginFiles();

  protected abstract void extraJson(JSONObject jsonObject) throws JSONException;

  protected boolean deleteOriginFile() {
    return false;
  }

  void setFileUrl(String url) {
    this.fileUrl = url;
  }

  /**
   * A non-null URL is the only sign that the upload finished.
   */
  boolean fileUploaded() {
    return fileUrl != null;
  }

  boolean zipFileExists() {
    return zipFile != null && zipFile.exists();
  }

  void setZipFile(File zipFile) {
    this.zipFile = zipFile;
  }

  File getZipFile() {
    return zipFile;
  }

  void markFileRetry() {
    fileRetriedCount++;
  }

  private int fileRetryCount() {
    return retryCount();
  }

  boolean fileRetryUseUp() {
    return fileRetriedCount > fileRetryCount();
  }

  int nextRetryFileTime() {
    return calculateRetryTime(fileRetriedCount);
  }

  public String getUrlKey() {
    return "filename";
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // putOpt omits the key while no URL is set.
    json.putOpt(getUrlKey(), fileUrl);
    extraJson(json);
    return json;
  }
}
