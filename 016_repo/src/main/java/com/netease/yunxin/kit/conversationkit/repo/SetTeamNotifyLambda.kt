package com.netease.yunxin.kit.conversationkit.repo

/**
 * Returns the Void? result of setting team notify unchanged, normally null.
 */
internal suspend fun setTeamNotifyLambda(result: Void?): Void? {
  return result
}
