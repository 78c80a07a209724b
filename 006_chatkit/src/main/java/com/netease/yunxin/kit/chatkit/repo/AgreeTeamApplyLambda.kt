/*
 * Suspend function value that returns its nullable Void argument unchanged, for approving a team
 * application.
 */
package com.netease.yunxin.kit.chatkit.repo

/**
 * 同意team 申请
 *
 */
private class AgreeTeamApplyLambda : suspend (Void?) -> Void? {
    override suspend fun invoke(result: Void?): Void? {
        return result
    }
}
