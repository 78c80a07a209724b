/*
 * Returns the given CreateTeamResult as is, so null input yields null output.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.CreateTeamResult

internal suspend fun createNormalTeamSecondResult(result: CreateTeamResult?): CreateTeamResult? {
    return result
}
