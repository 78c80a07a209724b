package com.netease.yunxin.kit.teamkit

/**
 * 提供自定义
 */
interface ITeamCustom {

    /**
     * 自定义创建群的参数
     */
    fun customCreateTeam(param: MutableMap<String, Any>): MutableMap<String, Any>
}
