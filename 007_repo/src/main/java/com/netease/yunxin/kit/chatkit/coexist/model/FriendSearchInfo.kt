package com.netease.yunxin.kit.chatkit.coexist.model

import com.netease.yunxin.kit.chatkit.model.HitType
import com.netease.yunxin.kit.chatkit.model.RecordHitInfo
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend

/** A friend found by search, with what matched. */
class FriendSearchInfo(val friendInfo: UserWithFriend) {
    var hitInfo: RecordHitInfo? = null
    var hitType: HitType = HitType.Account
}
