/*
 * Hands back the nullable Void result it receives, without change.
 */
package com.netease.yunxin.kit.chatkit.repo

private fun sendMessageVoid(result: Void?): Void? {
    return result
}
