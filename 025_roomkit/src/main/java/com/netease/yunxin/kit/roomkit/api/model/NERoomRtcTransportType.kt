package com.netease.yunxin.kit.roomkit.api.model

/**
 * 传输方式。
 */
object NERoomRtcTransportType {
  /**
   * UDPProxy 方式已关闭， TCPProxy方式(默认)
   */
  const val TRANSPORT_TYPE_NONE_PROXY = 0

  /**
   * UDPProxy 方式启用
   */
  const val TRANSPORT_TYPE_UDP_PROXY = 1
}
