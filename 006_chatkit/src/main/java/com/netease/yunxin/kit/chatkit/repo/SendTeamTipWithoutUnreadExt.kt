/*
 * Passes its nullable Void argument straight back to the caller, unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

private fun sendTeamTipWithoutUnreadExt(result: Void?): Void? {
    return result
}
