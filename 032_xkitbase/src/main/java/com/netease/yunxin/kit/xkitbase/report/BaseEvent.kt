/*
 * Map helpers that skip the put when the value is null, or when a string is null or empty.
 */
package com.netease.yunxin.kit.xkitbase.report

fun <K, V : Any> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
  if (value != null) {
    put(key, value)
  }
}

fun <K> MutableMap<K, Any>.putIfNotEmpty(key: K, value: String?) {
  if (!value.isNullOrEmpty()) {
    put(key, value)
  }
}
