package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.utils.toInform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Teams of the account logged in. */
object TeamRepo {
    private const val MEMBER_BATCH = 150

    /** The team's members with their profiles (fetched in batches) and friend entries. */
    @JvmStatic
    fun queryTeamMemberList(teamId: String, callback: FetchCallback<List<UserInfoWithTeam>>) {
        CoroutineScope(Dispatchers.Main).launch {
            val friendMap = FriendProvider.getFriendList().associateBy { it.account }
            TeamProvider.queryMemberList(teamId).toInform(callback) {
                queryTeamMemberListWithUserInfo(it, MEMBER_BATCH, friendMap)
            }
        }
    }

    /** Profiles of accounts by account; accounts not found are left out. */
    suspend fun getUserInfoMap(accounts: List<String>): Map<String, UserInfo> =
        ChatMessageRepo.getUserInfoMap(accounts)
}
