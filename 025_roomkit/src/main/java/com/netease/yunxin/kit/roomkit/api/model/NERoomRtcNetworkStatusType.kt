package com.netease.yunxin.kit.roomkit.api.model

/**
 * 网络质量枚举定义
 */
object NERoomRtcNetworkStatusType {

  // 	未知
  const val NETWORK_STATUS_UNKNOWN = 0

  // 	极佳
  const val NETWORK_STATUS_EXCELLENT = 1

  // 	较好
  const val NETWORK_STATUS_GOOD = 2

  // 	一般
  const val NETWORK_STATUS_POOR = 3

  // 	较差
  const val NETWORK_STATUS_BAD = 4

  // 	很差
  const val NETWORK_STATUS_VERY_BAD = 5

  // 	网络连接断开
  const val NETWORK_STATUS_DOWN = 6
}
