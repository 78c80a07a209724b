/*
 * Returns the dismiss-team result exactly as given, including a null value.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun dismissTeamResult(result: Void?): Void? {
    return result
}
