/*
 * Suspending reads from the coexist friend service: the friend list and the count of unread friend
 * requests, each as a ResultInfo holding the data or an ErrorMsg with the SDK's code and
 * description.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriend
import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriendService
import com.netease.yunxin.kit.corekit.model.ResultInfo

/** The friends of the account logged in, through the coexist SDK. */
object FriendProvider {
    suspend fun getFriendList(): ResultInfo<List<V2NIMFriend>> =
        call { s, f -> service<V2NIMFriendService>().getFriendList(s, f) }

    suspend fun getAddApplicationUnreadCount(): ResultInfo<Int> =
        call { s, f -> service<V2NIMFriendService>().getAddApplicationUnreadCount(s, f) }
}
