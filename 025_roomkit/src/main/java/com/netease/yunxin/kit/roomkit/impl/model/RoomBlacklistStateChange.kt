/*
 * Room event for the blacklist state flipping between false and true.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomBlacklistStateChange(
    override val source: RoomData,
    override val oldValue: Boolean,
    override val newValue: Boolean
) : RoomInfoChangeEvent() {

    /**
     * Copies newValue once, when the event is constructed.
     */
    val isBlacklistEnabled = newValue
}
