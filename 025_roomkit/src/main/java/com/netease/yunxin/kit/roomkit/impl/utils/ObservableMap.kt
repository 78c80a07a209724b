/*
 * A property delegate that diffs the old and new map on each assignment and calls the listener
 * with a MapChangeDetail only when something differs.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableMap<K, V>(
  initialValue: Map<K, V>,
  private val onChangeListener: (oldValue: Map<K, V>, newValue: Map<K, V>, changeDetails: MapChangeDetail<K, V>) -> Unit
) : ObservableProperty<Map<K, V>>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Map<K, V>, newValue: Map<K, V>) {
    // Reassigning the same map instance is skipped, so mutating that map in place reports nothing.
    if (oldValue !== newValue) {
      val added = mutableListOf<Map.Entry<K, V>>()
      val updated = mutableListOf<Map.Entry<K, V>>()
      newValue.forEach {
        if (!oldValue.containsKey(it.key)) {
          added.add(it)
        } else if (oldValue[it.key] != it.value) {
          updated.add(it)
        }
      }
      val removed = mutableListOf<Map.Entry<K, V>>()
      oldValue.forEach {
        if (!newValue.containsKey(it.key)) {
          removed.add(it)
        }
      }
      if (added.isNotEmpty() || updated.isNotEmpty() || removed.isNotEmpty()) {
        onChangeListener.invoke(
          oldValue, newValue, MapChangeDetail(
            added, removed, updated
          )
        )
      }
    }
  }
}
