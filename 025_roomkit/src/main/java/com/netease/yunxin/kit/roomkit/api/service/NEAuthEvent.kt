package com.netease.yunxin.kit.roomkit.api.service

/**
 * 鉴权事件
 */
enum class NEAuthEvent {
  /**
   * 被踢
   */
  KICK_OUT,

  /**
   * token无效
   */
  INCORRECT_TOKEN,

  /**
   * token过期
   */
  TOKEN_EXPIRED,

  /**
   * 账号禁用
   */
  FORBIDDEN,

  /**
   * 账号/TOKEN错误
   */
  ACCOUNT_TOKEN_ERROR,

  /**
   * 已登录
   */
  LOGGED_IN,

  /**
   * 已登出
   */
  LOGGED_OUT,

  /**
   * 重连成功
   */
  RECONNECTED,
}
