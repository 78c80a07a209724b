package com.netease.yunxin.kit.roomkit.api

/**
 * Built-in roles.
 */
object NERoomBuiltinRole {
  /**
   * Observer role.
   */
  const val OBSERVER = "2E57BC78A5854B26AD3C"

  /**
   * Common role.
   */
  const val COMMON = "ADA39917066A48989A77"
}
