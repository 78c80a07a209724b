/*
 * Returns the team list as given; a null list stays null.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

internal fun queryTeamListResult(result: List<Team>?): List<Team>? {
  return result
}
