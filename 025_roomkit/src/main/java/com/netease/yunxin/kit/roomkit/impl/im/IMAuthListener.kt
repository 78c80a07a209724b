/*
 * Receives the IM login events the room kit turns into auth events.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal fun interface IMAuthListener {
  fun onIMAuthEvent(event: IMAuthEvent)
}
