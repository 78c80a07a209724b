package com.netease.yunxin.kit.corekit.im.model

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/** A user's profile as the kits show it. */
class UserInfo(val account: String, var name: String?, var avatar: String?) {
    constructor(user: NimUserInfo) : this(user.account, user.name, user.avatar)
}
