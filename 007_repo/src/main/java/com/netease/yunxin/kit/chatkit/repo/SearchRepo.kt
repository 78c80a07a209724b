/*
 * SearchRepo runs keyword searches over friends, teams and conversations. It matches each
 * candidate's text fields with one shared SearchEngine and wraps every hit in a search-info object
 * tagged with a HitType. The first family of methods loads data through ContactRepo and TeamRepo
 * callbacks, which are bridged into suspend functions, or takes a list from the caller. The second
 * family reads synchronously from FriendProvider, UserInfoProvider and TeamProvider. Every public
 * search launches a new coroutine off the main thread and builds its list there. It then posts
 * onSuccess on Dispatchers.Main; none of the shown paths ever calls onError.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.conversation.model.V2NIMBaseConversation
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam
import com.netease.yunxin.kit.alog.ALog
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.yunxin.kit.chatkit.model.FriendSearchInfo as V1FriendSearchInfo
import com.netease.yunxin.kit.chatkit.model.TeamSearchInfo as V1TeamSearchInfo
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback as V1FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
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

    /**
     * A single instance serves every search method, so searches launched at the same time from
     * different coroutines all call into this same object.
     */
    private val searchEngine = SearchEngine()


    /**
     * Turns ContactRepo's callback API into a suspend call. The coroutine resumes from whichever
     * callback fires, and a fetch error becomes an empty list. searchFriend therefore reports zero
     * hits instead of an error when contacts cannot be loaded.
     */
    private suspend fun getSearchUserList(): List<UserWithFriend> {
        return suspendCoroutine { continuation ->
            ContactRepo.getContactList(
                false,
                object : FetchCallback<List<UserWithFriend>> {
                    override fun onSuccess(data: List<UserWithFriend>?) {
                        // A null payload is treated the same as an empty contact list.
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
        // A fresh scope is created per call and its Job is not returned, so the caller cannot
        // cancel a search. The IO dispatcher covers the suspended contact fetch.
        CoroutineScope(Dispatchers.IO).launch {
            val friendList = getSearchUserList()
            val result = mutableListOf<FriendSearchInfo>()
            // Each friend yields at most one result. The alias is tried first, then the user name,
            // then the account, and a later field is only tried when the earlier ones miss. If
            // both alias and name would match the text, the entry is tagged Alias and the name is
            // never searched.
            friendList.forEach {
                // alias
                val hitInfo = it.alias?.let { alias ->
                    searchEngine.searchText(alias, text)
                }
                // hitInfo is null both when the friend has no alias and when the alias does not
                // match, so either case falls through to the name check.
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
            // The list is built on the IO thread and handed to the callback on the main thread,
            // after the coroutine has finished building it.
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
        // This reuses the same log text as searchFriend, so the log lines of the two methods
        // cannot be told apart.
        ALog.d(LIB_TAG, TAG, "searchFriend:$text")
        // No data is fetched here, only caller-supplied items are matched, so the CPU-bound
        // Default dispatcher is used instead of IO.
        CoroutineScope(Dispatchers.Default).launch {
            val result = mutableListOf<FriendSearchInfo>()
            // Only the name field is matched, so every hit is tagged UserName. Aliases and
            // accounts are never considered in this variant.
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
     * Same contract as getSearchUserList: an error becomes an empty team list and is not
     * reported.
     */
    private suspend fun getTeamList(): List<V2NIMTeam> {
        // The suspension ends on the first callback TeamRepo invokes, and a null team list also
        // becomes empty.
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
            // Each matching team lands in exactly one of two lists. Teams that
            // IMKitUtils.isTeamGroup accepts go into groupResult and all others go into
            // teamResult.
            teamList.forEach {
                val hitInfo = searchEngine.searchText(it.name, text)
                if (hitInfo != null) {
                    val searchInfo = TeamSearchInfo(it).apply {
                        this.hitInfo = hitInfo
                        this.hitType = HitType.TeamName
                    }
                    if (IMKitUtils.isTeamGroup(it)) {
                        groupResult.add(searchInfo)
                    } else {
                        teamResult.add(searchInfo)
                    }
                }
            }

            // The constructor order matters: teamResult is passed first and groupResult second,
            // matching the teamList and groupList fields read in the log below.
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
        // The supplied list is only read here. The caller should not modify it while this
        // coroutine is iterating.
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
                // When the callback is null, the matching still runs and its result is simply
                // discarded.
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
            val conversationResult = mutableListOf<ConversationSearchInfo>()
            conversationList.forEach {
                // Conversations without a name are skipped, so they can never appear in the
                // results.
                if (it.name != null) {
                    val hitInfo = searchEngine.searchText(it.name, text)
                    if (hitInfo != null) {
                        val searchInfo = ConversationSearchInfo(it).apply {
                            this.hitInfo = hitInfo
                            this.hitType = HitType.ConversationName
                        }
                        conversationResult.add(searchInfo)
                    }
                }
            }
            ALog.d(LIB_TAG, TAG, "searchConversation,result:${conversationResult.size}")
            CoroutineScope(Dispatchers.Main).launch {
                // As with searchTeamByName, a null callback drops the result silently.
                callback?.onSuccess(conversationResult)
            }
        }
    }

    // The V1 generation's search (from 006's SearchRepo), on the V1 SDK.

  fun getSearchContactList(): List<FriendInfo> {
    // Runs synchronously on the calling thread; searchFriend below calls it from an IO coroutine.
    // It joins friend records to user info by account and sets userInfo on each FriendInfo taken
    // from the map.
    ALog.d(LIB_TAG, TAG, "getContactList")
    val accounts = FriendProvider.getMyFriendAccounts()
    val result = mutableListOf<FriendInfo>()
    // Returns early with an empty list when there are no friend accounts, skipping both the
    // friend-list and user-info queries.
    if (accounts.isEmpty()) {
      return result
    }

    // If two friend records share an account, associateBy keeps the last one.
    val friendInfoMaps = FriendProvider.getFriendList().associateBy { it.account }

    val userInfoList = UserInfoProvider.getUserInfo(accounts)
    // The result follows the order of the user info list. A user with no friend record in the map
    // is dropped.
    userInfoList.forEach {
      val friendInfo: FriendInfo? = friendInfoMaps[it.account]
      friendInfo?.let { info ->
        info.userInfo = it
        result.add(info)
      }
    }
    ALog.d(LIB_TAG, TAG, "getContactList,result:${result.size}")
    return result
  }

  /**
   * Uses the same alias, then name, then account priority as the searchFriend above. Each if
   * condition both records a hit inside also and evaluates to whether the hit was non-null. That
   * is why the first two branch bodies are empty while matching friends are still added. The
   * callback type allows a null list, but this method always passes a non-null one.
   */
  @JvmStatic
  fun searchFriend(text: String, callback: V1FetchCallback<List<V1FriendSearchInfo>?>) {
    ALog.d(LIB_TAG, TAG, "searchFriend:${text}")
    CoroutineScope(Dispatchers.IO).launch {
      val contactList = getSearchContactList()
      val result = mutableListOf<V1FriendSearchInfo>()
      contactList.forEach {
        // The null check on alias short-circuits, so searchText is not called and the chain moves
        // on to the name branch.
        if (
          it.alias != null &&
            searchEngine
              .searchText(it.alias!!, text)
              .also { hitInfo ->
                if (hitInfo != null) {
                  val friendSearchInfo = V1FriendSearchInfo(it)
                  friendSearchInfo.hitInfo = hitInfo
                  friendSearchInfo.hitType = HitType.Alias
                  result.add(friendSearchInfo)
                }
              } != null
        ) {
          // do nothing
        } else if (
          it.userInfo?.name != null &&
            searchEngine
              .searchText(it.userInfo?.name!!, text)
              .also { hitInfo ->
                if (hitInfo != null) {
                  val friendSearchInfo = V1FriendSearchInfo(it)
                  friendSearchInfo.hitInfo = hitInfo
                  friendSearchInfo.hitType = HitType.UserName
                  result.add(friendSearchInfo)
                }
              } != null
        ) {
          // do nothing
        } else {
          // This is reached only when neither alias nor name matched; a miss here adds nothing for
          // this friend.
          searchEngine.searchText(it.account, text).also { hitInfo ->
            if (hitInfo != null) {
              val friendSearchInfo = V1FriendSearchInfo(it)
              friendSearchInfo.hitInfo = hitInfo
              friendSearchInfo.hitType = HitType.Account
              result.add(friendSearchInfo)
            }
          }
        }
      }
      ALog.d(LIB_TAG, TAG, "searchFriend,result:${result.size}")
      CoroutineScope(Dispatchers.Main).launch { callback.onSuccess(result) }
    }
  }

  @JvmStatic
  fun searchTeam(text: String, callback: V1FetchCallback<List<V1TeamSearchInfo>>) {
    ALog.d(LIB_TAG, TAG, "searchTeam:${text}")
    CoroutineScope(Dispatchers.IO).launch {
      // Only Advanced teams are searched here. A null team list from the provider leaves the
      // result empty instead of failing.
      val teamList = TeamProvider.getMyTeamListByType(TeamTypeEnum.Advanced)
      val result = mutableListOf<V1TeamSearchInfo>()
      teamList?.forEach {
        val hitInfo = searchEngine.searchText(it.name, text)
        if (hitInfo != null) {
          val teamSearchInfo = V1TeamSearchInfo(it)
          teamSearchInfo.hitInfo = hitInfo
          teamSearchInfo.hitType = HitType.TeamName
          result.add(teamSearchInfo)
        }
      }
      ALog.d(LIB_TAG, TAG, "searchTeam,result:${result.size}")
      // The callback runs on the main thread after all teams have been matched.
      CoroutineScope(Dispatchers.Main).launch { callback.onSuccess(result) }
    }
  }

  /**
   * Identical to the V1 searchTeam except that it queries Normal teams and logs under searchGroup.
   */
  @JvmStatic
  fun searchGroup(text: String, callback: V1FetchCallback<List<V1TeamSearchInfo>>) {
    ALog.d(LIB_TAG, TAG, "searchGroup:${text}")
    CoroutineScope(Dispatchers.IO).launch {
      // A null result again yields an empty list, which is still delivered through onSuccess.
      val teamList = TeamProvider.getMyTeamListByType(TeamTypeEnum.Normal)
      val result = mutableListOf<V1TeamSearchInfo>()
      teamList?.forEach {
        val hitInfo = searchEngine.searchText(it.name, text)
        if (hitInfo != null) {
          val teamSearchInfo = V1TeamSearchInfo(it)
          teamSearchInfo.hitInfo = hitInfo
          teamSearchInfo.hitType = HitType.TeamName
          result.add(teamSearchInfo)
        }
      }
      ALog.d(LIB_TAG, TAG, "searchGroup,result:${result.size}")
      CoroutineScope(Dispatchers.Main).launch { callback.onSuccess(result) }
    }
  }
}
