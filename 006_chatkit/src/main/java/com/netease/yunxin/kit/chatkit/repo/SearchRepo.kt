package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.model.FriendSearchInfo
import com.netease.yunxin.kit.chatkit.model.HitType
import com.netease.yunxin.kit.chatkit.model.TeamSearchInfo
import com.netease.yunxin.kit.chatkit.utils.SearchEngine
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

object SearchRepo {

  private const val TAG = "SearchRepo"

  private const val LIB_TAG = "SearchKit"

  private val searchEngine = SearchEngine()

  fun getSearchContactList(): List<FriendInfo> {
    ALog.d(LIB_TAG, TAG, "getContactList")
    val accounts = FriendProvider.getMyFriendAccounts()
    val result = mutableListOf<FriendInfo>()
    // With no friend accounts, no user info lookup is made and an empty list is returned.
    if (accounts.isEmpty()) {
      return result
    }

    // Keyed by account so user info can be joined to friends. User info with no matching friend
    // entry is dropped.
    val friendInfoMaps = FriendProvider.getFriendList().associateBy { it.account }

    val userInfoList = UserInfoProvider.getUserInfo(accounts)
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

  @JvmStatic
  fun searchFriend(text: String, callback: FetchCallback<List<FriendSearchInfo>?>) {
    ALog.d(LIB_TAG, TAG, "searchFriend:${text}")
    // Each call launches in its own scope on IO, and no handle is kept to cancel it.
    CoroutineScope(Dispatchers.IO).launch {
      val contactList = getSearchContactList()
      val result = mutableListOf<FriendSearchInfo>()
      contactList.forEach {
        // Match priority is alias, then user name, then account. The hit is recorded inside
        // `also`, so a non-null result both adds the entry and skips the later branches. Each
        // friend gives at most one entry.
        if (
          it.alias != null &&
            searchEngine
              .searchText(it.alias!!, text)
              .also { hitInfo ->
                if (hitInfo != null) {
                  val friendSearchInfo = FriendSearchInfo(it)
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
                  val friendSearchInfo = FriendSearchInfo(it)
                  friendSearchInfo.hitInfo = hitInfo
                  friendSearchInfo.hitType = HitType.UserName
                  result.add(friendSearchInfo)
                }
              } != null
        ) {
          // do nothing
        } else {
          // The account is tried only when alias and name are null or do not match.
          searchEngine.searchText(it.account, text).also { hitInfo ->
            if (hitInfo != null) {
              val friendSearchInfo = FriendSearchInfo(it)
              friendSearchInfo.hitInfo = hitInfo
              friendSearchInfo.hitType = HitType.Account
              result.add(friendSearchInfo)
            }
          }
        }
      }
      ALog.d(LIB_TAG, TAG, "searchFriend,result:${result.size}")
      // Matching runs on IO and the result is delivered on the main thread. An empty list is still
      // reported through onSuccess.
      CoroutineScope(Dispatchers.Main).launch { callback.onSuccess(result) }
    }
  }

  @JvmStatic
  fun searchTeam(text: String, callback: FetchCallback<List<TeamSearchInfo>>) {
    ALog.d(LIB_TAG, TAG, "searchTeam:${text}")
    CoroutineScope(Dispatchers.IO).launch {
      // Only Advanced teams are searched here. searchGroup covers Normal ones.
      val teamList = TeamProvider.getMyTeamListByType(TeamTypeEnum.Advanced)
      val result = mutableListOf<TeamSearchInfo>()
      // A null team list gives an empty result, not an error.
      teamList?.forEach {
        val hitInfo = searchEngine.searchText(it.name, text)
        if (hitInfo != null) {
          val teamSearchInfo = TeamSearchInfo(it)
          teamSearchInfo.hitInfo = hitInfo
          teamSearchInfo.hitType = HitType.TeamName
          result.add(teamSearchInfo)
        }
      }
      ALog.d(LIB_TAG, TAG, "searchTeam,result:${result.size}")
      CoroutineScope(Dispatchers.Main).launch { callback.onSuccess(result) }
    }
  }

  @JvmStatic
  fun searchGroup(text: String, callback: FetchCallback<List<TeamSearchInfo>>) {
    ALog.d(LIB_TAG, TAG, "searchGroup:${text}")
    CoroutineScope(Dispatchers.IO).launch {
      val teamList = TeamProvider.getMyTeamListByType(TeamTypeEnum.Normal)
      val result = mutableListOf<TeamSearchInfo>()
      teamList?.forEach {
        val hitInfo = searchEngine.searchText(it.name, text)
        if (hitInfo != null) {
          val teamSearchInfo = TeamSearchInfo(it)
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
