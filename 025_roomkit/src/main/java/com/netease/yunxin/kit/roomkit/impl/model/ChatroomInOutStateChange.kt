/*
 * Member event raised when someone joins or leaves a chatroom.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 如果房间joined、newValue为true，表示成员加入房间
 * 如果房间joined、newValue为false，表示成员离开房间
 */
internal class ChatroomInOutStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean
) : MemberPropertyChangeEvent() {
  /**
   * Copied from newValue at construction, so true means the member joined.
   */
  val isJoined: Boolean = newValue
}
