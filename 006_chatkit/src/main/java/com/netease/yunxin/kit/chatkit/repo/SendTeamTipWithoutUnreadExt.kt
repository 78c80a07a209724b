package com.netease.yunxin.kit.chatkit.repo

/**
 * Identity function: whatever is passed, including null, is returned.
 */
private fun sendTeamTipWithoutUnreadExt(void: Void?): Void? {
    return void
}
