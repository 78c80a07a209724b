/*
 * Read-only view of the member count, the entry setting and an optional background image URL.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

interface NEWaitingRoomInfo {
  val memberCount: Int
  val isEnabledOnEntry: Boolean
  val backgroundImageUrl: String?
}
