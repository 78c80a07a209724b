/*
 * Suspend function value that reports an already built blacklist to the callback when invoked.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.CoroutineScope

/**
 * 获取黑名单
 *
 */
internal class GetBlackListLambda(private val callback: FetchCallback<List<UserInfo>>,
    private val blackInfoList: List<UserInfo>) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused and nothing is fetched, so the list given at construction is delivered
     * as it is, even when empty.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback.onSuccess(blackInfoList)
    }
}
