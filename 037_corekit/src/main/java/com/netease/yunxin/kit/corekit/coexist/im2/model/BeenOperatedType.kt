package com.netease.yunxin.kit.corekit.coexist.im2.model

/** What became of a friend request. */
enum class BeenOperatedType {
    ACCEPT,
    REJECT
}
