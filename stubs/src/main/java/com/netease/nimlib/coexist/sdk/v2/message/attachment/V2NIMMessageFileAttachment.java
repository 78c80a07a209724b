// Stand-in for the IM SDK's file attachment: the local path before sending, the url after.
package com.netease.nimlib.coexist.sdk.v2.message.attachment;

public class V2NIMMessageFileAttachment extends V2NIMMessageAttachment {
  private final String path;
  private final String name;
  private String url;

  public V2NIMMessageFileAttachment(String path, String name, String url) {
    super(name);
    this.path = path;
    this.name = name;
    this.url = url;
  }

  public String getPath() {
    return path;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
