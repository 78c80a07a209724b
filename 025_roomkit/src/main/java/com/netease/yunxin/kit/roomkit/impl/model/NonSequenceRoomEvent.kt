/*
 * Identifies a room event by app key, room id and command number, and implements RoomEvent with
 * equality by value over all three fields.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class NonSequenceRoomEvent(
    override val appKey: String?,
    override val roomUuid: String,
    override val cmd: Int
) : RoomEvent {
    override fun toString(): String {
        return "NonSequenceRoomEvent(appKey=$appKey, roomUuid=$roomUuid, cmd=$cmd)"
    }

    override fun hashCode(): Int {
        // A null appKey hashes as 0, so events with no app key still hash consistently, and equals
        // treats two null keys as equal.
        var result = appKey?.hashCode() ?: 0
        result = 31 * result + roomUuid.hashCode()
        result = 31 * result + cmd
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NonSequenceRoomEvent) return false

        if (appKey != other.appKey) return false
        if (roomUuid != other.roomUuid) return false
        if (cmd != other.cmd) return false

        return true
    }
}
