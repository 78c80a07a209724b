/*
 * Returns the given result unchanged, including null.
 */
package com.netease.yunxin.kit.teamkit.repo

internal suspend fun updateTeamNotifyResult(result: Void?): Void? {
  return result
}
