// Stand-in for the IM SDK's parameters of a new collection: its type and data.
package com.netease.nimlib.coexist.sdk.v2.message.params;

public class V2NIMAddCollectionParams {
  private final int collectionType;
  private final String collectionData;

  private V2NIMAddCollectionParams(int collectionType, String collectionData) {
    this.collectionType = collectionType;
    this.collectionData = collectionData;
  }

  public int getCollectionType() {
    return collectionType;
  }

  public String getCollectionData() {
    return collectionData;
  }

  public static final class V2NIMAddCollectionParamsBuilder {
    private final int collectionType;
    private final String collectionData;

    private V2NIMAddCollectionParamsBuilder(int collectionType, String collectionData) {
      this.collectionType = collectionType;
      this.collectionData = collectionData;
    }

    public static V2NIMAddCollectionParamsBuilder builder(int collectionType, String collectionData) {
      return new V2NIMAddCollectionParamsBuilder(collectionType, collectionData);
    }

    public V2NIMAddCollectionParams build() {
      return new V2NIMAddCollectionParams(collectionType, collectionData);
    }
  }
}
