package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo

private class FetchUserInfoLambda : suspend (List<UserInfo>?) -> UserInfo? {
    override suspend fun invoke(p1: List<UserInfo>?): UserInfo? {
        // Only the first entry is used; null or empty input gives null.
        return if (!p1.isNullOrEmpty()) {
            p1[0]
        } else {
            null
        }
    }
}
