package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import com.netease.yunxin.kit.corekit.im.utils.toInform
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Contacts of the account logged in: friends with their profiles, the black list, user profiles. */
object ContactRepo {
    private const val LIB_TAG = "ContactKit"
    private const val TAG = "ContactRepo"

    /** The friends with their profiles. */
    @JvmStatic
    fun getFriendList(callback: FetchCallback<List<FriendInfo>>) {
        ALog.d(LIB_TAG, TAG, "getFriendList")
        CoroutineScope(Dispatchers.Main).launch {
            val friends = FriendProvider.getFriendList()
            val users = UserInfoProvider.getUserInfoCoroutine(friends.map { it.account })
            users.toInform(callback) { list ->
                val userMap = list.orEmpty().associateBy { it.account }
                friends.onEach { it.userInfo = userMap[it.account] }
            }
        }
    }

    /** One friend with the profile fetched from the server. */
    @JvmStatic
    fun fetchFriend(account: String, callback: FetchCallback<FriendInfo>) {
        ALog.d(LIB_TAG, TAG, "fetchFriend:$account")
        val friend = FriendProvider.getFriendInfo(account) ?: FriendInfo(account, null)
        val friendInfo = Ref.ObjectRef<FriendInfo>().also { it.element = friend }
        CoroutineScope(Dispatchers.Main).launch(block = FetchFriendLambda(account, callback, friendInfo))
    }

    /** Profiles of accounts, fetched from the server. */
    @JvmStatic
    fun fetchUserInfo(accounts: List<String>, callback: FetchCallback<List<UserInfo>>) {
        ALog.d(LIB_TAG, TAG, "fetchUserInfo:${accounts.size}")
        CoroutineScope(Dispatchers.Main).launch {
            UserInfoProvider.fetchUserInfoCoroutine(accounts).toInform(callback, FillUserInfoLambda())
        }
    }

    /** The profiles of the accounts on the black list. */
    @JvmStatic
    fun getBlackList(callback: FetchCallback<List<UserInfo>>) {
        ALog.d(LIB_TAG, TAG, "getBlackList")
        CoroutineScope(Dispatchers.Main).launch {
            val accounts = FriendProvider.getBlackList()
            val users = UserInfoProvider.getUserInfoCoroutine(accounts).value.orEmpty()
            GetBlackListLambda(callback, users).invoke(this)
        }
    }
}
