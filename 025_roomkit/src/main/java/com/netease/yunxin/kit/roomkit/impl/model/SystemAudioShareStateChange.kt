/*
 * Member property change event for system audio sharing, carrying the old and new flags and the
 * optional operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 系统声音共享成员状态发生变化事件
 *
 * @property operator 操作者
 * @property isSharing true共享系统音频，false移除共享
 */
internal class SystemAudioShareStateChange(
    override val source: RoomMemberImpl,
    oldValue: Boolean,
    newValue: Boolean,
    val operator: String?,
) : MemberPropertyChangeEvent() {
    override val oldValue: Boolean = oldValue
    override val newValue: Boolean = newValue
    /**
     * Copies newValue, so true means sharing is now on.
     */
    val isSharing: Boolean = newValue
}
