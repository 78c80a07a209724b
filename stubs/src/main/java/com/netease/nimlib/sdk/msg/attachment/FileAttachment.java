// Stand-in for the IM SDK's FileAttachment: a file that travels with a message (local path, URL
// once uploaded, its name and MD5).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
  protected String path;
  protected String url;
  protected long size;
  protected String displayName;
  protected String md5;

  /** The file to send: its name and MD5 are taken from it. */
  public void setFile(File file) {
    path = file.getPath();
    size = file.length();
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
        hex.append(String.format("%02x", b));
      }
      md5 = hex.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /** The file name's extension, or null. */
  public String getExtension() {
    String name = displayName != null ? displayName : path;
    int dot = name == null ? -1 : name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(dot + 1);
  }

  public String getMd5() {
    return md5;
  }

  /** Where a download puts the file. */
  public String getPathForSave() {
    return path;
  }

  /** Where a thumbnail download puts the file (the stand-in makes no thumbnails: the file itself). */
  public String getThumbPathForSave() {
    return getPathForSave();
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public long getSize() {
    return size;
  }

  public void setSize(long size) {
    this.size = size;
  }

  protected JSONObject json() {
    JSONObject json = new JSONObject();
    try {
      json.put("url", url).put("size", size).put("name", displayName).put("md5", md5);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    return json;
  }

  @Override
  public String toJson(boolean send) {
    return json().toString();
  }
}
