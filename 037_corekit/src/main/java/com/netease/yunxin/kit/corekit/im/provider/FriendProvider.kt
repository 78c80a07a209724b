/*
 * Reads are direct calls on FriendService whose results are turned into FriendInfo or returned as
 * they are. Writes are SDK futures, awaited into a ResultInfo by await(). Each FriendObserver gets
 * its own SDK Observer, which turns the added or updated Friend list into FriendInfo objects. The
 * wrapper is stored in friendObservers so that unregisterFriendObserver can pass that same wrapper
 * back to the SDK.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.FriendServiceObserve
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.model.ResultInfo

/** Friends, mute and black lists of the account logged in, over the SDK's FriendService. */
object FriendProvider {
    /**
     * A getter, so NIMClient is asked for the service on every access.
     */
    private val friendService get() = service<FriendService>()
    private val friendObservers = hashMapOf<FriendObserver, Observer<FriendChangedNotify>>()

    /**
     * Returns null when the SDK has no friend for the account. The FriendInfo it returns has
     * userInfo left null.
     */
    fun getFriendInfo(account: String): FriendInfo? =
        friendService.getFriendByAccount(account)?.let { FriendInfo(it) }

    /**
     * Each FriendInfo holds only the account and alias, and no profile is filled in here.
     */
    fun getFriendList(): List<FriendInfo> = friendService.friends.map { FriendInfo(it) }

    fun getMyFriendAccounts(): List<String> = friendService.friendAccounts

    fun getMuteList(): List<String>? = friendService.muteList

    fun getBlackList(): List<String> = friendService.blackList

    fun isNotify(account: String): Boolean = friendService.isNeedMessageNotify(account)

    /**
     * Suspends until the SDK answers. The ResultInfo then carries only the success flag or the
     * error, with no value.
     */
    suspend fun setNotify(account: String, notify: Boolean): ResultInfo<Void> =
        friendService.setMessageNotify(account, notify).await()

    fun registerFriendObserver(observer: FriendObserver) {
        val inner = Observer<FriendChangedNotify> {
            // Added and updated friends are converted to FriendInfo, while deleted friends stay
            // plain account strings.
            observer.onFriendChange(it.addedOrUpdatedFriends.map { f -> FriendInfo(f) }, it.deletedFriends)
        }
        friendObservers[observer] = inner
        service<FriendServiceObserve>().observeFriendChangedNotify(inner, true)
    }

    fun unregisterFriendObserver(observer: FriendObserver) {
        // remove drops the mapping, so the wrapper that was stored is what the SDK is asked to
        // drop.
        service<FriendServiceObserve>().observeFriendChangedNotify(friendObservers.remove(observer), false)
    }

    suspend fun addFriend(account: String, postscript: String?): ResultInfo<Void> =
        friendService.addFriend(account, postscript).await()

    /**
     * A true agree accepts the friend request and a false agree declines it.
     */
    suspend fun ackAddFriendRequest(account: String, agree: Boolean): ResultInfo<Void> =
        friendService.ackAddFriendRequest(account, agree).await()

    suspend fun deleteFriend(account: String): ResultInfo<Void> = friendService.deleteFriend(account).await()

    suspend fun addBlackList(account: String): ResultInfo<Void> = friendService.addToBlackList(account).await()

    suspend fun removeBlackList(account: String): ResultInfo<Void> =
        friendService.removeFromBlackList(account).await()
}
