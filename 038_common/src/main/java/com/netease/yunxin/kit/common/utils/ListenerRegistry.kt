/*
 * Holds listeners in registration order and calls each of them; a listener added or removed
 * while the others are being notified takes effect from the next notification.
 */
package com.netease.yunxin.kit.common.utils

import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry<T> {
  private val listeners = CopyOnWriteArrayList<T>()

  val size: Int
    get() = listeners.size

  fun addListener(listener: T) {
    listeners.addIfAbsent(listener)
  }

  fun removeListener(listener: T) {
    listeners.remove(listener)
  }

  fun notifyListeners(action: (T) -> Unit) {
    listeners.forEach(action)
  }

  fun clear() {
    listeners.clear()
  }
}
