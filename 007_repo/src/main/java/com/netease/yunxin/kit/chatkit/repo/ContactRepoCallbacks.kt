/*
 * Helpers that pass contact results on: unread counts go to every registered observer, and list
 * results and failures go to an optional fetch callback, which is skipped when null.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend
import com.netease.yunxin.kit.corekit.model.ResultInfo
import kotlin.jvm.internal.Ref

internal fun notifyApplicationUnreadCount(unreadCountResult: ResultInfo<Int>) {
  // The count is unwrapped with !!, so a result without a value throws here.
  ContactRepo.unreadCountObserverSet.forEach { it.onUnreadCountChanged(unreadCountResult.value!!) }
}

internal fun notifyContactListSuccess(
  callback: FetchCallback<List<UserWithFriend>>?,
  users: List<UserWithFriend>,
) {
  callback?.onSuccess(users)
}

internal fun notifyBlockListSuccess(
  callback: FetchCallback<List<UserWithFriend>>?,
  usersRef: Ref.ObjectRef<List<UserWithFriend>>,
) {
  callback?.onSuccess(usersRef.element)
}

internal fun notifyBlockListError(
  callback: FetchCallback<List<UserWithFriend>>?,
  failure: ResultInfo<List<String>>,
) {
  // With no message object, the callback gets code -1 and an empty text.
  callback?.onError(failure.msg?.code ?: -1, failure.msg?.message ?: "")
}
