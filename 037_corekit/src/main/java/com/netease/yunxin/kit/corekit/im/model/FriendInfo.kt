package com.netease.yunxin.kit.corekit.im.model

import com.netease.nimlib.sdk.friend.model.Friend

/** A friend of the account logged in: the alias given, and the profile once filled. */
class FriendInfo(val account: String, var alias: String?, var userInfo: UserInfo? = null) {
    constructor(friend: Friend) : this(friend.account, friend.alias)
}
