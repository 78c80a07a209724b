/*
 * Holds one process-wide ITeamCustom hook, null until setTeamCustom is called and replaced by each
 * later call.
 */
package com.netease.yunxin.kit.teamkit

object TeamProvider {

    /**
     * 群自定义接口
     */
    private var teamCustom: ITeamCustom? = null

    fun setTeamCustom(custom: ITeamCustom) {
        teamCustom = custom
    }

    fun getTeamCustom(): ITeamCustom? {
        return teamCustom
    }
}
