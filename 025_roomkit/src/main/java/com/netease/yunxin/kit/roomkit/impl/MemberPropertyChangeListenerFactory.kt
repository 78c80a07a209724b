/*
 * Each invoke returns a new member property listener bound to the same room context.
 */
package com.netease.yunxin.kit.roomkit.impl

internal class MemberPropertyChangeListenerFactory(
    private val roomContext: RoomContextImpl
) : () -> RoomContextMemberPropertyChangeListener {
  override fun invoke() = RoomContextMemberPropertyChangeListener(roomContext)
}
