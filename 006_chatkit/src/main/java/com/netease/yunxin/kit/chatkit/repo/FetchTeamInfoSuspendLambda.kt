/*
 * Suspend pass-through that returns the fetched team, or null, unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

private suspend fun fetchTeamInfoSuspendLambda(result: Team?): Team? {
  return result
}
