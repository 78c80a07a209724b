/*
 * Tells a network disconnection apart from a reconnection; there are only these two.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NERoomConnectType {
  /** Network disconnection */
  Disconnect,

  /** Reconnection */
  Reconnect,
}
