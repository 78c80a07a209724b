package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.cache.FriendUserCache
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.listener.ContactListener
import com.netease.yunxin.kit.corekit.coexist.im2.listener.FriendAddApplicationCountListener
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend
import com.netease.yunxin.kit.corekit.coexist.im2.provider.FriendProvider
import com.netease.yunxin.kit.corekit.coexist.im2.provider.V2UserInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ContactRepo's members for the coexist generation (the object itself holds the V1 ones).

private val contactObservers = mutableSetOf<ContactListener>()
private val unreadCountObservers = mutableSetOf<FriendAddApplicationCountListener>()

/** Hear friend list changes and friend requests. */
val ContactRepo.contactObserverSet: MutableSet<ContactListener>
    get() = contactObservers

/** Hear the number of unread friend requests. */
val ContactRepo.unreadCountObserverSet: MutableSet<FriendAddApplicationCountListener>
    get() = unreadCountObservers

/**
 * The friends with their profiles, from the friend cache when it holds any unless refresh is asked;
 * a fetch fills the cache. The callback runs on the main thread.
 */
fun ContactRepo.getContactList(refresh: Boolean, callback: FetchCallback<List<UserWithFriend>>?) {
    if (!refresh && !FriendUserCache.isEmpty()) {
        callback?.onSuccess(FriendUserCache.getFriendList())
        return
    }
    CoroutineScope(Dispatchers.Default).launch {
        val result = FriendProvider.getFriendList()
        val users = result.value?.map { UserWithFriend(it.accountId, it) }
        if (users != null) {
            FriendUserCache.initFriendCacheWithList(users)
        }
        withContext(Dispatchers.Main) {
            if (users != null) {
                notifyContactListSuccess(callback, users)
            } else {
                callback?.onError(result.msg?.code ?: -1, result.msg?.message ?: "")
            }
        }
    }
}

/**
 * The users of the accounts, in the order asked: a friend from the cache, else the profile
 * fetched (accounts without one are left out).
 */
suspend fun ContactRepo.getFriendInfoListCoroutine(accounts: List<String>): List<UserWithFriend> {
    val missing = accounts.filter { FriendUserCache.getFriendByAccount(it) == null }
    val fetched = if (missing.isEmpty()) {
        emptyMap()
    } else {
        V2UserInfoProvider.getUserList(missing).value.orEmpty().associateBy { it.accountId }
    }
    return accounts.mapNotNull { account ->
        FriendUserCache.getFriendByAccount(account)
            ?: fetched[account]?.let { user -> UserWithFriend(account, null).apply { userInfo = user } }
    }
}

/** Reads the number of unread friend requests and tells the unread count observers. */
suspend fun ContactRepo.getApplicationUnreadCountAndNotify() {
    val result = FriendProvider.getAddApplicationUnreadCount()
    if (result.success) {
        withContext(Dispatchers.Main) { notifyApplicationUnreadCount(result) }
    }
}
