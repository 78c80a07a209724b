package com.netease.lava.nertc.impl;

import com.netease.yunxin.lite.util.Checker;

import java.io.Serializable;

/**
 * Key/value support for options
 */

public final class RtcKey<T> implements Serializable {
  private final String mName;
  private final Class<T> mType;

  /**
   * Cached name hash. Equality uses only the name, so keys with the same name but different types
   * are equal.
   */
  private final int mHash;

  private static final long serialVersionUID = -2842016285383205811L;

  /**
   * Creates a new key with the given name and the type
   */
  public RtcKey(String name, Class<T> type) {
    Checker.checkNotNull(name, "Key needs a valid name");
    Checker.checkNotNull(type, "Type needs to be non-null");
    mName = name;
    mType = type;
    mHash = mName.hashCode();
  }

  /**
   * Gets the name of the key
   */
  public final String getName() {
    return mName;
  }

  @Override
  public final int hashCode() {
    return mHash;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Unequal hashes mean different names, so rejecting them early agrees with the name comparison
    // below.
    if (obj == null || hashCode() != obj.hashCode()) {
      return false;
    }
    if (obj instanceof RtcKey) {
      RtcKey<?> rhs = (RtcKey) obj;
      return mName.equals(rhs.mName);
    } else {
      return false;
    }
  }

  /**
   * Gets the type of the field represented by this key
   */
  public final Class<T> getType() {
    return mType;
  }
}
