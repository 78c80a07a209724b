package com.netease.yunxin.kit.chatkit.model

import com.netease.yunxin.kit.corekit.im.model.FriendInfo

/** A friend found by search, with what matched. */
class FriendSearchInfo(val friendInfo: FriendInfo) {
    var hitInfo: RecordHitInfo? = null
    var hitType: HitType = HitType.Account
}
