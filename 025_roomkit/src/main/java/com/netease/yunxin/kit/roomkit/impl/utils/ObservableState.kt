/*
 * Property delegate that reports assignments to an optional listener as old and new value pairs.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableState<V>(
  initialValue: V,
  private val equality: Equality<in V> = Equality.CANONICAL,
  private val onChangeListener: ((V, V) -> Unit)? = null
) : ObservableProperty<V>(initialValue) {

  override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    // The new value is already stored at this point, so an equal assignment skips only the
    // listener.
    if (equality.equals(oldValue, newValue)) return
    onChangeListener?.invoke(oldValue, newValue)
  }
}
