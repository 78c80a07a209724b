/*
 * Reduces a fetched user list to its first entry.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo

private class FetchUserInfoLambda : suspend (List<UserInfo>?) -> UserInfo? {
    override suspend fun invoke(userList: List<UserInfo>?): UserInfo? {
        // A null or empty list gives null, and later entries are dropped, so [a, b] yields a.
        return if (!userList.isNullOrEmpty()) {
            userList[0]
        } else {
            null
        }
    }
}
