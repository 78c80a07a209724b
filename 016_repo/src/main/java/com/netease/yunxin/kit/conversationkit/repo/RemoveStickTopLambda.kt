package com.netease.yunxin.kit.conversationkit.repo

/**
 * Returns the Void? result of removing stick-top unchanged, normally null.
 */
internal suspend fun removeStickTopLambda(result: Void?): Void? {
  return result
}
