package com.netease.yunxin.kit.roomkit.api.model

/** 消息搜索顺序 */
enum class NEMessageSearchOrder {
  /** 正向搜索（时间从小到大） */
  FORWARD,

  /** 反向搜索（时间从大到小） */
  BACKWARD
}
