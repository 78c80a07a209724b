package com.netease.yunxin.kit.roomkit.api

/** 聊天室成员查询类型 */
enum class NEChatroomMemberQueryType {
  /** 正常 */
  NORMAL,

  /** 在线 */
  ONLINE_NORMAL,

  /** 降序 */
  GUEST_DESC,

  /** 升序 */
  GUEST_ASC
}
