/*
 * Returns the fetched user info list unchanged, null included, as given.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo

internal suspend fun fillUserInfoLambda(result: List<UserInfo>?): List<UserInfo>? {
  return result
}
