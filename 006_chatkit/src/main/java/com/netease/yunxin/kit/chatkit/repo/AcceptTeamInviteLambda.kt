/*
 * Suspend function value that returns its nullable Void argument unchanged, for accepting an
 * invite.
 */
package com.netease.yunxin.kit.chatkit.repo

/**
 * 接受team 邀请
 *
 */
private class AcceptTeamInviteLambda : suspend (Void?) -> Void? {
    override suspend fun invoke(result: Void?): Void? {
        return result
    }
}
