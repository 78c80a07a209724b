/*
 * Pairs integer raw values with member invitation types: SIP phone or app invite.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NERoomMemberInviteType(val rawValue: Int) {
  /** 未知 */
  UNKNOWN(0),
  /** SIP电话 */
  SIP(1),
  /** im 邀请 */
  APP(2);

  companion object {
    /**
     * Null or unknown raw values become UNKNOWN, never null.
     */
    fun fromRawValue(rawValue: Int?) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
  }
}
