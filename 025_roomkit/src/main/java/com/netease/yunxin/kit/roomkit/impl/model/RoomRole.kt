/*
 * Defines a room role whose identity is its name alone: equality against any NERoomRole and the
 * hash both use only the name, so roles differing in limit, hide or params compare equal.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoleParams
import com.netease.yunxin.kit.roomkit.api.NERoomRole

/**
 * 角色定义
 *
 * @property name 角色名
 * @property limit 角色限制数量
 */
class RoomRole(
    override var name: String,
    override val limit: Int = Int.MAX_VALUE,
    override var hide: Boolean = false,
    override val params: NERoleParams? = null
) : NERoomRole {

    // rtc 角色名
    var rtcRole: String? = null

    override fun equals(other: Any?): Boolean {
        if (other !is NERoomRole) {
            return false
        }
        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Empty name, zero limit.
         */
        val UNDEFINE = RoomRole("", 0)
    }
}
