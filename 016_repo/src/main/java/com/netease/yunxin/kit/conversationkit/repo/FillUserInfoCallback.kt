/*
 * Copies fetched user info into conversations keyed by account, then fills defaults. Failures only
 * log and leave entries untouched.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal class FillUserInfoCallback(private val conversationMap: Map<String, ConversationInfo>) :
  FetchCallback<List<UserInfo>> {

  override fun onSuccess(param: List<UserInfo>?) {
    param?.forEach { user -> conversationMap[user.account]?.userInfo = user }
    //未获取到用户信息的会话填充默认值
    conversationMap.entries.forEach {
      if (it.value.userInfo == null) {
        it.value.userInfo = UserInfo(it.key, it.key, null)
      }
    }
  }

  override fun onFailed(code: Int) {
    ALog.d("ConversationKit", "ConversationRepo", "fillUserInfo,fetchUserInfoCoroutine,onFailed:$code")
  }

  override fun onException(exception: Throwable?) {
    ALog.d("ConversationKit", "ConversationRepo", "fillUserInfo,fetchUserInfoCoroutine:onException")
  }
}
