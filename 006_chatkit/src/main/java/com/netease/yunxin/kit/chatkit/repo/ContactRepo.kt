/*
 * Serves the V1 contact screens by wrapping FriendProvider, UserInfoProvider and
 * SystemMessageProvider behind callback methods. Each method logs its call, launches a coroutine
 * on the main dispatcher, awaits the provider and passes the result through toInform with a
 * transform that shapes what the callback receives. The list methods first read friends, black
 * list accounts or friend requests, then fetch the matching profiles and attach them by account.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.system.SystemMessage
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.SystemMessageProvider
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
        // A fresh scope per call, bound to no lifecycle, so nothing cancels the work once
        // launched; every method here follows the same pattern.
        CoroutineScope(Dispatchers.Main).launch {
            val friends = FriendProvider.getFriendList()
            // Profiles are requested in friend order, but the map below matches them back by
            // account, so their order and any missing entries do not matter.
            val users = UserInfoProvider.getUserInfoCoroutine(friends.map { it.account })
            users.toInform(callback) { list ->
                val userMap = list.orEmpty().associateBy { it.account }
                // A friend whose profile did not come back keeps userInfo null; onEach returns the
                // same list, so the friends themselves are what the transform yields.
                friends.onEach { it.userInfo = userMap[it.account] }
            }
        }
    }

    /** One friend with the profile fetched from the server. */
    @JvmStatic
    fun fetchFriend(account: String, callback: FetchCallback<FriendInfo>) {
        ALog.d(LIB_TAG, TAG, "fetchFriend:$account")
        // A missing local friend entry becomes FriendInfo(account, null), so the ref handed to the
        // launched block starts with a non-null value.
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
            // A null profile list is turned into an empty one.
            UserInfoProvider.getUserInfoCoroutine(accounts).toInform(callback) { it.orEmpty() }
        }
    }

    /** Sends a friend request to account. */
    @JvmStatic
    fun addFriend(account: String, postscript: String?, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "addFriend:$account")
        CoroutineScope(Dispatchers.Main).launch {
            // The identity transform passes the provider's result on unchanged; callback may be
            // null.
            FriendProvider.addFriend(account, postscript).toInform(callback) { it }
        }
    }

    /** Accepts (agree) or rejects the friend request that account sent. */
    @JvmStatic
    fun ackAddFriend(account: String, agree: Boolean, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "ackAddFriend:$account,$agree")
        CoroutineScope(Dispatchers.Main).launch {
            FriendProvider.ackAddFriendRequest(account, agree).toInform(callback) { it }
        }
    }

    /**
     * Removes account from the friends; the result is passed on unchanged, as in addFriend.
     */
    @JvmStatic
    fun deleteFriend(account: String, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "deleteFriend:$account")
        CoroutineScope(Dispatchers.Main).launch {
            FriendProvider.deleteFriend(account).toInform(callback) { it }
        }
    }

    @JvmStatic
    fun addBlackList(account: String, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "addBlackList:$account")
        CoroutineScope(Dispatchers.Main).launch {
            FriendProvider.addBlackList(account).toInform(callback) { it }
        }
    }

    @JvmStatic
    fun removeBlackList(account: String, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "removeBlackList:$account")
        CoroutineScope(Dispatchers.Main).launch {
            FriendProvider.removeBlackList(account).toInform(callback) { it }
        }
    }

    /** The friend requests to the account logged in, newest first, with the applicants' profiles. */
    @JvmStatic
    fun getAddApplicationList(callback: FetchCallback<List<SystemMessageInfo>>) {
        ALog.d(LIB_TAG, TAG, "getAddApplicationList")
        CoroutineScope(Dispatchers.Main).launch {
            val list = SystemMessageProvider.querySystemMessages()
                .filter { it.type == SystemMessage.TYPE_ADD_FRIEND }
            // distinct requests each applicant's profile once, even when one account sent several
            // requests.
            UserInfoProvider.getUserInfoCoroutine(list.map { it.fromAccount }.distinct())
                .toInform(callback) { users ->
                    val userMap = users.orEmpty().associateBy { it.account }
                    // Every request from the same applicant gets the same profile object; an
                    // applicant without one keeps fromUserInfo null.
                    list.onEach { it.fromUserInfo = userMap[it.fromAccount] }
                }
        }
    }
}
