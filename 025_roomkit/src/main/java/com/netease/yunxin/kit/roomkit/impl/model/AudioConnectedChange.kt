/*
 * Change event for a member's audio-connected flag, from old to new value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class AudioConnectedChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean
) : MemberPropertyChangeEvent()
