package com.netease.yunxin.kit.corekit.coexist.im2.listener

/** Hears the number of unread friend requests. */
fun interface FriendAddApplicationCountListener {
    fun onUnreadCountChanged(count: Int)
}
