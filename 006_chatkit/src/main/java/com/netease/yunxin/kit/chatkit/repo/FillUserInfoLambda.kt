package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo

/**
 * 返回获取到的用户信息
 * @param userList List<UserInfo> 用户信息
 * @return List<UserInfo>
 */
internal class FillUserInfoLambda : suspend (List<UserInfo>?) -> List<UserInfo>? {
    override suspend fun invoke(userList: List<UserInfo>?): List<UserInfo>? {
        // Returns the fetched list unchanged, including null.
        return userList
    }
}
