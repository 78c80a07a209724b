/*
 * Member property change event carrying a RoomMemberImpl's old and new name, plus a nullable
 * operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class UserNameChange(
  override val source: RoomMemberImpl,
  override val oldValue: String,
  override val newValue: String,
  val operator: String?
) : MemberPropertyChangeEvent() {

  override fun toString(): String {
    // Uses the runtime class's simple name, and a null operator prints as the text null.
    return "${this::class.java.simpleName}(${source.userUuid}, ${source.name}, $oldValue -> $newValue, operateBy: $operator)"
  }
}
