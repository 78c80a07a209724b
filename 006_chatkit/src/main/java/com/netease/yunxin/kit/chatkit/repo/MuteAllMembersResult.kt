/*
 * Passes the mute-all result back unchanged, null included.
 */
package com.netease.yunxin.kit.chatkit.repo

internal fun muteAllMembersResult(result: Void?): Void? {
  return result
}
