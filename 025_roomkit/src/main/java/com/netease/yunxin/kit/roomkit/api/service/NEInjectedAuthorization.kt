package com.netease.yunxin.kit.roomkit.api.service

/**
 * 外部注入授权
 */
data class NEInjectedAuthorization(
  /**
   * appKey
   */
  val appKey: String,
  /**
   * 用户accountId
   */
  val user: String,
  /**
   * 授权token
   */
  val token: String
)
