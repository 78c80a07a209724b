/*
 * Returns the Void? deletion result exactly as received, normally null.
 */
package com.netease.yunxin.kit.conversationkit.repo

internal suspend fun deleteSessionLambda(result: Void?): Void? {
  return result
}
