/*
 * Gives an instance when asked.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

interface Fetcher<T> {
  fun fetch(): T
}
