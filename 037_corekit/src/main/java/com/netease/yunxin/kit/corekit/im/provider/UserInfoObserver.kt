package com.netease.yunxin.kit.corekit.im.provider

import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** Told when user profiles change. */
interface UserInfoObserver {
    fun onUserInfoChanged(userList: List<UserInfo>)
}
