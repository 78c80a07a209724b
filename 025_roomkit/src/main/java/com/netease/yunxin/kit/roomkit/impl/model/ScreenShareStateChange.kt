/*
 * Event for a member starting (newValue true) or stopping a screen share, with the operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class ScreenShareStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  operatorRecord: String?
) : MemberPropertyChangeEvent() {
  val operator: String? = operatorRecord
  val isSharing: Boolean = newValue
}
