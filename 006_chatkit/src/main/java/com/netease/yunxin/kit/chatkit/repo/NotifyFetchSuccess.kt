/*
 * Reports a finished list of UserInfoWithTeam entries to the given FetchCallback as a success, and
 * does nothing more.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyFetchSuccess(
    callback: FetchCallback<List<UserInfoWithTeam>>,
    list: List<UserInfoWithTeam>
) {
    // The list goes to onSuccess as it stands, so an empty list is also reported as a success.
    callback.onSuccess(list)
}
