/*
 * Member change event for a Boolean ban flag whose old and new values may be null, with optional
 * duration, notifyExt and operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class VideoBanStateChange (
  override val source: RoomMemberImpl,
  override val oldValue: Boolean?,
  override val newValue: Boolean?,
  val duration: Long?,
  val notifyExt: String?,
  val operator: String?
): MemberPropertyChangeEvent()
