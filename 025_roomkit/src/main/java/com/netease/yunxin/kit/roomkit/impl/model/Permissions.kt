/*
 * Combines room-level and member-level permissions into one value. Two instances are equal only
 * when both parts are equal.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class Permissions(
    val room: RoomPermissions,
    val member: MemberPermissions
) {
    override fun toString(): String {
        return "Permissions(room=$room, member=$member)"
    }

    override fun hashCode(): Int {
        // The hash is the room hash times 31 plus the member hash, so it depends on those types'
        // own hashCode.
        var result = room.hashCode()
        result = 31 * result + member.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Permissions) return false

        if (room != other.room) return false
        if (member != other.member) return false

        return true
    }
}
