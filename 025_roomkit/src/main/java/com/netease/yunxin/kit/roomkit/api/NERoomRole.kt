/*
 * A room role: its name, a limit, a hide flag and optional action parameters.
 */
package com.netease.yunxin.kit.roomkit.api

interface NERoomRole {
    val name: String
    val limit: Int
    val hide: Boolean

    /**
     * 角色动作配置
     */
    val params: NERoleParams?
}
