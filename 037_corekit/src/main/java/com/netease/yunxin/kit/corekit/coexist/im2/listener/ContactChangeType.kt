package com.netease.yunxin.kit.corekit.coexist.im2.listener

/** How the friend list changed. */
enum class ContactChangeType {
    AddFriend,
    DeleteFriend,
    Update
}
