/*
 * Suspending team reads on the coexist team service, each wrapped by call into a ResultInfo: the
 * teams joined of the given types, teams by id, and chosen members of one team.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.v2.team.V2NIMTeamService
import com.netease.nimlib.coexist.sdk.v2.team.enums.V2NIMTeamType
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeamMember
import com.netease.yunxin.kit.corekit.model.ResultInfo

/** Teams through the coexist SDK. */
object TeamProvider {
    /**
     * Looked up again on every access rather than held.
     */
    private val service: V2NIMTeamService
        get() = service()

    suspend fun getJoinedTeamList(teamTypes: List<V2NIMTeamType>): ResultInfo<List<V2NIMTeam>> =
        call { s, f -> service.getJoinedTeamList(teamTypes, s, f) }

    /**
     * All ids in teamIds are asked for with the one teamType given.
     */
    suspend fun getTeamInfoByIds(teamIds: List<String>, teamType: V2NIMTeamType): ResultInfo<List<V2NIMTeam>> =
        call { s, f -> service.getTeamInfoByIds(teamIds, teamType, s, f) }

    /**
     * Only the members named in accountIds are asked for, within the team given by teamId and
     * teamType.
     */
    suspend fun getTeamMemberListByIds(
        teamId: String,
        teamType: V2NIMTeamType,
        accountIds: List<String>
    ): ResultInfo<List<V2NIMTeamMember>> =
        call { s, f -> service.getTeamMemberListByIds(teamId, teamType, accountIds, s, f) }
}
