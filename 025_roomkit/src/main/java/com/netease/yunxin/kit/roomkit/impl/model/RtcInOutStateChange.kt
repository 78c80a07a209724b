/*
 * Event for a member joining (newValue true) or leaving the RTC channel.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RtcInOutStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean
) : MemberPropertyChangeEvent() {
  val isJoined: Boolean = newValue
}
