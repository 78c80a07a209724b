/*
 * Returns the stick-top session result unchanged, passing null straight through.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo

internal suspend fun addStickTopLambda(result: StickTopSessionInfo?): StickTopSessionInfo? {
  return result
}
