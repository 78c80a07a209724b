/*
 * Suspend function value that starts a user-info fetch for a single account. It routes the result
 * through FetchFriendCallback, so the shared friend holder gets filled in before the caller is
 * notified.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * 获取好友用户信息
 *
 */
internal class FetchFriendLambda(
    private val account: String,
    private val callback: FetchCallback<FriendInfo>,
    private val friendInfo: Ref.ObjectRef<FriendInfo>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used, since the fetch reports through its callback.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ContactRepo.fetchUserInfo(mutableListOf(account), FetchFriendCallback(callback, friendInfo, account))
    }
}
