/*
 * Wraps old and new remaining seconds, with the room data returned as source.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomRemainingSecondsRenew(
    private val sourceData: RoomData,
    override val oldValue : Long,
    override val newValue : Long
) : RoomInfoChangeEvent(null) {
    override fun getSource(): RoomData {
        return sourceData
    }
}
