/*
 * Checks whether a team session is pinned to the top, logs the answer, and hands it to the
 * caller's callback.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.MessageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun isStickTop(sessionId: String, callback: FetchCallback<Boolean>) {
  // The session type is always Team, so sessionId is expected to be a team id.
  val result = MessageProvider.isStickSession(sessionId, SessionTypeEnum.Team)

  ALog.d("TeamKit", "TeamRepo", "isStickTop:$result")

  // deliver the result on the main thread
  withContext(Dispatchers.Main) { callback.onSuccess(result) }
}
