/*
 * Lists the roles allowed on the whiteboard, possibly null. Equality compares list contents in
 * order, and a null list hashes as 0.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionsWhiteboard(
    val roles: List<String>?
) {
    override fun toString(): String {
        return "PermissionsWhiteboard(roles=$roles)"
    }

    override fun hashCode(): Int {
        return roles?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionsWhiteboard) return false

        if (roles != other.roles) return false

        return true
    }
}
