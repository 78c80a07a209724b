/*
 * Holds the entries added, removed and updated between two map snapshots.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * Map发生变化时的变化细节信息
 * */
data class MapChangeDetail<K, V>(
  val added: MutableList<Map.Entry<K, V>>, // 新增的Entry
  val removed: MutableList<Map.Entry<K, V>>, // 删除的Entry
  val updated: MutableList<Map.Entry<K, V>> // 更新的Entry
) {
  /**
   * False only when all three lists are empty.
   */
  val hasChange: Boolean
    get() = added.isNotEmpty() || removed.isNotEmpty() || updated.isNotEmpty()

  /**
   * Prints entry values only, not keys, in added, updated, removed order.
   */
  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("added: (" + added.joinToString { it.value.toString() } + ')')
    builder.append("; updated: (" + updated.joinToString { it.value.toString() } + ')')
    builder.append("; removed: (" + removed.joinToString { it.value.toString() } + ')')
    return builder.toString()
  }
}
