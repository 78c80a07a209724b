/*
 * Receives the auth events of the room kit (kick-out, token expiry, reconnect ...).
 */
package com.netease.yunxin.kit.roomkit.api.service

fun interface NEAuthListener {
  fun onAuthEvent(evt: NEAuthEvent)
}
