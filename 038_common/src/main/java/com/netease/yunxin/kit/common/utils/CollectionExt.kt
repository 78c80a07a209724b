/*
 * Small collection helpers: remove the entries a predicate picks, run an action on a non-empty
 * collection.
 */
package com.netease.yunxin.kit.common.utils

fun <K, V> MutableMap<K, V>.removeWhen(predicate: (K, V) -> Boolean) {
  entries.removeAll { predicate(it.key, it.value) }
}

fun <T> MutableCollection<T>.removeWhen(predicate: (T) -> Boolean) {
  removeAll(predicate)
}

inline fun <T : Collection<*>> T?.ifNotEmpty(action: (T) -> Unit) {
  if (!this.isNullOrEmpty()) action(this)
}
