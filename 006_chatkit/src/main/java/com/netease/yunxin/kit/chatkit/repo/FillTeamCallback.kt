/*
 * Attaches fetched team records to team-related system messages. It is one half of a two-flag join
 * with FillUserCallback: both share fetchUserInfo and fetchTeamInfo, and whichever fill finishes
 * second reports the whole verifyList.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamInfoResult
import com.netease.yunxin.kit.chatkit.utils.DefaultCallback
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlin.jvm.internal.Ref

/**
 * 填充team信息
 *
 */
class FillTeamCallback(private val callback: FetchCallback<List<SystemMessageInfo>>, private val fetchUserInfo: Ref.BooleanRef, private val verifyList: List<SystemMessageInfo>,
    private val fetchTeamInfo: Ref.BooleanRef, private val teamVerifyList: List<SystemMessageInfo>) : DefaultCallback<TeamInfoResult>(callback) {
    override fun onSuccess(param: TeamInfoResult?) {
        // Each team is compared with every message by id against targetId, so several messages can
        // point at one team.
        param?.teamInfoList?.forEach { team ->
            teamVerifyList.forEach { systemMessageInfo ->
                if (team.id == systemMessageInfo.targetId) {
                    systemMessageInfo.targetTeam = team
                }
            }
        }
        // The user fill has already finished, so this completion is the last one and delivers the
        // list.
        if (fetchUserInfo.element) {
            callback.onSuccess(verifyList)
        }
        // The flag is set after the check, so a later user completion sees it and reports instead.
        fetchTeamInfo.element = true
    }
}
