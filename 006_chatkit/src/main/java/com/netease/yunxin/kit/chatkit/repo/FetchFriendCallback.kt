/*
 * Finishes a friend lookup from the user-info list fetched for one account. It puts the entry
 * whose account matches into the shared friend holder, then reports that holder. Failures and
 * exceptions go straight to the wrapped callback.
 */
package com.netease.yunxin.kit.chatkit.repo

import android.text.TextUtils
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlin.jvm.internal.Ref

class FetchFriendCallback(
    private val callback: FetchCallback<FriendInfo>,
    private val friendInfo: Ref.ObjectRef<FriendInfo>,
    private val account: String
) : FetchCallback<List<UserInfo>> {
    /**
     * A null list or one with no match leaves the holder's user info as it was, but success is
     * still reported; if several entries match, the last one wins.
     */
    override fun onSuccess(param: List<UserInfo>?) {
        param?.forEach {
            if (TextUtils.equals(account, it.account)) {
                friendInfo.element.userInfo = it
            }
        }
        callback.onSuccess(friendInfo.element)
    }

    override fun onFailed(code: Int) {
        callback.onFailed(code)
    }

    override fun onException(exception: Throwable?) {
        callback.onException(exception)
    }
}
