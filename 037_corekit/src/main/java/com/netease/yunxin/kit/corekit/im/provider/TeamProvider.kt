/*
 * Exposes the SDK's TeamService to the kits in two forms. Plain functions read the local store
 * synchronously and return the team or member directly. Suspend functions await the SDK's
 * asynchronous call and return its outcome as a ResultInfo. Every call goes through teamService,
 * which looks the service up again on each access, so nothing is cached here.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.corekit.model.ResultInfo
import java.io.Serializable

/** Teams and members, over the SDK's TeamService. */
object TeamProvider {
    /**
     * A getter, not a stored value: each use asks for the service anew.
     */
    private val teamService get() = service<TeamService>()

    suspend fun createTeam(
        fields: Map<TeamFieldEnum, Serializable>,
        type: TeamTypeEnum,
        postscript: String?,
        members: List<String>
    ): ResultInfo<CreateTeamResult> = teamService.createTeam(fields, type, postscript, members).await()

    /**
     * Same synchronous lookup as queryTeamBlock, for callers that hold a non-null id.
     */
    fun getTeamById(teamId: String): Team? = teamService.queryTeamBlock(teamId)

    fun queryTeamBlock(teamId: String?): Team? = teamService.queryTeamBlock(teamId)

    suspend fun queryTeam(teamId: String?): ResultInfo<Team> = teamService.queryTeam(teamId).await()

    suspend fun queryTeamListById(teamIds: List<String>): ResultInfo<List<Team>> =
        teamService.queryTeamListById(teamIds).await()

    /**
     * Synchronous, and the list may be null, so callers must check it.
     */
    fun getMyTeamListByType(type: TeamTypeEnum): List<Team>? = teamService.queryTeamListByTypeBlock(type)

    suspend fun muteTeam(teamId: String, notifyType: TeamMessageNotifyTypeEnum): ResultInfo<Void> =
        teamService.muteTeam(teamId, notifyType).await()

    fun getTeamMember(teamId: String, account: String): TeamMember? =
        teamService.queryTeamMemberBlock(teamId, account)

    suspend fun queryTeamMember(teamId: String, account: String): ResultInfo<TeamMember> =
        teamService.queryTeamMember(teamId, account).await()

    suspend fun queryMemberList(teamId: String): ResultInfo<List<TeamMember>> =
        teamService.queryMemberList(teamId).await()

    /**
     * Not suspending: whatever the SDK call returns is passed back as is, with no ResultInfo
     * wrapping.
     */
    fun sendTeamMessageReceipt(message: IMMessage) = teamService.sendTeamMessageReceipt(message)

    fun refreshTeamMessageReceipt(messages: List<IMMessage>) =
        teamService.refreshTeamMessageReceipt(messages)

    suspend fun fetchTeamMessageReceiptDetail(message: IMMessage): ResultInfo<TeamMsgAckInfo> =
        teamService.fetchTeamMessageReceiptDetail(message).await()
}
