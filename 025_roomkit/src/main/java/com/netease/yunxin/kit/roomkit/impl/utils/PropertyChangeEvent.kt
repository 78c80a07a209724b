/*
 * Describes one change: the object that changed, plus its previous and current values.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

interface PropertyChangeEvent {
  val source: Any
  val oldValue: Any?
  val newValue: Any?
}
