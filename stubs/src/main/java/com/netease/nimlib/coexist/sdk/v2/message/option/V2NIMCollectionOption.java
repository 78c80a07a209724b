// Stand-in for the IM SDK's collection query: which type of collection to list (0: all types).
package com.netease.nimlib.coexist.sdk.v2.message.option;

public class V2NIMCollectionOption {
  private final int collectionType;

  private V2NIMCollectionOption(int collectionType) {
    this.collectionType = collectionType;
  }

  public int getCollectionType() {
    return collectionType;
  }

  public static final class V2NIMCollectionOptionBuilder {
    private int collectionType;

    public static V2NIMCollectionOptionBuilder builder() {
      return new V2NIMCollectionOptionBuilder();
    }

    public V2NIMCollectionOptionBuilder withCollectionType(int collectionType) {
      this.collectionType = collectionType;
      return this;
    }

    public V2NIMCollectionOption build() {
      return new V2NIMCollectionOption(collectionType);
    }
  }
}
