/*
 * Holds one deleted message, which may be null, and passes it to each
 * IMSessionMessageDeletedListener it is invoked on.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class NotifySessionMessageDeleted(private val deleted: IMCustomSessionMessage?) :
    Function1<IMSessionMessageDeletedListener, Unit> {
    override fun invoke(listener: IMSessionMessageDeletedListener) {
        listener.onSessionMessageDeleted(deleted)
    }
}
