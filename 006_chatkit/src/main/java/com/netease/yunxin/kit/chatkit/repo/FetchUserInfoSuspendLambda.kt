/*
 * Returns the first user in a fetched list, or null when the list is null or empty.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo

private suspend fun fetchUserInfoSuspendLambda(list: List<UserInfo>?): UserInfo? {
  return if (list.isNullOrEmpty()) null else list[0]
}
