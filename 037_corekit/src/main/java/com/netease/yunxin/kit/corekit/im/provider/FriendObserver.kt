package com.netease.yunxin.kit.corekit.im.provider

import com.netease.yunxin.kit.corekit.im.model.FriendInfo

/** Told when friends are added or updated, and when friends are deleted. */
interface FriendObserver {
    fun onFriendChange(changed: List<FriendInfo>, deletedAccounts: List<String>)
}
