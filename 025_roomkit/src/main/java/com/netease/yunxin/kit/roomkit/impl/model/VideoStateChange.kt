/*
 * Member change event carrying a RoomMemberImpl's old and new Boolean video state and a nullable
 * operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class VideoStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?
) : MemberPropertyChangeEvent() {

  /**
   * Set once at construction as the inverse of newValue; for example, newValue true gives isMute
   * false.
   */
  public val isMute: Boolean = !newValue
}
