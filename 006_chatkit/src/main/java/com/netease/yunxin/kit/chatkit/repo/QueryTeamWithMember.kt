/*
 * Pairs a team with one account's member record and the pinned flag; a null team returns null
 * before any member query.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.chatkit.model.TeamWithCurrentMember
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider

internal suspend fun queryTeamWithMember(
  team: Team?,
  id: String,
  accountId: String,
  isStickTop: Boolean
): TeamWithCurrentMember? {
  team ?: return null
  val member = TeamProvider.queryTeamMember(id, accountId).value
  return TeamWithCurrentMember(team, member, isStickTop)
}
