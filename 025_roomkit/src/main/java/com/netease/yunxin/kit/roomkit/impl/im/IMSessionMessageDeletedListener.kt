/*
 * Contract for being told that a single session message was deleted; the message may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal interface IMSessionMessageDeletedListener {
    fun onSessionMessageDeleted(message: IMCustomSessionMessage?)
}
