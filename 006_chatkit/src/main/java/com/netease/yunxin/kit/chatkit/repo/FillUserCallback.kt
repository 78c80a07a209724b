/*
 * Attaches fetched user records to system messages by sender account. It is the user half of the
 * join with FillTeamCallback, and the two share boolean refs so the list is reported once both
 * fills are in, in either order. Failures and exceptions go straight to the callback.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlin.jvm.internal.Ref

/**
 * 填充用户信息
 * @param verifyList List<SystemMessageInfo> 系统消息列表
 */
class FillUserCallback(private val fetchUserInfo: Ref.BooleanRef, private val fetchTeamInfo: Ref.BooleanRef,
    private val callback: FetchCallback<List<SystemMessageInfo>>, private val verifyList: List<SystemMessageInfo>, private val userVerifyList: List<SystemMessageInfo>) : FetchCallback<List<UserInfo>> {
    override fun onSuccess(param: List<UserInfo>?) {
        // map is used only for its side effect: every user is compared with every message's
        // fromAccount, and the last match wins. A null list skips filling but still sets the flag.
        param?.map {
            userVerifyList.map { systemMessageInfo ->
                if (systemMessageInfo.fromAccount == it.account) {
                    systemMessageInfo.fromUserInfo = it
                }
            }
        }
        // The flag is marked done before the team flag is read, so if the team fill already
        // finished, this call delivers the list.
        fetchUserInfo.element = true
        if (fetchTeamInfo.element) {
            callback.onSuccess(verifyList)
        }
    }

    override fun onFailed(code: Int) {
        callback.onFailed(code)
    }

    override fun onException(exception: Throwable?) {
        callback.onException(exception)
    }
}
