/*
 * Keeps the listeners for one event type, and logs each event before passing it to every
 * registered listener.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

internal abstract class PropertyChangeRegistry<Event : PropertyChangeEvent> {

  /**
   * A set, so adding the same listener twice still delivers each event once, in no fixed order.
   */
  private val propertyChangeListeners: HashSet<PropertyChangeListener<Event>> = HashSet()

  fun addPropertyChangeListener(listener: PropertyChangeListener<Event>) {
    propertyChangeListeners.add(listener)
  }

  fun removePropertyChangeListener(listener: PropertyChangeListener<Event>) {
    propertyChangeListeners.remove(listener)
  }

  fun notifyPropertyChanged(evt: Event) {
    RoomLog.event(TAG, "[ROOM_CONTEXT]", "onPropertyChanged", evt.toString())
    // Loops over a copy, so a listener can add or remove listeners during delivery.
    propertyChangeListeners.toList().forEach { it.onPropertyChanged(evt) }
  }

  companion object {
    const val TAG = "PropertyChangeRegistry"
  }
}
