/*
 * Reacts to friend events from the IM SDK by updating FriendUserCache and then telling each
 * observer in ContactRepo.contactObserverSet what changed. Additions run on a Default-dispatcher
 * coroutine so a missing profile can be fetched, and observers are then called on Main. Deletions
 * and info changes update the cache and notify on the calling thread. Application and rejection
 * events are handed to coroutines running handleFriendAddApplication and handleFriendAddRejected.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriend
import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriendAddApplication
import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriendListener
import com.netease.nimlib.coexist.sdk.v2.friend.enums.V2NIMFriendDeletionType
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.cache.FriendUserCache
import com.netease.yunxin.kit.corekit.coexist.im2.listener.ContactChangeType
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend
import com.netease.yunxin.kit.corekit.coexist.im2.provider.V2UserInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ContactRepoFriendListener : V2NIMFriendListener {

  override fun onFriendAdded(friendInfo: V2NIMFriend) {
    ALog.d("ContactKit", "ContactRepo", "onFriendAdded${friendInfo.accountId}}")
    CoroutineScope(Dispatchers.Default).launch {
      val user = UserWithFriend(friendInfo.accountId, friendInfo)
      if (friendInfo.userProfile == null) {
        // the friend event may arrive without a profile, so load it
        user.userInfo = V2UserInfoProvider.getUserList(listOf(friendInfo.accountId)).value?.firstOrNull()
      }
      // The cache is updated before observers are called, so an observer reading FriendUserCache
      // already sees the new friend.
      FriendUserCache.addFriend(user)
      withContext(Dispatchers.Main) {
        ContactRepo.contactObserverSet.forEach {
          it.onContactChange(ContactChangeType.AddFriend, listOf(user))
        }
      }
    }
  }

  override fun onFriendDeleted(
    accountId: String?,
    deletionType: V2NIMFriendDeletionType?,
  ) {
    ALog.d("ContactKit", "ContactRepo", "onFriendDeleted$accountId}")
    // accountId is forced non-null, and observers get a placeholder entry that holds only the
    // account ID and no friend data.
    FriendUserCache.removeFriend(accountId!!)
    ContactRepo.contactObserverSet.forEach {
      it.onContactChange(
        ContactChangeType.DeleteFriend,
        listOf(UserWithFriend(accountId, null)),
      )
    }
  }

  override fun onFriendAddApplication(applicationInfo: V2NIMFriendAddApplication?) {
    ALog.d(
      "ContactKit",
      "ContactRepo",
      "onFriendAddApplication${applicationInfo?.operatorAccountId}}",
    )
    // Nothing is processed when no observer is registered or the sender is unknown.
    if (
      ContactRepo.contactObserverSet.isEmpty() || applicationInfo?.operatorAccountId == null
    ) {
      return
    }
    CoroutineScope(Dispatchers.Default).launch { handleFriendAddApplication(applicationInfo = applicationInfo) }
  }

  override fun onFriendAddRejected(rejectionInfo: V2NIMFriendAddApplication?) {
    ALog.d(
      "ContactKit",
      "ContactRepo",
      "onFriendAddRejected${rejectionInfo?.operatorAccountId}}",
    )
    // Unlike applications, rejections are handled even when no observers are registered.
    if (rejectionInfo?.operatorAccountId == null) {
      return
    }
    CoroutineScope(Dispatchers.Default).launch { handleFriendAddRejected(rejectionInfo = rejectionInfo) }
  }

  override fun onFriendInfoChanged(friendInfo: V2NIMFriend?) {
    ALog.d(
      "ContactKit",
      "ContactRepo",
      "onFriendInfoChanged${friendInfo?.accountId}}",
    )
    friendInfo ?: return
    // A cached entry is updated in place, so references held elsewhere see the new friend data.
    // Otherwise a new entry is created and cached, with an empty account ID if the SDK gave none.
    val user =
      FriendUserCache.getFriendByAccount(friendInfo.accountId)?.also { it.friend = friendInfo }
        ?: UserWithFriend(friendInfo.accountId ?: "", friendInfo).also {
          FriendUserCache.addFriend(it)
        }
    ContactRepo.contactObserverSet.forEach {
      it.onContactChange(ContactChangeType.Update, listOf(user))
    }
  }
}
