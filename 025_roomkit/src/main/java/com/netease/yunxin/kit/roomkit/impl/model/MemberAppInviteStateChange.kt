/*
 * Property-change event for a member's in-app invite state. It carries old and new pairs of an
 * inviting flag and a sub-state, plus an optional operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState

internal class MemberAppInviteStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Pair<Boolean, NERoomMemberInviteState>,
  override val newValue: Pair<Boolean, NERoomMemberInviteState>,
  val operator: String?,
) : MemberPropertyChangeEvent() {
  /**
   * Prints both parts of each pair as old -> new, using the enum's name for the sub-state.
   */
  override fun toString(): String {
    return "${javaClass.simpleName}(${source.userUuid}, ${source.name}" +
        ", isInAppInviting:${oldValue.first} -> ${newValue.first}" +
        ", subState:${oldValue.second.name} -> ${newValue.second.name}" +
        ", operateBy: $operator)"
  }
}
