/*
 * Member property change event for the whiteboard-sharing flag, naming the operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/*
  监听白板共享状态
 */
internal class WhiteboardShareStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean,
    val operator: String?,
) : MemberPropertyChangeEvent() {
    /**
     * Set once from newValue at construction.
     */
    val isSharing: Boolean = newValue
}
