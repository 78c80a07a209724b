/*
 * Wraps an optional list of role names with equality by list contents. A null list hashes as 0 and
 * equals only another null list.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionRoleList(
    val roles: List<String>?
) {
    override fun toString(): String {
        return "PermissionRoleList(roles=$roles)"
    }

    override fun hashCode(): Int {
        return roles?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionRoleList) return false

        if (roles != other.roles) return false

        return true
    }
}
