// Stand-in for the IM SDK's V2NIMCollection: a collection entry
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMCollection {
  private String collectionId;
  private int collectionType;
  private String collectionData;
  private long createTime;

  public V2NIMCollection(String collectionId, int collectionType, String collectionData, long createTime) {
    this.collectionId = collectionId;
    this.collectionType = collectionType;
    this.collectionData = collectionData;
    this.createTime = createTime;
  }

  public String getCollectionId() {
    return collectionId;
  }

  public int getCollectionType() {
    return collectionType;
  }

  public String getCollectionData() {
    return collectionData;
  }

  public long getCreateTime() {
    return createTime;
  }
}
