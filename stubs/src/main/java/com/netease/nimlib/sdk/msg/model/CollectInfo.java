// Stand-in for the IM SDK's CollectInfo: one item of an account's collection.
package com.netease.nimlib.sdk.msg.model;

public class CollectInfo {
  private final long id;
  private final int type;
  private final String data;
  private final String ext;
  private final String uniqueId;
  /**
   * createTime is this process's clock at construction, not a server time.
   */
  private final long createTime = System.currentTimeMillis();

  public CollectInfo(long id, int type, String data, String ext, String uniqueId) {
    this.id = id;
    this.type = type;
    this.data = data;
    this.ext = ext;
    this.uniqueId = uniqueId;
  }

  public long getId() {
    return id;
  }

  public int getType() {
    return type;
  }

  public String getData() {
    return data;
  }

  public String getExt() {
    return ext;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public long getCreateTime() {
    return createTime;
  }
}
