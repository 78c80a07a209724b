package com.netease.yunxin.kit.corekit.coexist.im2.model

import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriend
import com.netease.nimlib.coexist.sdk.v2.user.V2NIMUser

/** A user with the friend entry of the account logged in, when they are friends. */
class UserWithFriend(val account: String, var friend: V2NIMFriend?) {
    /** The profile: the friend's, or the one fetched. */
    var userInfo: V2NIMUser? = friend?.userProfile

    val alias: String?
        get() = friend?.alias

    /** What to show: the alias, else the user's name, else the account. */
    val name: String
        get() = alias?.takeIf { it.isNotEmpty() } ?: userInfo?.name?.takeIf { it.isNotEmpty() } ?: account
}
