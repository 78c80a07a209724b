/*
 * Lists the states a member invitation can be in, each paired with an integer raw value.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NERoomMemberInviteState(val rawValue: Int) {
  /** 未知 */
  UNKNOWN(0),

  /** 呼叫中 */
  WAITING_CALL(1),

  /** 已呼叫，等待接听 */
  CALLING(2),

  /** 被拒绝 */
  REJECTED(3),

  /** 超时未接听 */
  NO_ANSWER(4),

  /** CALL_SIP 接口调用失败 */
  ERROR(5),

  /** 被移除 */
  REMOVED(6),

  /** 已取消 */
  CANCELED(7),

  /** 等待加入 */
  WAITING_JOIN(8),

  /** 忙线中 */
  BUSY(9);

  companion object {
    /**
     * Null or unmatched values fall back to UNKNOWN, so this never returns null. For example,
     * fromRawValue(12) gives UNKNOWN.
     */
    fun fromRawValue(rawValue: Int?) =
      entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
  }
}
