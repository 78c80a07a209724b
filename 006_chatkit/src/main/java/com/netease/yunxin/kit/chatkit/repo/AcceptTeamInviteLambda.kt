package com.netease.yunxin.kit.chatkit.repo

/**
 * 接受team 邀请
 *
 */
private class AcceptTeamInviteLambda : suspend (Void?) -> Void? {
    override suspend fun invoke(p1: Void?): Void? {
        // Passes the result through unchanged, so null stays null.
        return p1
    }
}
