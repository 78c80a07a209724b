/*
 * Wraps old and new remaining seconds, with the room data returned as source.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomRemainingSecondsRenew(
    override val source: RoomData,
    override val oldValue : Long,
    override val newValue : Long
) : RoomInfoChangeEvent()
