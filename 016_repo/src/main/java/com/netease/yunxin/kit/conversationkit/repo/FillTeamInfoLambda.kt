/*
 * Returns the fetched team list unchanged, passing null straight through.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.nimlib.sdk.team.model.Team

internal suspend fun fillTeamInfoLambda(result: List<Team>?): List<Team>? {
  return result
}
