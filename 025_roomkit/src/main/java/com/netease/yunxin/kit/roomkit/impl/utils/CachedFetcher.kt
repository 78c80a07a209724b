/*
 * Lazily builds one value through create() on first fetch; volatile double-checked locking lets
 * concurrent callers share that instance.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

abstract class CachedFetcher<T> : Fetcher<T> {

  @Volatile
  private var instance: T? = null

  override fun fetch(): T {
    if (null == instance) {
      synchronized(this) {
        if (null == instance) {
          instance = create()
        }
      }
    }
    return instance!!
  }

  abstract fun create(): T
}
