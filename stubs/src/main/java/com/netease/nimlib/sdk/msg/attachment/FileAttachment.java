// Stand-in for the IM SDK's FileAttachment: a file that travels with a message (local path, URL
// once uploaded).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
  protected String path;
  protected String url;
  protected long size;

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
      json.put("url", url).put("size", size);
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
