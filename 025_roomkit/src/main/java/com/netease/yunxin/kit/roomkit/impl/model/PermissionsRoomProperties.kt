/*
 * Wraps the whiteboard permission for room properties. Its hash and equality are exactly those of
 * the single whiteboard field, so instances with equal whiteboards can stand in for each other as
 * map keys.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionsRoomProperties(
    val whiteboard: PermissionsWhiteboard
) {
    override fun toString(): String {
        return "PermissionsRoomProperties(whiteboard=$whiteboard)"
    }

    override fun hashCode(): Int {
        return whiteboard.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionsRoomProperties) return false

        if (whiteboard != other.whiteboard) return false

        return true
    }
}
