/*
 * Chat ban change event for a member, with the old and new flags, duration, extension text and
 * operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class ChatBanStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean?,
  override val newValue: Boolean?,
  val duration: Long?,
  val notifyExt: String?,
  val operator: String?
) : MemberPropertyChangeEvent()
