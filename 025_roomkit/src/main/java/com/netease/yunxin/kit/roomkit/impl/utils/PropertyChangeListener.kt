/*
 * Callback for change events of one type; its default body does nothing.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

interface PropertyChangeListener<Event : PropertyChangeEvent> {
  fun onPropertyChanged(evt: Event) {}
}
