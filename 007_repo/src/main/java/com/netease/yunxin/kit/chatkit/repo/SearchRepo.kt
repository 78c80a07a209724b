package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.conversation.model.V2NIMBaseConversation
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.model.ConversationSearchInfo
import com.netease.yunxin.kit.chatkit.coexist.model.FriendSearchInfo
import com.netease.yunxin.kit.chatkit.model.HitType
import com.netease.yunxin.kit.chatkit.coexist.model.TeamSearchInfo
import com.netease.yunxin.kit.chatkit.model.TeamSearchResult
import com.netease.yunxin.kit.chatkit.utils.SearchEngine
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend
import com.netease.yunxin.kit.corekit.coexist.im2.utils.IMKitUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 搜索仓库
 */
object SearchRepo {

    private const val TAG = "SearchRepo"
    private const val LIB_TAG = "SearchKit"

    private val searchEngine = SearchEngine()


    /**
     * Fetch failures resume with an empty list, so an error reaches the caller as zero hits and
     * callback.onError is never invoked. The continuation must be resumed only once, so
     * ContactRepo must fire just one of the two callbacks.
     */
    private suspend fun getSearchContactList(): List<UserWithFriend> {
        return suspendCoroutine { continuation ->
            ContactRepo.getContactList(
                false,
                object : FetchCallback<List<UserWithFriend>> {
                    override fun onSuccess(data: List<UserWithFriend>?) {
                        continuation.resume(data ?: emptyList())
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        continuation.resume(emptyList())
                    }
                })
        }
    }

    /**
     * 朋友搜索
     */
    @JvmStatic
    fun searchFriend(text: String, callback: FetchCallback<List<FriendSearchInfo>>) {
        ALog.d(LIB_TAG, TAG, "searchFriend:$text")
        // This runs on IO because it first fetches the contact list. Every call starts its own
        // scope with nothing to cancel it, so overlapping searches may deliver results in any
        // order.
        CoroutineScope(Dispatchers.IO).launch {
            val friendList = getSearchContactList()
            val result = mutableListOf<FriendSearchInfo>()
            // Each friend is added at most once, for the first field that hits, checked in the
            // order alias, user name, account. A friend whose alias matches is never tagged by
            // name or account, even if those match too. Results keep the contact list's order.
            friendList.forEach {
                // alias
                val hitInfo = it.alias?.let { alias ->
                    searchEngine.searchText(alias, text)
                }
                if (hitInfo != null) {
                    result.add(FriendSearchInfo(it).apply {
                        this.hitInfo = hitInfo
                        this.hitType = HitType.Alias
                    })
                } else {
                    // name
                    val nameHitInfo = it.userInfo?.name?.let { name ->
                        searchEngine.searchText(name, text)
                    }
                    if (nameHitInfo != null) {
                        result.add(FriendSearchInfo(it).apply {
                            this.hitInfo = nameHitInfo
                            this.hitType = HitType.UserName
                        })
                    } else {
                        // account id
                        val accountHitInfo = searchEngine.searchText(it.account, text)
                        if (accountHitInfo != null) {
                            result.add(FriendSearchInfo(it).apply {
                                this.hitInfo = accountHitInfo
                                this.hitType = HitType.Account
                            })
                        }
                    }
                }
            }
            ALog.d(LIB_TAG, TAG, "searchFriend,result:${result.size}")
            // Callbacks are always delivered on the main thread, whatever dispatcher did the
            // search.
            CoroutineScope(Dispatchers.Main).launch {
                callback.onSuccess(result)
            }
        }
    }

    /**
     * 好友搜索, 按照名称搜索
     */
    @JvmStatic
    fun searchFriendByName(
        text: String,
        friendList: List<UserWithFriend>,
        callback: FetchCallback<List<FriendSearchInfo>>
    ) {
        ALog.d(LIB_TAG, TAG, "searchFriend:$text")
        // The caller supplies the list, so there is no fetch and matching runs on Default. Only
        // the name is checked, and every hit is tagged UserName.
        CoroutineScope(Dispatchers.Default).launch {
            val result = mutableListOf<FriendSearchInfo>()
            friendList.forEach {
                // name
                val hitInfo = searchEngine.searchText(it.name, text)
                if (hitInfo != null) {
                    result.add(FriendSearchInfo(it).apply {
                        this.hitInfo = hitInfo
                        this.hitType = HitType.UserName
                    })
                }
            }
            ALog.d(LIB_TAG, TAG, "searchFriend,result:${result.size}")
            CoroutineScope(Dispatchers.Main).launch {
                callback.onSuccess(result)
            }
        }
    }

    /**
     * Same contract as getSearchContactList: an error becomes an empty team list and is not
     * reported.
     */
    private suspend fun getTeamList(): List<V2NIMTeam> {
        return suspendCoroutine { continuation ->
            TeamRepo.getTeamList(
                object : FetchCallback<List<V2NIMTeam>> {
                    override fun onSuccess(data: List<V2NIMTeam>?) {
                        continuation.resume(data ?: emptyList())
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        continuation.resume(emptyList())
                    }
                })
        }
    }

    /**
     * 群搜索
     */
    @JvmStatic
    fun searchTeam(text: String, callback: FetchCallback<TeamSearchResult>) {
        ALog.d(LIB_TAG, TAG, "searchTeam:$text")
        CoroutineScope(Dispatchers.IO).launch {
            val teamList = getTeamList()
            val teamResult = mutableListOf<TeamSearchInfo>()
            val groupResult = mutableListOf<TeamSearchInfo>()
            teamList.forEach {
                val hitInfo = searchEngine.searchText(it.name, text)
                if (hitInfo != null) {
                    val searchInfo = TeamSearchInfo(it).apply {
                        this.hitInfo = hitInfo
                        this.hitType = HitType.TeamName
                    }
                    // Each matching team lands in exactly one list: groupList when isTeamGroup is
                    // true, teamList otherwise.
                    if (IMKitUtils.isTeamGroup(it)) {
                        groupResult.add(searchInfo)
                    } else {
                        teamResult.add(searchInfo)
                    }
                }
            }

            val result = TeamSearchResult(teamResult, groupResult)
            ALog.d(
                LIB_TAG,
                TAG,
                "searchTeam,result:${result.teamList.size},${result.groupList.size}"
            )
            CoroutineScope(Dispatchers.Main).launch {
                callback.onSuccess(result)
            }
        }
    }

    /**
     * 群搜索, 匹配名称
     */
    @JvmStatic
    fun searchTeamByName(
        text: String,
        myTeamList: List<V2NIMTeam>,
        callback: FetchCallback<List<TeamSearchInfo>>?
    ) {
        ALog.d(LIB_TAG, TAG, "searchTeam:$text")
        CoroutineScope(Dispatchers.Default).launch {
            val teamResult = mutableListOf<TeamSearchInfo>()
            myTeamList.forEach {
                val hitInfo = searchEngine.searchText(it.name, text)
                if (hitInfo != null) {
                    val searchInfo = TeamSearchInfo(it).apply {
                        this.hitInfo = hitInfo
                        this.hitType = HitType.TeamName
                    }
                    teamResult.add(searchInfo)
                }
            }
            ALog.d(LIB_TAG, TAG, "searchTeam,result:${teamResult.size}")
            CoroutineScope(Dispatchers.Main).launch {
                // With a null callback the search still runs, but its result is dropped.
                callback?.onSuccess(teamResult)
            }
        }
    }

    @JvmStatic
    fun searchConversationByName(
        text: String,
        conversationList: List<V2NIMBaseConversation>,
        callback: FetchCallback<List<ConversationSearchInfo>>?
    ) {
        ALog.d(LIB_TAG, TAG, "searchConversation:$text")
        CoroutineScope(Dispatchers.Default).launch {
            val teamResult = mutableListOf<ConversationSearchInfo>()
            conversationList.forEach {
                // Conversations without a name can never match.
                if (it.name != null) {
                    val hitInfo = searchEngine.searchText(it.name, text)
                    if (hitInfo != null) {
                        val searchInfo = ConversationSearchInfo(it).apply {
                            this.hitInfo = hitInfo
                            this.hitType = HitType.ConversationName
                        }
                        teamResult.add(searchInfo)
                    }
                }
            }
            ALog.d(LIB_TAG, TAG, "searchConversation,result:${teamResult.size}")
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onSuccess(teamResult)
            }
        }
    }

}
