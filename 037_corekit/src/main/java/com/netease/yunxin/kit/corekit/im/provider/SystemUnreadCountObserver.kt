package com.netease.yunxin.kit.corekit.im.provider

/** Told the number of unread system notices when it changes. */
interface SystemUnreadCountObserver {
    fun onEvent(count: Int)
}
