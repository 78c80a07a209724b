/*
 * Receives changes of the P2P recent sessions.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal interface IMRecentSessionListener {
  fun onReceiveIMRecentSessionMessage(messages: List<IMCustomSessionChange>)
}
