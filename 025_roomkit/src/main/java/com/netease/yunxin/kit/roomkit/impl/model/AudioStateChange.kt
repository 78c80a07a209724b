/*
 * Audio state change event for a member, with an optional operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class AudioStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean,
    val operator: String?
) : MemberPropertyChangeEvent() {
    /**
     * Set once at construction, so a newValue of false means muted.
     */
    val isMute: Boolean = !newValue
}
