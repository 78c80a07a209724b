/*
 * Creates normal and advanced teams through TeamProvider and maps member profiles from
 * UserInfoProvider by account. Both create entry points pass through createTeam, which merges the
 * caller's fields with the name and optional icon and then starts the creation in a coroutine on
 * the main dispatcher, reporting through toInform. getUserInfoMap suspends; when no profiles come
 * back it returns an empty map, and with duplicate accounts the last profile wins.
 */
package com.netease.yunxin.kit.teamkit.repo

import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import com.netease.yunxin.kit.corekit.im.utils.toInform
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Creates teams and reads their members' profiles. */
object TeamRepo {
    private const val LIB_TAG = "TeamKit"
    private const val TAG = "TeamRepo"

    /** Creates a discussion group (normal team) with the accounts as members. */
    @JvmStatic
    fun createNormalTeam(
        name: String,
        icon: String?,
        accounts: List<String>,
        fields: Map<TeamFieldEnum, Any>?,
        callback: FetchCallback<CreateTeamResult>?
    ) = createTeam(TeamTypeEnum.Normal, name, icon, accounts, null, fields, callback)

    /** Creates an advanced team; the members are told with postscript. */
    @JvmStatic
    fun createAdvanceTeam(
        name: String,
        icon: String?,
        accounts: List<String>,
        postscript: String?,
        fields: Map<TeamFieldEnum, Any>?,
        callback: FetchCallback<CreateTeamResult>?
    ) = createTeam(TeamTypeEnum.Advanced, name, icon, accounts, postscript, fields, callback)

    /**
     * Returns right away; the result reaches callback later.
     */
    private fun createTeam(
        type: TeamTypeEnum,
        name: String,
        icon: String?,
        accounts: List<String>,
        postscript: String?,
        fields: Map<TeamFieldEnum, Any>?,
        callback: FetchCallback<CreateTeamResult>?
    ) {
        ALog.d(LIB_TAG, TAG, "createTeam:$type,$name,${accounts.size}")
        val teamFields = hashMapOf<TeamFieldEnum, Serializable>()
        // Values that are not Serializable are dropped without notice.
        fields?.forEach { (key, value) -> if (value is Serializable) teamFields[key] = value }
        // name replaces any Name entry passed in fields.
        teamFields[TeamFieldEnum.Name] = name
        // With a null icon, an ICON entry from fields stays.
        icon?.let { teamFields[TeamFieldEnum.ICON] = it }
        // Each call starts its own scope, which nothing here cancels.
        CoroutineScope(Dispatchers.Main).launch {
            TeamProvider.createTeam(teamFields, type, postscript, accounts).toInform(callback) { it }
        }
    }

    /** Profiles of accounts by account; accounts not found are left out. */
    suspend fun getUserInfoMap(accounts: List<String>): Map<String, UserInfo> =
        UserInfoProvider.getUserInfoCoroutine(accounts).value.orEmpty().associateBy { it.account }
}
