/*
 * Authentication and connection state changes reported by the IM layer.
 */
package com.netease.yunxin.kit.roomkit.impl.im

enum class IMAuthEvent {
  /** 被踢 */
  KICK_OUT,

  /** 被禁止 */
  FORBIDDEN,

  /** token错误 */
  ACCOUNT_TOKEN_ERROR,

  /** 登录成功 */
  LOGGED_IN,

  /** 登出成功 */
  LOGGED_OUT,

  /** 网络断开 */
  NET_BROKEN
}
