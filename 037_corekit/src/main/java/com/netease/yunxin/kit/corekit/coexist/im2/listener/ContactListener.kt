/*
 * Callbacks for the friend list: onContactChange carries the kind of change with the users it
 * touched; the other two each carry one friend request, received or rejected.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.listener

import com.netease.yunxin.kit.corekit.coexist.im2.model.FriendAddApplicationInfo
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend

/** Hears changes of the friend list and friend requests. */
interface ContactListener {
    fun onContactChange(changeType: ContactChangeType, contactList: List<UserWithFriend>)

    fun onFriendAddApplication(friendApplication: FriendAddApplicationInfo)

    fun onFriendAddRejected(rejectionInfo: FriendAddApplicationInfo)
}
