/*
 * Forwards unread count reads and clears, and conversation listeners, to the SDK's
 * V2NIMConversationService, wrapping each FetchCallback with success and failure.
 */
package com.netease.yunxin.kit.corekit.im2.provider

import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

/** Cloud conversations through the V2 conversation service: unread counts and change listeners. */
object ConversationProvider {
    private val service: V2NIMConversationService
        get() = service()

    /**
     * The success value is a single Int for all the given ids.
     */
    @JvmStatic
    fun getUnreadCountByIds(conversationIds: List<String>, callback: FetchCallback<Int>?) =
        service.getUnreadCountByIds(conversationIds, callback.success(), callback.failure())

    /**
     * Success carries Void, so the callback only learns that the clear finished.
     */
    @JvmStatic
    fun clearUnreadCountByIds(conversationIds: List<String>, callback: FetchCallback<Void>?) =
        service.clearUnreadCountByIds(conversationIds, callback.success(), callback.failure())

    /**
     * Not tracked here, so remove it with the same instance.
     */
    @JvmStatic
    fun addConversationListener(listener: V2NIMConversationListener) = service.addConversationListener(listener)

    @JvmStatic
    fun removeConversationListener(listener: V2NIMConversationListener) =
        service.removeConversationListener(listener)
}
