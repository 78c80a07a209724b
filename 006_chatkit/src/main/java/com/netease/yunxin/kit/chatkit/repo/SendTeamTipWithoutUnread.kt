/*
 * Returns the given nullable Void result as is and does nothing else.
 */
package com.netease.yunxin.kit.chatkit.repo

private fun sendTeamTipWithoutUnread(result: Void?): Void? {
    return result
}
