package com.netease.yunxin.kit.roomkit.api.model

/** IM 聊天室状态枚举 */
enum class NEChatroomState {

  /** 被踢或者敏感词 */
  KICK_OUT,

  /** 与服务器断开 */
  DISCONNECTED,
  /** 正在连接 */
  CONNECTING,
  /** 已连接，可以收发消息 */
  CONNECTED,
}
